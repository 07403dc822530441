/*
 * Plays a finished video on a loop and offers to share it to several apps or through the system
 * share path, logging analytics for each share. initViews reads the video path and the is_save
 * flag from the intent, sets which controls show, and starts the VideoView; pauseVideo and
 * resumeVideo keep the play icon in step with playback. Each share method hands videoFile to
 * ShareUtils and records a First_share event that an SdkInitializer flag limits to once. When
 * AssetManager has a current preview, it also logs two Video_usage entries named after that
 * preview. The player is paused in onPause and suspended in onDestroy.
 */
package com.jalvomex.videoeditor.videostatusapp.ui.activity;

import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import app.ads.AssetManager;
import app.common.ShareUtils;
import app.graphics.matrix.AnalyticsTracker;
import app.graphics.matrix.IntentLauncher;
import app.ui.click2.ShareVideoActionFinishClick;
import app.ui.click2.ShareVideoFinishClick;

import com.jalvomex.videoeditor.videostatusapp.base.BaseActivity;
import com.jalvomex.videoeditor.videostatusapp.base.XApp;
import com.jalvomex.videoeditor.videostatusapp.databinding.ActivityShareVideoBinding;

import lib.store.SdkInitializer;

import java.io.File;

public class ShareVideoActivity
        extends BaseActivity<ActivityShareVideoBinding> {

    private String videoPath;
    private File videoFile;
    private boolean isSave;
    /**
     * Singleton reference taken at construction; its current preview supplies the template name
     * for usage analytics.
     */
    private AssetManager templateManager = AssetManager.getInstance();
    @Override
    public void initViews() {
        // The caller must pass video_path, because new File throws NullPointerException on a null
        // path.
        videoPath = getIntent().getStringExtra("video_path");

        videoFile = new File(videoPath);
        // Defaults to false when the extra is absent, and false hides the gallery footer.
        isSave    = getIntent().getBooleanExtra("is_save", false);
        //返回按钮
        binding.ibBack
                .setOnClickListener(new ShareVideoFinishClick(this));
        /*
         *  非保存进入时不显示footer条目
         */
        if (!isSave) binding.galleryContent.setVisibility(View.INVISIBLE);

        // 高级版隐藏去水印按钮
        if(XApp.getInstance().hasPremium())binding.removeWatermark.setVisibility(View.GONE);

        //去水印按钮点击
        binding.removeWatermark
                .setOnClickListener(new ShareVideoActionFinishClick(this));

        setupVideoPlayer();
    }

    /**
     * 初始化视频播放器并设置基础事件
     */
    private void setupVideoPlayer() {
        // The loading overlay stays up until onVideoPrepared hides it.
        binding.flLoadingView.setVisibility(View.VISIBLE);
        binding.videoView.setVideoPath(videoPath);
        binding.videoView.setOnPreparedListener(this::onVideoPrepared);
        binding.videoView.setOnClickListener(this::onPlayToggle);
        binding.videoView.setOnClickListener(this::onPlayToggleAlt);
    }

    private void onVideoPrepared(MediaPlayer mp) {
        // Looping is set on the prepared MediaPlayer because VideoView has no looping setter;
        // playback then starts at once.
        mp.setLooping(true);
        binding.flLoadingView.setVisibility(View.GONE);
        resumeVideo();
    }

    private void onPlayToggle(View v) {
        if (binding.videoView.isPlaying()) pauseVideo();
        else resumeVideo();
    }

    /**
     * A tap flips between paused and playing, based on isPlaying at the moment of the tap.
     */
    private void onPlayToggleAlt(View v) {
        if (binding.videoView.isPlaying()) pauseVideo();
        else resumeVideo();
    }

    /**
     * 点击退出当前视频分享页面
     */
    public void onCloseClick(View view) {
        finish();
    }

    /**
     * 点击去水印按钮进入 VIP 页面，并关闭当前界面
     */
    public void onFinishClick(View view) {
        // Opens the VIP screen and closes this one, so returning from the VIP screen does not land
        // back here.
        IntentLauncher.openVip(this);
        finish();
    }

    @Override
    public ActivityShareVideoBinding
    createBinding(@NonNull LayoutInflater inflater) {
        return ActivityShareVideoBinding.inflate(inflater);
    }

    public void pauseVideo() {
        // The play icon shows only while paused, signalling that a tap will resume.
        binding.ivPlay.setVisibility(View.VISIBLE);
        binding.videoView.pause();
    }

    public void resumeVideo() {
        binding.ivPlay.setVisibility(View.GONE);
        binding.videoView.start();
    }

    public void releasePlayer() {
        binding.videoView.setOnPreparedListener(null);
        // The prepared listener is cleared first so a late preparation cannot call resumeVideo on
        // a screen being destroyed; suspend then frees the underlying player.
        binding.videoView.suspend();
    }

    /**
     * 在销毁Activity时释放视频播放资源
     */
    @Override
    public void onDestroy() {
        releasePlayer();
        super.onDestroy();
    }

    /**
     * 在Activity暂停时暂停视频播放
     */
    @Override
    public void onPause() {
        // Pausing on leave means the screen comes back paused, with the play icon showing.
        super.onPause();
        pauseVideo();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void shareFB(View view) {
        // Targets one app by its package name through ShareUtils.
        ShareUtils.shareVideoToPackage(this, videoFile, "com.facebook.katana");
        //首次分享上报一次
        if (!SdkInitializer.hasFlag("first_share")) {
            // The flag is set before logging, so First_share is recorded only once while the flag
            // stays set, whichever share button is used.
            SdkInitializer.setFlag("first_share");
            AnalyticsTracker.getInstance(this).recordString("First_share", "1");
        }

        //记录当前视频的分享统计
        if (templateManager.getCurrentPreview() != null) {
            //渠道fb
            AnalyticsTracker.getInstance(this).recordParamString("Video_usage",templateManager.getCurrentPreview().getName(), "share video");
            // Each share logs two Video_usage entries for the template: the generic "share video"
            // and a channel-specific one such as "share video_fb".
            AnalyticsTracker.getInstance(this).recordParamString("Video_usage",templateManager.getCurrentPreview().getName(), "share video_fb");
        }
    }

    public void shareIns(View view) {
        // Same steps as shareFB, but for a different target package.
        ShareUtils.shareVideoToPackage(this, videoFile, "com.instagram.android");
        //首次分享上报一次
        if (!SdkInitializer.hasFlag("first_share")) {
            SdkInitializer.setFlag("first_share");
            AnalyticsTracker.getInstance(this).recordString("First_share", "1");

        }
        //记录当前视频的分享统计
        if (templateManager.getCurrentPreview() != null) {
            //渠道ins
            AnalyticsTracker.getInstance(this).recordParamString("Video_usage",templateManager.getCurrentPreview().getName(), "share video");
            // The channel entry uses the suffix _ins.
            AnalyticsTracker.getInstance(this).recordParamString("Video_usage",templateManager.getCurrentPreview().getName(), "share video_ins");
        }
    }

    public void shareLocal(View view) {
        // Uses ShareUtils.shareVideo with no target package, unlike the other share methods.
        ShareUtils.shareVideo(this,videoFile);
        //首次分享上报一次
        if (!SdkInitializer.hasFlag("first_share")) {
            SdkInitializer.setFlag("first_share");
            AnalyticsTracker.getInstance(this).recordString("First_share", "1");
        }

        //记录当前视频的分享统计
        if (templateManager.getCurrentPreview() != null) {
            //渠道local
            AnalyticsTracker.getInstance(this).recordParamString("Video_usage",templateManager.getCurrentPreview().getName(), "share video");
            // The channel entry uses the suffix _local.
            AnalyticsTracker.getInstance(this).recordParamString("Video_usage",templateManager.getCurrentPreview().getName(), "share video_local");
        }
    }

    public void shareTwit(View view) {
        // Same steps as shareFB, but for a different target package.
        ShareUtils.shareVideoToPackage(this, videoFile, "com.twitter.android");
        // 如果用户从未触发过分享，则上报一次 "First_share"
        if (!SdkInitializer.hasFlag("first_share")) {
            SdkInitializer.setFlag("first_share");
            AnalyticsTracker.getInstance(this).recordString("First_share", "1");

        }

        //记录当前视频的分享统计
        if (templateManager.getCurrentPreview() != null) {
            //渠道twitter
            AnalyticsTracker.getInstance(this).recordParamString("Video_usage",templateManager.getCurrentPreview().getName(), "share video");

            // The channel entry uses the suffix _twitter.
            AnalyticsTracker.getInstance(this).recordParamString("Video_usage",templateManager.getCurrentPreview().getName(), "share video_twitter");

        }
    }

    public void shareWa(View view) {
        // Same steps as shareFB, but for a different target package.
        ShareUtils.shareVideoToPackage(this, videoFile, "com.whatsapp");
        //首次分享上报一次
        if (!SdkInitializer.hasFlag("first_share")) {
            SdkInitializer.setFlag("first_share");
            AnalyticsTracker.getInstance(this).recordString("First_share", "1");
        }

        //记录当前视频的分享统计
        if (templateManager.getCurrentPreview() != null) {
            //渠道wa
            AnalyticsTracker.getInstance(this).recordParamString("Video_usage",templateManager.getCurrentPreview().getName(), "share video");
            // The channel entry uses the suffix _wa.
            AnalyticsTracker.getInstance(this).recordParamString("Video_usage",templateManager.getCurrentPreview().getName(), "share video_wa");
        }

    }
}
