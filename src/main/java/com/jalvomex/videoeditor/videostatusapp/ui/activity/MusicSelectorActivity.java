/*
 * Lists the device's audio files and lets the user preview, trim and pick one track, then hands
 * the choice back over EventBus as a MusicItem and closes. initViews builds the list and wires the
 * adapter's callbacks, and loadMusicList fills the list asynchronously from the inherited
 * mediaLoader. The list previews and the AudioTimeCropDialog share a single MediaPlayer field; the
 * dialog drives it through the CutListener callbacks. At most one dialog is tracked in cropDialog.
 * The player is created lazily in playMusic and fully released in onStop, so it is rebuilt on the
 * next preview.
 */
package com.jalvomex.videoeditor.videostatusapp.ui.activity;

import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.graphics.matrix.MediaLoader;
import app.text.asset.model.MusicItem;
import app.ui.click2.MusicSelectorFinishClick;

import com.jalvomex.videoeditor.videostatusapp.adapter.MusicAdapter;
import com.jalvomex.videoeditor.videostatusapp.base.BaseActivity;
import com.jalvomex.videoeditor.videostatusapp.databinding.ActivityMusicSelectorBinding;
import com.jalvomex.videoeditor.videostatusapp.model.bean.MediaEntityBean;
import com.jalvomex.videoeditor.videostatusapp.ui.widget.AudioTimeCropDialog;

import org.greenrobot.eventbus.EventBus;

public class MusicSelectorActivity extends
        BaseActivity<ActivityMusicSelectorBinding>
        implements AudioTimeCropDialog.CutListener {

    /**
     * Shared preview player. It is null until the first preview, and becomes null again after
     * onStop or a failed playMusic.
     */
    private MediaPlayer mediaPlayer;

    private MusicAdapter adapter;


    @Override
    public void initViews() {

        // Lays the content out behind the status bar and asks for dark status-bar icons.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        );

        binding.ibBack
                .setOnClickListener(new MusicSelectorFinishClick(this));


        // ✅ 音乐列表
        binding.rvMusicList.setLayoutManager(
                new LinearLayoutManager(this)
        );

        // The adapter is created and attached before loading starts, so the load callback always
        // has an adapter to fill.
        adapter = new MusicAdapter(this);
        binding.rvMusicList.setAdapter(adapter);
        loadMusicList();
        // ✅ 绑定列表操作回调
        adapter.setListener(
                new MusicAdapter.MusicActionListener() {

                    @Override
                    public void onApplyClick(MediaEntityBean item) {
                        // Picking a track straight from the list posts it without any trim, and
                        // any subscriber to MusicItem receives it before the screen closes.
                        EventBus.getDefault().post(new MusicItem(item));
                        finish();
                    }


                    @Override
                    public void onHandleClick(MediaEntityBean item) {

                        // Plays when the item is now marked selected. Otherwise it closes any trim
                        // dialog and only pauses, keeping the player for reuse.
                        if (item.selected) {
                            playMusic(item);
                        } else {
                            hideCropDialog();
                            if (mediaPlayer != null) mediaPlayer.pause();
                        }
                    }

                    @Override
                    public void onCutClick(MediaEntityBean item) {
                        showCropDialog(item);
                    }
                });
    }

    private void loadMusicList() {
        binding.flLoadingView.setVisibility(View.VISIBLE);

        // The callbacks may run off the main thread, so each one switches back with runOnUiThread
        // before touching views. When no audio is found, only the loading view is hidden and the
        // list stays empty.
        mediaLoader.loadAudios(new MediaLoader.OnMediaLoadListener() {

            @Override
            public void onComplete() {
                runOnUiThread(() -> {
                    binding.flLoadingView.setVisibility(View.GONE);
                    adapter.setData(
                            mediaLoader.resetAudioCuts()
                    );
                });
            }

            @Override
            public void onEmpty() {
                runOnUiThread(() ->
                        binding.flLoadingView.setVisibility(View.GONE)
                );
            }
        });
    }

    private void showCropDialog(MediaEntityBean entityBean) {

        // Dismisses any earlier dialog first, so only one is ever tracked in cropDialog.
        hideCropDialog();

        cropDialog = new AudioTimeCropDialog();
        cropDialog.setMediaEntity(entityBean);
        // The dialog reports preview, pause and seek requests through the CutListener methods
        // below, and all of them act on the shared mediaPlayer.
        cropDialog.setListener(this);
        cropDialog.setOnFinishListener(audioTimeEntity -> {
            applyMusic(entityBean, audioTimeEntity);
        });
        cropDialog.show(getSupportFragmentManager(),
                cropDialog.getClass().getSimpleName());
    }

    private AudioTimeCropDialog cropDialog;

    private void hideCropDialog() {
        // Clearing the field after dismissing makes repeated calls harmless.
        if (cropDialog != null) {
            cropDialog.dismiss();
            cropDialog = null;
        }
    }

    /* ================= MEDIA ================= */

    private void playMusic(MediaEntityBean item) {
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            // reset returns a reused player to the idle state, which setDataSource requires;
            // without it, switching tracks would throw.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(item.path);
            // Preparation runs asynchronously; the prepared callback sets the track to loop and
            // then starts it.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(mp -> {
                mediaPlayer.setLooping(true);
                mediaPlayer.start();
            });
        } catch (Throwable e) {
            e.printStackTrace();
            // After any failure the player is dropped, so the next preview builds a fresh one.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }


    /* ================= FINISH ================= */

    public void onCloseClick(View v) {
        finish();
    }

    private void applyMusic(MediaEntityBean item,
                            MediaEntityBean audioTimeEntity) {
        // Posts the same event as a direct apply from the list, then closes the screen.
        EventBus.getDefault().post(new MusicItem(item));
        finish();
    }

    @Override
    public ActivityMusicSelectorBinding
    createBinding(@NonNull LayoutInflater layoutInflater) {
        return ActivityMusicSelectorBinding.inflate(layoutInflater);
    }

    /* ==================================================
     * AudioTimeCropDialog.CutListener
     * ================================================== */

    @Override
    public void onPreLoad(MediaEntityBean entityBean) {
        playMusic(entityBean);
    }

    @Override
    public void onPausePlay(MediaEntityBean entityBean) {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void onCutDuration(MediaEntityBean entityBean) {
        if (mediaPlayer != null) {
            // seekTo takes milliseconds as an int, so cutStartTime is narrowed; for example, a
            // start of 12500 resumes 12.5 s into the track. The call is ignored when no player
            // exists.
            mediaPlayer.seekTo((int) entityBean.cutStartTime);
            mediaPlayer.start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        // stop can throw IllegalStateException when the player was never prepared. The catch keeps
        // that from aborting onStop, and super.onStop still runs.
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
                // Nulling the field makes the next playMusic create a new player.
                mediaPlayer = null;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        super.onStop();
    }
}
