/*
 * Plays one saved video, received as the serializable "video_info" intent extra, and offers a menu
 * to delete the video or reuse its template, plus share buttons. initViews gets the shared
 * AssetManager, then calls loadVideoInfo, then setupPlayer; setupPlayer shows either the portrait
 * or the landscape player, and configurePlayer starts it. Every later playback call picks its
 * player by checking which one is visible. Deletion runs through TaskRunner's deferred manager,
 * and when it succeeds the VideoInfo is posted on EventBus and the screen closes. The player
 * pauses in onPause and both players are released in onDestroy.
 */
package com.jalvomex.videoeditor.videostatusapp.ui.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.player.SystemPlayerManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import app.video.maker.common.util.ScreenUtils;
import app.common.ShareUtils;
import app.common.ToastUtils;
import app.ads.AssetManager;
import app.ads.TemplateRepository;
import app.ui.click2.VideoPlayFinishClick;
import app.graphics.matrix.IntentLauncher;
import app.graphics.matrix.TaskRunner;

import com.jalvomex.videoeditor.common.view.ContentDialog;
import com.jalvomex.videoeditor.videostatusapp.R;
import com.jalvomex.videoeditor.videostatusapp.base.BaseActivity;
import com.jalvomex.videoeditor.videostatusapp.databinding.ActivityVideoPlayBinding;
import com.jalvomex.videoeditor.videostatusapp.model.bean.TemplatePreviewBean;
import com.jalvomex.videoeditor.videostatusapp.model.bean.VideoInfo;
import com.jalvomex.videoeditor.videostatusapp.ui.widget.SampleCoverVideo;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class VideoPlayActivity extends BaseActivity<ActivityVideoPlayBinding> {

    /**
     * Null only when the intent had no extra; in that case the activity finishes and the player is
     * never set up.
     */
    private VideoInfo videoInfo;
    /**
     * Stays null when no template preview is found; onMakeTemplateClick then shows a toast instead
     * of opening the editor.
     */
    private TemplatePreviewBean templatePreviewBean;
    private AssetManager templateManager;
    /**
     * Built from the video path in loadVideoInfo and used by every share method; it stays null
     * when loadVideoInfo bails out.
     */
    private File videoFile;

    /**
     * Exactly one player is made visible and the other is hidden. startPlayer and pausePlayer rely
     * on this, because they choose their target by visibility.
     */
    private void setupPlayer() {
        String url = videoInfo.getPath();
        if (videoInfo.isLandscape()) {
            GSYVideoType.setShowType(0);
            PlayerFactory.setPlayManager(SystemPlayerManager.class);
            binding.previewPlayerLandscape.setVisibility(View.VISIBLE);
            binding.previewPlayer.setVisibility(View.GONE);
            binding.previewPlayerLandscape.setUp(url, true, null, null, "");
            configurePlayer(binding.previewPlayerLandscape);
        } else {
            GSYVideoType.setShowType(4);
            PlayerFactory.setPlayManager(SystemPlayerManager.class);
            binding.previewPlayer.setVisibility(View.VISIBLE);
            binding.previewPlayerLandscape.setVisibility(View.GONE);
            binding.previewPlayer.setUp(url, true, null, null, "");
            configurePlayer(binding.previewPlayer);
        }
    }

    /**
     * Requires templateManager to be set first, as initViews does. The shared preview map, keyed
     * by template id, is tried first. The bean stored on the VideoInfo is used only when the map
     * has no entry and the template name is non-empty. Otherwise templatePreviewBean stays null.
     */
    private void loadVideoInfo() {
        videoInfo = (VideoInfo) getIntent().getSerializableExtra("video_info");
        if (videoInfo == null) {
            // finish does not end initViews, which is why initViews checks videoInfo for null
            // again before setting up the player.
            finish();
            return;
        }
        if (templateManager.getPreviewMap() != null && templateManager.getPreviewMap().containsKey(videoInfo.getTemplateId())) {
            templatePreviewBean = templateManager.getPreviewMap().get(videoInfo.getTemplateId());
        }
        if (templatePreviewBean == null && !TextUtils.isEmpty(videoInfo.getTemplateName())) {
            templatePreviewBean = videoInfo.getPreviewBean();
        }
        videoFile = new File(videoInfo.getPath());
    }

    /**
     * Hides the title, back and fullscreen controls, turns on looping and passes a timeout of
     * 10000 to the video manager. Of all the callbacks, only onStartPrepared and onPlayError act:
     * both hide the loading view, so it disappears once playback starts or fails.
     */
    private void configurePlayer(SampleCoverVideo playerView) {
        if (playerView == null) {
            return;
        }
        playerView.getTitleTextView().setVisibility(View.GONE);
        playerView.getBackButton().setVisibility(View.GONE);
        playerView.getFullscreenButton().setVisibility(View.GONE);
        playerView.getStartButton().setVisibility(View.VISIBLE);
        playerView.setLooping(true);
        ((GSYVideoManager) playerView.getGSYVideoManager()).setTimeOut(10000, true);
        playerView.setAutoFullWithSize(true);
        playerView.setReleaseWhenLossAudio(true);
        playerView.setShowFullAnimation(false);
        playerView.setIsTouchWiget(false);
        playerView.setLooping(true);
        playerView.setVideoAllCallBack(new VideoAllCallBack() {
            @Override
            public void onAutoComplete(String s, Object... objects) {

            }

            @Override
            public void onClickResume(String s, Object... objects) {

            }

            @Override
            public void onClickStartThumb(String s, Object... objects) {

            }

            @Override
            public void onClickResumeFullscreen(String s, Object... objects) {

            }

            @Override
            public void onClickSeekbar(String s, Object... objects) {

            }

            @Override
            public void onClickStartError(String s, Object... objects) {

            }

            @Override
            public void onClickSeekbarFullscreen(String s, Object... objects) {

            }

            @Override
            public void onClickStartIcon(String s, Object... objects) {

            }

            @Override
            public void onStartPrepared(String s, Object... objects) {
                binding.loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onClickStop(String s, Object... objects) {

            }

            @Override
            public void onPlayError(String s, Object... objects) {
                binding.loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onClickStopFullscreen(String s, Object... objects) {

            }

            @Override
            public void onPrepared(String s, Object... objects) {

            }

            @Override
            public void onComplete(String s, Object... objects) {

            }

            @Override
            public void onEnterFullscreen(String s, Object... objects) {

            }

            @Override
            public void onEnterSmallWidget(String s, Object... objects) {

            }

            @Override
            public void onQuitFullscreen(String s, Object... objects) {

            }

            @Override
            public void onQuitSmallWidget(String s, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekLight(String s, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekPosition(String s, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekVolume(String s, Object... objects) {

            }

            @Override
            public void onClickBlank(String s, Object... objects) {

            }

            @Override
            public void onClickBlankFullscreen(String s, Object... objects) {

            }
        });
        // Playback starts last, after setupPlayer has set the visibility that startPlayer uses to
        // pick the player.
        startPlayer();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onMoreClick(View view) {
        showMenu();
    }

    private Boolean deleteVideo() throws Exception {
        return TemplateRepository.getInstance().deleteVideo(videoInfo);
    }

    /**
     * On true, the deleted VideoInfo is posted on the default EventBus and the screen closes; on
     * false, a failure toast is shown and the screen stays open.
     */
    private void onDeleteResult(Boolean result) {
        if (result) {
            EventBus.getDefault().post(videoInfo);
            finish();
        } else {
            ToastUtils.showToastById(this, R.string.del_failed);
        }
    }

    /**
     * Runs the delete through TaskRunner's deferred manager; onDeleteResult is called only through
     * done.
     */
    private void onDeleteConfirm(View v) {
        TaskRunner.getDeferredManager().when(this::deleteVideo).done(this::onDeleteResult);
    }

    /**
     * Does the same as the delete item's listener in showMenu: it opens the dialog, then dismisses
     * the menu.
     */
    private void onDeleteMenuClick(final PopupWindow menuWindow, View view) {
        showDeleteDialog();
        menuWindow.dismiss();
    }

    /**
     * Both branches dismiss the menu and close this screen. Only when a preview exists is it made
     * the current preview on the shared AssetManager before the make-video screen opens with a
     * null argument.
     */
    private void onMakeTemplateClick(final PopupWindow menuWindow, View view) {
        if (templatePreviewBean != null) {
            templateManager.setCurrentPreview(templatePreviewBean);
            IntentLauncher.openMakeVideo(this, null);
            menuWindow.dismiss();
            finish();
        } else {
            ToastUtils.showToastById(this, R.string.load_template_data_in_home_page);
            menuWindow.dismiss();
            finish();
        }

    }

    /**
     * Built once and reused for later shows; onPause dismisses it.
     */
    private ContentDialog deleteDialog;

    private void showDeleteDialog() {
        if (deleteDialog == null) {
            deleteDialog = new ContentDialog(this);
            // The negative button, labelled dlg_yes, is the one that confirms deletion; the
            // positive button is labelled dlg_no.
            deleteDialog.setTitleResId(R.string.del_video)
                    .setContentResId(R.string.dlg_video_content)
                    .setPositiveTextResId(R.string.dlg_no)
                    .setNegativeTextResId(R.string.dlg_yes);
        } else {
            // A reused dialog is given this activity again as its context.
            deleteDialog.setContext(this);
        }
        deleteDialog.setNegativeClickListener(this::onDeleteConfirm);
        // A dialog fragment that is already added cannot be shown again, so it is removed first.
        if (deleteDialog.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(deleteDialog).commit();
        }
        deleteDialog.show(getSupportFragmentManager(), this.getClass().getSimpleName());
    }

    private void showMenu() {
        View menuView = LayoutInflater.from(this).inflate(R.layout.layout_video_menu, null);
        // The popup is a fixed 212 by 96 dp, and the true argument makes it focusable; a new popup
        // is built on every call.
        final PopupWindow menuWindow = new PopupWindow(menuView, ScreenUtils.dp2px(this, 212.0F), ScreenUtils.dp2px(this, 96.0F), true);
        menuWindow.setOutsideTouchable(true);
        menuWindow.setTouchable(true);
        // Drops down 10 dp below the more button.
        menuWindow.showAsDropDown(binding.moreButton, 0, ScreenUtils.dp2px(this, 10.0F));

        TextView menuDelete = menuView.findViewById(R.id.menu_del);
        TextView menuMake = menuView.findViewById(R.id.menu_make);

        menuDelete.setOnClickListener(v -> {
            showDeleteDialog();
            menuWindow.dismiss();
        });

        menuMake.setOnClickListener(v -> onMakeTemplateClick(menuWindow, v));
    }

    @Override
    public ActivityVideoPlayBinding createBinding(@NonNull LayoutInflater layoutInflater) {
        return ActivityVideoPlayBinding.inflate(layoutInflater);
    }

    public void onCloseClick(View view) {
        finish();
    }

    @Override
    public void initViews() {
        templateManager = AssetManager.getInstance();
        loadVideoInfo();

        int topSpaceHeight = ScreenUtils.getStatusBarHeight(this);
        if (topSpaceHeight > 0) {
            // New params replace the spacer's existing ones, along with any rules they carried,
            // giving it full width and the status bar height.
            RelativeLayout.LayoutParams topLayoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, topSpaceHeight
            );
            binding.topSpace.setLayoutParams(topLayoutParams);
        }
        binding.backButton.setOnClickListener(new VideoPlayFinishClick(this));
        binding.moreButton.setOnClickListener(view -> showMenu());
        // Without video info the activity is already finishing; nothing to play
        if (videoInfo == null) {
            return;
        }
        setupPlayer();
    }

    /**
     * Portrait is checked first. After releasePlayer both players are gone, so this does nothing.
     */
    public void pausePlayer() {
        if (binding.previewPlayer.getVisibility() == View.VISIBLE) {
            binding.previewPlayer.onVideoPause();
        } else if (binding.previewPlayerLandscape.getVisibility() == View.VISIBLE) {
            binding.previewPlayerLandscape.onVideoPause();
        }
    }

    public void startPlayer() {
        if (binding.previewPlayer.getVisibility() == View.VISIBLE) {
            binding.previewPlayer.startPlayLogic();
        } else if (binding.previewPlayerLandscape.getVisibility() == View.VISIBLE) {
            binding.previewPlayerLandscape.startPlayLogic();
        }
    }

    /**
     * Releases both players whatever their visibility, then hides them, which also turns
     * pausePlayer and startPlayer into no-ops.
     */
    public void releasePlayer() {
        binding.previewPlayer.release();
        binding.previewPlayerLandscape.release();
        binding.previewPlayer.setVisibility(View.GONE);
        binding.previewPlayerLandscape.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        // The players are released before the base class tears the activity down.
        releasePlayer();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the visible player and dismisses an open delete dialog whenever the screen leaves
        // the foreground.
        pausePlayer();
        if (deleteDialog != null) {
            deleteDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Shares videoFile with a fixed app package; videoFile is null if loadVideoInfo bailed out.
     */
    public void shareWa(View view) {
        ShareUtils.shareVideoToPackage(this, videoFile, "com.whatsapp");
    }

    public void shareFB(View view) {
        ShareUtils.shareVideoToPackage(this, videoFile, "com.facebook.katana");
    }

    public void shareIns(View view) {
        ShareUtils.shareVideoToPackage(this, videoFile, "com.instagram.android");
    }

    /**
     * Unlike the other share methods, this one names no target package.
     */
    public void shareLocal(View view) {
        ShareUtils.shareVideo(this, videoFile);
    }
}
