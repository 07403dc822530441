/*
 * Previews a template video taken from the "asset_info" intent extra and lets the user like it,
 * reload it or go on to make a video. On start, it sets the bean as AssetManager's current preview
 * through TaskRunner's deferred manager. If AssetManager already reports a video path, it plays at
 * once; otherwise it downloads first and shows a progress dialog fed by DownloadProgress events
 * from EventBus. The resumed flag, set in onResume and cleared in onPause, decides whether a
 * prepared player actually starts, and EventBus registration follows the same pair of callbacks.
 * The download listener and the player callbacks share startTime to log elapsed times.
 */
package com.jalvomex.videoeditor.videostatusapp.ui.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import app.common.Logger;
import app.loader.listener.LoadListener;
import app.editor.model.DownloadProgress;
import app.graphics.matrix.AnalyticsTracker;
import app.graphics.matrix.IntentLauncher;
import app.graphics.matrix.TaskRunner;
import app.ads.AssetManager;
import app.ads.TemplateRepository;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.player.SystemPlayerManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import com.jalvomex.videoeditor.common.view.HorizontalProgressDialog;
import com.jalvomex.videoeditor.videostatusapp.R;
import com.jalvomex.videoeditor.videostatusapp.base.BaseActivity;
import com.jalvomex.videoeditor.videostatusapp.databinding.ActivityVideoPreviewBinding;
import com.jalvomex.videoeditor.videostatusapp.model.bean.TemplatePreviewBean;
import com.jalvomex.videoeditor.videostatusapp.ui.widget.SampleCoverVideo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoPreviewActivity extends BaseActivity<ActivityVideoPreviewBinding> {

    /**
     * Set once from the intent extra, and every later step reads its name, id or video URL from
     * it, which is why initViews stops before any wiring when it is null.
     */
    private TemplatePreviewBean previewBean;
    /**
     * True between onResume and onPause; resumePlayer checks it, so a download that ends while the
     * screen is paused sets up the player without starting it.
     */
    private boolean resumed;
    /**
     * Created in initViews before the first download starts, so the loading, progress and dismiss
     * paths can use it; dismissLoading and the progress handlers still null-check it because
     * initViews returns early when no bean arrives.
     */
    private HorizontalProgressDialog videoLoadingDialog;
    /**
     * Milliseconds from System.currentTimeMillis, stamped both when a download begins and when the
     * player starts preparing, so each logged spendTime measures from the most recent of those
     * stamps.
     */
    private long startTime;

    @Override
    public void initViews() {
        // readIntentExtras already calls finish() when the bean is missing, but finish() does not
        // stop this method, so the return below is what keeps the rest of setup away from a null
        // bean.
        readIntentExtras();
        if (previewBean == null) {
            return;
        }
        videoLoadingDialog = new HorizontalProgressDialog(this, getString(R.string.loading_video));
        binding.ibBack.setOnClickListener(this::onCloseClick);
        binding.aeNextBtn.setOnClickListener(this::onMakeVideoClick);
        // Reload runs the whole sequence again, which starts by hiding the error view.
        binding.tvReload.setOnClickListener(view -> downloadAndPlay());
        binding.ibLike.setOnClickListener(this::onFavoriteClick);

        downloadAndPlay();
    }

    private void loadFavoriteState() {
        // Reads the favorite flag for the bean's id as a deferred task, then applies it to the
        // like button; it runs on every onResume, so the button matches the repository after
        // returning to this screen.
        TaskRunner.getDeferredManager()
            .when(this::queryFavorite)
            .done(this::updateFavoriteState);
    }

    private void downloadAndPlay() {
        // The error view is hidden before each attempt and shown again only by the failure branch
        // or the null-path branch in loadVideo.
        binding.errorView.setVisibility(View.GONE);
        // The current-preview step must complete before loadVideo runs, so the path check there
        // happens after AssetManager holds this template.
        TaskRunner.getDeferredManager()
                .when(this::downloadVideo)
                .done(this::onDownloadFinished);
    }

    private void onFavoriteClick(View v) {
        // Flips the button at once, before the repository's asynchronous toggle finishes; the next
        // loadFavoriteState on resume reads the stored value back.
        binding.ibLike.setSelected(!binding.ibLike.isSelected());
        TemplateRepository.getInstance().toggleFavoriteAsync(previewBean);
    }

    private void onRetryClick(View v) {
        downloadAndPlay();
    }

    private void onMakeVideoClick(View v) {
        // Logs the template name under Video_usage before opening the make-video screen, passing
        // null as the second argument.
        AnalyticsTracker.getInstance(this).recordParamString("Video_usage", previewBean.getName(), "make a video");
        IntentLauncher.openMakeVideo(this, null);
    }

    private void onBackClick(View v) {
        finish();
    }

    private void readIntentExtras() {
        previewBean = (TemplatePreviewBean) getIntent().getSerializableExtra("asset_info");
        if (previewBean == null) {
            finish();
            return;
        }
        Logger.error(getActivityName(), "mPreviewInfo:" + previewBean.toString());
    }

    private void setupPlayer(SampleCoverVideo player) {
        if (player == null) {
            return;
        }
        // Only the start button stays visible, so the preview acts as an inline looping player
        // without title, back or fullscreen controls.
        player.getTitleTextView().setVisibility(View.GONE);
        player.getBackButton().setVisibility(View.GONE);
        player.getFullscreenButton().setVisibility(View.GONE);
        player.getStartButton().setVisibility(View.VISIBLE);
        player.setLooping(true);
        ((GSYVideoManager) player.getGSYVideoManager()).setTimeOut(1000 * 60, true);
        player.setAutoFullWithSize(true);
        player.setReleaseWhenLossAudio(true);
        player.setShowFullAnimation(false);
        player.setIsTouchWiget(false);
        player.setLooping(true);
        // Only onStartPrepared and onPrepared do work; every other callback here is required by
        // the interface and left empty.
        player.setVideoAllCallBack(new VideoAllCallBack() {
            @Override
            public void onClickResume(String url, Object... objects) {

            }

            @Override
            public void onClickResumeFullscreen(String url, Object... objects) {

            }

            @Override
            public void onStartPrepared(String url, Object... objects) {
                // Stamps the start time that onPrepared reads back, so the logged spendTime measures from
                // this callback to that one.
                startTime = System.currentTimeMillis();
            }

            @Override
            public void onClickSeekbarFullscreen(String url, Object... objects) {

            }

            @Override
            public void onClickStartThumb(String url, Object... objects) {

            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {

            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {

            }

            @Override
            public void onClickBlank(String url, Object... objects) {

            }

            @Override
            public void onAutoComplete(String url, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekLight(String url, Object... objects) {

            }

            @Override
            public void onClickStartIcon(String url, Object... objects) {

            }

            @Override
            public void onClickStop(String url, Object... objects) {

            }

            @Override
            public void onEnterSmallWidget(String url, Object... objects) {

            }

            @Override
            public void onPrepared(String url, Object... objects) {
                // Elapsed milliseconds since onStartPrepared: a stamp of 1000 and a prepared time
                // of 1850 log 850.
                long spendTime = System.currentTimeMillis() - startTime;
                Logger.error(getActivityName(), "onPrepared spendTime: " + spendTime);
            }

            @Override
            public void onPlayError(String url, Object... objects) {

            }

            @Override
            public void onClickStopFullscreen(String url, Object... objects) {

            }

            @Override
            public void onClickSeekbar(String url, Object... objects) {

            }

            @Override
            public void onComplete(String url, Object... objects) {

            }

            @Override
            public void onClickBlankFullscreen(String url, Object... objects) {

            }

            @Override
            public void onClickStartError(String url, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekVolume(String url, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekPosition(String url, Object... objects) {

            }

            @Override
            public void onQuitSmallWidget(String url, Object... objects) {

            }
        });
        // Setup ends by trying to start playback, which resumePlayer skips while the activity is
        // not resumed.
        resumePlayer();
    }

    private void playVideo() {
        // Show type and player manager are static, library-wide settings, so they are set before
        // setUp to apply to this playback.
        GSYVideoType.setShowType(4);
        PlayerFactory.setPlayManager(SystemPlayerManager.class);
        binding.aePreviewPlayer.setVisibility(View.VISIBLE);
        // Plays from the bean's video URL rather than from the downloaded path, which loadVideo
        // only checks for null.
        binding.aePreviewPlayer.setUp(previewBean.getVideoUrl(), true, null, null, "");
        setupPlayer(binding.aePreviewPlayer);
    }

    private void loadVideo() {
        // TextUtils.isEmpty treats both null and "" as empty, and either sends control through the
        // download listener; any other path plays at once.
        if (TextUtils.isEmpty(AssetManager.getInstance().getVideoPath())) {
            AssetManager.getInstance().downloadVideos(new LoadListener<String>() {
                @Override
                public void onPrepare() {
                    startTime = System.currentTimeMillis();
                    // runOnUiThread runs at once on the UI thread and posts otherwise, and the
                    // dialog and views must change on that thread.
                    runOnUiThread(() -> showLoading());
                }

                @Override
                public void onLoadComplete(String path) {
                    long spendTime = System.currentTimeMillis() - startTime;
                    Logger.error(getActivityName(), "onLoadComplete:" + spendTime);
                    // Success is recorded before the path check, so a null path is still logged as
                    // download_success and then shows the error view.
                    AnalyticsTracker.getInstance(VideoPreviewActivity.this)
                        .recordParamString("DownloadVideo", previewBean.getName(), "download_success");
                    dismissLoading();
                    if (path != null) {
                        playVideo();
                    } else {
                        binding.errorView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onLoadFail(Throwable t) {
                    AnalyticsTracker.getInstance(VideoPreviewActivity.this).recordParamString("DownloadVideo", previewBean.getName(), "download_failed");
                    // Clears AssetManager's videos in the background before the error view with
                    // its reload button appears.
                    AssetManager.getInstance().deleteVideosAsync();
                    runOnUiThread(() -> showError());
                }

                private void showLoading() {
                    // A dialog still attached from an earlier attempt is removed first, so show()
                    // runs on a detached instance when reload is tapped again.
                    if (videoLoadingDialog.isAdded()) {
                        getSupportFragmentManager()
                                .beginTransaction()
                                .remove(videoLoadingDialog)
                                .commit();
                    }
                    videoLoadingDialog.show(getSupportFragmentManager(), getClass().getSimpleName());
                    binding.errorView.setVisibility(View.GONE);
                }

                private void showError() {
                    dismissLoading();
                    binding.errorView.setVisibility(View.VISIBLE);
                }
            });
        } else {
            playVideo();
        }
    }

    /**
     * Runs as the deferred when step. It downloads nothing itself: it only records the bean as
     * AssetManager's current preview, and any download happens later in loadVideo.
     */
    private void downloadVideo() {
        AssetManager.getInstance().setCurrentPreview(previewBean);
    }

    /**
     * Completion callback for downloadAndPlay. The Void argument carries nothing; the video is
     * loaded, downloaded first when it is not on disk yet, and then played.
     */
    private void onDownloadFinished(Void v) {
        loadVideo();
    }

    /**
     * Same update as onDownloadProgressEvent, guarded against a dialog that initViews never
     * created.
     */
    private void updateDownloadProgress(final DownloadProgress bean) {
        if (videoLoadingDialog != null) {
            videoLoadingDialog.setProgress(bean.getPercent());
        }
    }

    private Boolean queryFavorite() throws Exception {
        // Runs as the deferred when step; its Boolean result goes to updateFavoriteState.
        return TemplateRepository.getInstance().isFavorite(previewBean.getId());
    }

    private void updateFavoriteState(Boolean isFav) {
        binding.ibLike.setSelected(isFav);
    }

    public void onCloseClick(View view) {
        finish();
    }

    @Override
    public void onDestroy() {
        // Releases the player and hides its view before the base class tears the activity down.
        releasePlayer();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        // Pairs with the register call in onResume, so progress events arrive only while resumed;
        // EventBus throws if the same subscriber is registered twice, which this pairing avoids.
        EventBus.getDefault().unregister(this);
        pausePlayer();
        // Closes any open loading dialog when leaving the screen, resetting its bar for the next
        // download.
        dismissLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // Reloads the favorite state on every resume, then starts receiving progress events.
        loadFavoriteState();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public ActivityVideoPreviewBinding createBinding(@NonNull LayoutInflater inflater) {
        return ActivityVideoPreviewBinding.inflate(inflater);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadProgressEvent(DownloadProgress bean) {
        runOnUiThread(() -> {
            if (videoLoadingDialog != null) {
                videoLoadingDialog.setProgress(bean.getPercent());
            }
        });
    }

    private void dismissLoading() {
        // Acts while the dialog is added, also when a fast load ends before it is first drawn.
        // Resetting progress to 0 makes the next load start from an empty bar.
        if (videoLoadingDialog != null && videoLoadingDialog.isAdded()) {
            videoLoadingDialog.setProgress(0);
            videoLoadingDialog.dismiss();
        }
    }

    public void pausePlayer() {
        binding.aePreviewPlayer.onVideoPause();
    }

    public void resumePlayer() {
        // Without this check, a download that finishes after onPause would start playback on a
        // hidden screen.
        if (!resumed) {
            return;
        }
        binding.aePreviewPlayer.startPlayLogic();
    }

    public void releasePlayer() {
        // The view is hidden after release so no stale player surface stays on screen.
        binding.aePreviewPlayer.release();
        binding.aePreviewPlayer.setVisibility(View.GONE);
    }
}
