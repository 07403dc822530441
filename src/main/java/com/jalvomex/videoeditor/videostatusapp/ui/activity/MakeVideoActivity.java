/*
 * Builds a finished video from one template. It shows the template's preview clip, lets the user
 * fill the template's photo slots and pick music, downloads and parses the template package,
 * renders it with the video engine, and hands the output to the share screen. initViews reads the
 * current template from the shared asset manager and wires the views. If the package is already on
 * disk, parsing starts at once; otherwise the make button downloads it first, and parsing starts
 * when the download completes. Parsing sets parseResult and requiredPhotoCount. Photo and music
 * events from EventBus update the adapter, parseResult and the music fields, and rendering reads
 * all of them. savedVideoPath and openAfterSave carry the last output between make clicks, the ad
 * callback and onActivityResult.
 */
package com.jalvomex.videoeditor.videostatusapp.ui.activity;

import android.content.Intent;
import android.graphics.Point;
import android.graphics.PointF;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.player.SystemPlayerManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import app.ads.listener.AdEventListener;
import app.constants.AnalyticsConstants.RequestCodes;
import app.common.Logger;
import app.video.maker.common.util.ScreenUtils;
import app.common.ToastUtils;
import app.prefs.ConfigPrefs;
import app.loader.listener.LoadListener;
import app.ads.AssetManager;
import app.ads.InterstitialManager;
import app.ads.TemplateRepository;
import app.editor.model.AssetDelegate;
import app.editor.model.AssetLayerModel;
import app.editor.model.DownloadProgress;
import app.video.maker.main.template.TemplateParser;
import app.editor.model.TextAsset;
import app.text.asset.model.AssetModel;
import app.text.asset.model.MediaList;
import app.text.asset.model.MusicItem;
import app.graphics.matrix.AnalyticsTracker;
import app.graphics.matrix.FileUtils;
import app.graphics.matrix.IntentLauncher;
import app.graphics.matrix.TaskRunner;
import base.kit.app.feature.ui.image.ImageLoader;
import app.permission.helper.AppPermissionUtils;
import app.permission.helper.PermissionCallback;
import lib.store.SdkInitializer;

import com.quaveren.sxvideoengine.AudioTrack;
import com.quaveren.sxvideoengine.SXRenderListener;
import com.quaveren.sxvideoengine.SXTemplate;
import com.quaveren.sxvideoengine.SXTemplateRender;
import com.jalvomex.videoeditor.common.view.ContentDialog;
import com.jalvomex.videoeditor.common.view.HorizontalProgressDialog;
import com.jalvomex.videoeditor.common.view.HorizontalProgressWithAnimDialog;
import com.jalvomex.videoeditor.videostatusapp.R;
import com.jalvomex.videoeditor.videostatusapp.adapter.PicAdapter;
import com.jalvomex.videoeditor.videostatusapp.base.BaseActivity;
import com.jalvomex.videoeditor.videostatusapp.base.XApp;
import com.jalvomex.videoeditor.videostatusapp.databinding.ActivityMakeVideoBinding;
import com.jalvomex.videoeditor.videostatusapp.databinding.LayoutHomeItemBinding;
import com.jalvomex.videoeditor.videostatusapp.model.bean.MediaEntityBean;
import com.jalvomex.videoeditor.videostatusapp.model.bean.TemplatePreviewBean;
import com.jalvomex.videoeditor.videostatusapp.ui.widget.SampleCoverVideo;
import com.jalvomex.videoeditor.videostatusapp.utils.ItemOffsetDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class MakeVideoActivity extends BaseActivity<ActivityMakeVideoBinding> implements AssetDelegate {

    /**
     * Number of photo slots in the parsed template. It stays zero until showParseResult runs, and
     * the make buttons are enabled only when the adapter holds exactly this many paths.
     */
    private int requiredPhotoCount = 0;
    private PicAdapter photoAdapter;
    /**
     * Path of the last finished video. While non-null, the make buttons reopen the share screen
     * instead of rendering again. Any change to photos, music or the watermark sets it back to
     * null.
     */
    private String savedVideoPath;
    private ContentDialog confirmDialog;
    /**
     * When true, renderTemplate skips the watermark image. It starts true only for premium users
     * whose watermark preference is off, and the remove-watermark and no-watermark buttons can
     * later set it.
     */
    private boolean watermarkRemoved = false;
    /**
     * Holds at most two randomly picked other templates. initMakeViews shows the two
     * recommendation cards only when exactly two were found.
     */
    private List<TemplatePreviewBean> relatedTemplates = new ArrayList<>(2);
    /**
     * Passed to the share screen together with savedVideoPath. It is true after a gallery copy and
     * media scan succeed, and false when the file stays only in the output directory or after new
     * photos are picked.
     */
    private boolean openAfterSave;

    private TemplatePreviewBean template;

    private AssetManager templateManager;
    /**
     * Set on the background parse task and null until then. onImageSelectorEvent and
     * renderTemplate both call into it, so photo selection and rendering depend on a finished
     * parse.
     */
    private TemplateParser parseResult;
    /**
     * Adapter index of the thumbnail being replaced by a single-image pick. -1 means new picks are
     * appended; it goes back to -1 after every selection event.
     */
    private int pendingPhotoPosition = -1;
    /**
     * Both progress dialogs are created once in initViews and reused. Before each show, the code
     * first removes an instance that is still attached to the fragment manager.
     */
    private HorizontalProgressDialog makeProgressDialog;
    private HorizontalProgressWithAnimDialog downloadProgressDialog;
    /**
     * Music entity chosen in the selector. Its cut start and end times are used only when
     * hasCutDuration is set.
     */
    private MediaEntityBean selectedMusic;
    /**
     * Passed to the renderer as its audio path. It is null until music is picked and is cleared by
     * onRemoveMusicClick.
     */
    private String musicPath;
    /**
     * Used to pad topSpace and the spacer views of both guide overlays. onCreate lays the window
     * out behind the status bar.
     */
    private int statusBarHeight;

    @Override
    public ActivityMakeVideoBinding createBinding(@NonNull LayoutInflater inflater) {
        return ActivityMakeVideoBinding.inflate(inflater);
    }

    @Override
    public void initViews() {
        statusBarHeight = ScreenUtils.getStatusBarHeight(this);
        if (statusBarHeight > 0) {
            ViewGroup.LayoutParams layoutParams = binding.topSpace.getLayoutParams();
            layoutParams.height = statusBarHeight;
            binding.topSpace.setLayoutParams(layoutParams);
        }
        // Global player settings are applied before the preview player is set up in
        // showPreviewVideo.
        GSYVideoType.setShowType(0);
        PlayerFactory.setPlayManager(SystemPlayerManager.class);

        // A single shared AssetManager holds the current template and its download state. This
        // screen and the screens that open it both go through it.
        templateManager = AssetManager.getInstance();
        makeProgressDialog = new HorizontalProgressDialog(this, getString(R.string.make_video));
        downloadProgressDialog = new HorizontalProgressWithAnimDialog(this::onDownloadCancel, getString(R.string.download_resources));
        // From here on, the @Subscribe methods receive image, music and download-progress events.
        // onDestroy unregisters.
        EventBus.getDefault().register(this);

        // loadTemplate must run before initMakeViews, which reads template and relatedTemplates.
        loadTemplate();
        // loadTemplate has already called finish when there is no current template. Returning here
        // stops the views from being wired against a null template.
        if (template == null) {
            return;
        }
        initMakeViews();
        binding.ibBack.setOnClickListener(this::onBackClick);
        binding.tvReload.setOnClickListener(v -> startDownload());

        // 已经下载过，则直接解析
        if (template.hasDownLoaded) {
            // The template is parsed from its local path. When it is not downloaded yet, parsing
            // instead runs from onLoadComplete, using the path the download returns.
            parseTemplateAsync(templateManager.getPreviewPath(template.getId()));
        }

        showPreviewVideo();
    }

    /**
     * 显示以模板中的视频地址的视频
     */
    private void showPreviewVideo() {
        if (template == null) {
            return;
        }

        // Plays the template's own preview URL. setupVideoPlayer then configures the player and
        // starts playback.
        binding.aePlayer.setVisibility(View.VISIBLE);
        binding.aePlayer.setUp(template.getVideoUrl(), true, null, null, "");
        setupVideoPlayer(binding.aePlayer);
    }

    /**
     * 以 path 播放一个视频
     * @param path
     */
    private void showPreviewVideoPath(String path) {
        if (template == null) {
            return;
        }

        // releasePreview stops the current player and also cancels the asset manager's pending
        // work before the new path is loaded.
        releasePreview();

        binding.aePlayer.setVisibility(View.VISIBLE);
        binding.aePlayer.setUp(path, true, null, null, "");
        setupVideoPlayer(binding.aePlayer);
    }

    /**
     * 加载模板
     */
    private void loadTemplate() {
        // The current preview is set by whichever screen started this one, including
        // onRelatedTemplateClick.
        template = templateManager.getCurrentPreview();
        if (template == null) {
            finish();
            return;
        }

        //如果模板列表不为空，随机取到两个item
        if (templateManager.getTemplateList() != null) {
            List<TemplatePreviewBean> candidates = templateManager.getOtherTemplates(template);
            // Shuffling the other templates and taking the first two picks two random related
            // items, or as many as there are.
            Collections.shuffle(candidates);
            // For example, five candidates give two picks. One candidate gives only one pick, so
            // both recommendation cards stay hidden.
            relatedTemplates.addAll(candidates.subList(0, Math.min(2, candidates.size())));
        }

        //设置名称
        binding.tvTitle.setText(template.getName());
    }

    /**
     * 解析模板文件
     * @param filePath
     */
    private void parseTemplateAsync(String filePath) {
        // When the task finishes, success is judged by the parseResult field, not by the returned
        // value. An exception goes to onParseFailed, and both failure paths show the same toast.
        TaskRunner.getDeferredManager().when(() -> parseTemplateFile(filePath))
                .fail(this::onParseFailed)
                .done(result -> {
                    if (parseResult != null) {
                        showParseResult();
                    } else {
                        ToastUtils.showToastById(this, R.string.parsing_failed);
                    }
                });
    }

    /**
     * 解析模板文件
     * @param filePath
     * @return
     * @throws Exception
     */
    private TemplateParser parseTemplateFile(String filePath) throws Exception {
        // The parser receives this activity as its AssetDelegate. The field is assigned here, on
        // the background task, before the done callback reads it.
        parseResult = new TemplateParser(filePath, this);
        return parseResult;
    }

    public void onParseFailed(Throwable error) {
        ToastUtils.showToastById(this, R.string.parsing_failed);
    }

    /**
     * 显示解析后结果
     */
    private void showParseResult() {

        //更新textview的显示
        if (parseResult != null) {
            // This count limits how many images onSelectPhotosClick requests. It is also the total
            // that onImageSelectorEvent compares against.
            requiredPhotoCount = parseResult.photoCount;
            binding.tvPhotoCount.setText(String.format(getString(R.string.please_select_d_photos), requiredPhotoCount));
        } else {
            binding.tvPhotoCount.setText(String.format(getString(R.string.please_select_d_photos), 0));
        }

        //控件和显示状态管理
        binding.tvMark.setEnabled(false);
        binding.tvWithoutWaterMark.setEnabled(false);
        binding.group.setVisibility(View.VISIBLE);
        binding.tvMark.setText(R.string.start_and_make_video);

        // The favourite state is loaded only after a successful parse, so the like icon reflects
        // the stored value from then on.
        loadFavoriteState();
    }

    /**
     * 初始化视图
     */
    private void initMakeViews() {
        photoAdapter = new PicAdapter(this);
        binding.rvPhotoList.setNestedScrollingEnabled(false);
        binding.rvPhotoList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.rvPhotoList.addItemDecoration(new ItemOffsetDecoration(this, R.dimen.space_4));
        binding.rvPhotoList.setAdapter(photoAdapter);
        // Tapping an existing thumbnail records its index and asks for one image. The next
        // selection event then replaces that slot instead of appending.
        photoAdapter.setListener(position -> {
            pendingPhotoPosition = position;
            IntentLauncher.openImageSelector(this, 1);
        });
        binding.photoItem.setOnClickListener(this::onSelectPhotosClick);
        binding.musicItem.setOnClickListener(this::onStoreClick);
        binding.tvMark.setOnClickListener(this::onStartMakeClick);
        binding.viewWithoutWatermark.setOnClickListener(this::onMakeWithoutWatermarkClick);
        binding.ibDelWatermark.setOnClickListener(this::onRemoveWatermarkClick);
        binding.ibDelMusic.setOnClickListener(this::onRemoveMusicClick);
        binding.ibLike.setOnClickListener(this::onFavoriteClick);
        // INVISIBLE keeps the no-watermark button's layout space. The watermark overlay itself is
        // removed.
        watermarkRemoved = XApp.getInstance().hasPremium() && !ConfigPrefs.isWatermarkEnabled();
        if (watermarkRemoved) {
            binding.viewWithoutWatermark.setVisibility(View.INVISIBLE);
            binding.watermarkView.setVisibility(View.GONE);
        }
        // Before download, the photo and music group is hidden and the main button reads as start
        // making. Clicking it downloads the template, and showParseResult later switches the
        // label.
        if (template.hasDownLoaded) {
            binding.group.setVisibility(View.VISIBLE);
            binding.tvMark.setText(R.string.start_and_make_video);
        } else {
            binding.tvMark.setText(R.string.start_making);
            binding.group.setVisibility(View.GONE);
        }

        //相关视频加载显示和逻辑
        if (relatedTemplates.size() == 2) {
            // Each card gets its own template, and tapping a card reopens this screen for that
            // template.
            bindRelatedTemplate(binding.recommendTemplate1, relatedTemplates.get(0));
            bindRelatedTemplate(binding.recommendTemplate2, relatedTemplates.get(1));
        } else {
            binding.recommendTemplate1.getRoot().setVisibility(View.GONE);
            binding.recommendTemplate2.getRoot().setVisibility(View.GONE);
        }
    }

    private void onRemoveMusicClick(View v) {
        // Clearing the music means the next render has no chosen audio. Clearing savedVideoPath
        // forces a new render instead of reopening the old output.
        selectedMusic = null;
        musicPath = null;
        savedVideoPath = null;
        binding.ibDelMusic.setVisibility(View.GONE);
        binding.tvMusicName.setText(R.string.replace_music);
    }

    private void onRemoveWatermarkClick(View v) {
        // Premium users drop the watermark for this screen only, without changing the stored
        // preference. Other users are sent to the VIP screen.
        if (XApp.getInstance().hasPremium()) {
            watermarkRemoved = true;
            savedVideoPath = null;
            binding.watermarkView.setVisibility(View.GONE);
        } else {
            IntentLauncher.openVip(this);
        }
    }

    private void onMakeWithoutWatermarkClick(View view) {
        // Order of checks: non-premium users go to VIP, and a missing package starts the download.
        // The first no-watermark export always re-renders, even if a watermarked video was saved.
        // Later clicks reopen the saved output when one exists.
        if (templateManager.getCurrentPreview() != null)
            AnalyticsTracker.getInstance(this).recordParamString("Video_usage", templateManager.getCurrentPreview().getName(), "start make video without watermark");
        if (XApp.getInstance().hasPremium()) {
            //如果已经下载完了，使用模板制作视频
            if (template.hasDownLoaded) {
                //如果是第一次无水印导出，进行处理
                if (!watermarkRemoved) {
                    watermarkRemoved = true;
                    savedVideoPath = null;
                    openAfterSave = false;
                    startMaking();
                } else {
                    //如果已经有存储路径
                    if (savedVideoPath != null) {
                        IntentLauncher.openShareVideo(this, savedVideoPath, openAfterSave);
                    } else {
                        startMaking();
                    }
                }
            } else {    //下载
                startDownload();
            }
        } else {
            IntentLauncher.openVip(this);
        }
    }

    private void onMakeVideoClick(View v) {
        // This is the positive button of the make dialog. If an interstitial is ready, adCallback
        // continues the flow after the ad closes or fails. Otherwise a preload is queued and the
        // flow continues at once.
        if (InterstitialManager.getInstance().isAdAvailable()) {
            InterstitialManager.getInstance().showAd("make_video", adCallback);
        } else {
            InterstitialManager.getInstance().preload(this);
            //如果已经有存储路径
            if (savedVideoPath != null) {
                IntentLauncher.openShareVideo(this, savedVideoPath, openAfterSave);
            } else {
                startMaking();
            }
        }
    }

    private void onStartMakeClick(View v) {
        if (templateManager.getCurrentPreview() != null) {
            AnalyticsTracker.getInstance(this).recordParamString("Video_usage", templateManager.getCurrentPreview().getName(), "start make video");
        }
        // The confirmation dialog appears only for a downloaded package. Otherwise the click
        // starts the download.
        if (template.hasDownLoaded) {
            showMakeDialog();
        } else {
            startDownload();
        }
    }

    private void onFavoriteClick(View v) {
        // The icon flips at once, while the repository toggles the stored favourite on its own
        // task.
        binding.ibLike.setSelected(!binding.ibLike.isSelected());
        TemplateRepository.getInstance().toggleFavoriteAsync(template);
    }

    private void showMakeDialog() {
        // The dialog is built once. Later calls only refresh its context, and both listeners are
        // set again each time.
        if (confirmDialog == null) {
            confirmDialog = new ContentDialog(this);
            confirmDialog.setTitleResId(R.string.make_a_video)
                    .setContentResId(R.string.make_video_content)
                    .setPositiveTextResId(R.string.dlg_continue)
                    .setNegativeTextResId(R.string.no_ads);

        } else {
            confirmDialog.setContext(this);
        }
        confirmDialog.setPositiveClickListener(this::onMakeVideoClick)
                .setNegativeClickListener(this::onNoAdsClick);
        // A DialogFragment that is already added cannot be shown again, so a stale instance is
        // removed first.
        if (confirmDialog.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(confirmDialog).commit();
        }
        confirmDialog.show(getSupportFragmentManager(), confirmDialog.getClass().getSimpleName());
    }

    private void onSelectPhotosClick(View view) {
        if (templateManager.getCurrentPreview() != null)
            AnalyticsTracker.getInstance(this).recordParamString("Video_usage", templateManager.getCurrentPreview().getName(), "select photos");
        // For example, 5 required slots and 2 picked thumbnails request 3 more. When all slots are
        // full, nothing opens. pendingPhotoPosition stays as it is, so with -1 the results are
        // appended.
        int leftPhotosCount = requiredPhotoCount - photoAdapter.getItemCount();
        if (leftPhotosCount > 0) {
            IntentLauncher.openImageSelector(this, requiredPhotoCount - photoAdapter.getItemCount());
        }
    }

    /**
     * The progress dialog is shown before rendering starts, reusing the removal step used for the
     * other dialogs.
     */
    private void startMaking() {
        if (!makeProgressDialog.isVisible()) {
            if (makeProgressDialog.isAdded()) {
                getSupportFragmentManager().beginTransaction().remove(makeProgressDialog).commit();
            }
            makeProgressDialog.show(getSupportFragmentManager(), makeProgressDialog.getClass().getSimpleName());
        }
        // The flag makes this analytics event fire only on the first make attempt.
        if (!SdkInitializer.hasFlag("first_start_making")) {
            SdkInitializer.setFlag("first_start_making");
            AnalyticsTracker.getInstance(this).recordString("First_Start_making", "1" );
        }
        // Rendering runs on a background task. A thrown exception closes the progress dialog and
        // resets it to zero.
        TaskRunner.getDeferredManager().when(this::renderTemplate).fail(this::dismissMakeProgress);
    }

    private void dismissMakeProgress(Throwable error){
        makeProgressDialog.setProgress(0);
        makeProgressDialog.dismiss();
    }

    private void renderTemplate() {
        String replaceJson = null;
        try {
            // Builds the engine's replacement JSON from the chosen photos and text, using the
            // external cache directory. A JSONException returns before any engine object is
            // created.
            replaceJson = parseResult.buildReplaceableJson(getExternalCacheDir().getPath());
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // This local variable shadows the template field, so the template id is read through
        // this.template.
        SXTemplate template = new SXTemplate(templateManager.getPreviewPath(this.template.getId()), SXTemplate.TemplateUsage.kForRender);
        template.setReplaceableJson(replaceJson);
        //字幕缓存地址
        template.setDrawTextCacheDir(getExternalCacheDir().getPath());
        template.enableSourcePrepare();
        // The replacement JSON, text cache directory and source preparation are set before commit,
        // and the watermark is added after it.
        template.commit();
        //add watermark
        if (!watermarkRemoved) {
            // The watermark image comes from the app's assets as a file path. If no path comes
            // back, rendering continues without a watermark.
            String watermarkPath = FileUtils.getOrCopyAsset(this, "ic_watermark.png");
            if (watermarkPath != null) {
                template.addWatermark(watermarkPath, new Point(ScreenUtils.dp2px(this, 16), ScreenUtils.dp2px(this, 20)), new PointF(1.0f,1.0f),0.0f,0.0f);
            }
        }

        String outputDir = FileUtils.getOutputDir();

        //输出文件名称，使用系统时间
        String filename = System.currentTimeMillis() + ".mp4";
        String outputPath = outputDir + File.separator + filename;
        SXTemplateRender render = new SXTemplateRender(template, musicPath, outputPath);
        // The stored cut times are in milliseconds, while the audio track takes seconds. For
        // example, cutStartTime 12500 becomes 12.5. The track is set to loop.
        if (selectedMusic != null && selectedMusic.hasCutDuration) {
            AudioTrack audioTrack = new AudioTrack(musicPath);
            audioTrack.setStartTime(selectedMusic.cutStartTime / 1000f);
            audioTrack.setEndTime(selectedMusic.cutEndTime / 1000f);
            audioTrack.setLoop(true);
            render.addAudioTrack(audioTrack);
        }
        render.setRenderListener(new SXRenderListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onUpdate(int i) {
                // If the progress dialog is attached but not visible, it is removed and shown
                // again before the engine's progress value is applied.
                if (!makeProgressDialog.isVisible() && makeProgressDialog.isAdded()) {
                    getSupportFragmentManager().beginTransaction().remove(makeProgressDialog).commit();
                    makeProgressDialog.show(getSupportFragmentManager(), makeProgressDialog.getClass().getSimpleName());
                }
                makeProgressDialog.setProgress(i);
            }

            @Override
            public void onFinish(boolean success, String s) {
                // On success, analytics are recorded once, the repository saves the output, and
                // the template may be auto-liked. An AssetModel event tells other subscribers
                // about the change. copyVideoToGallery then closes the dialog and opens sharing.
                if (success) {
                    if (!SdkInitializer.hasFlag("first_make_success")) {
                        SdkInitializer.setFlag("first_make_success");
                        AnalyticsTracker.getInstance(MakeVideoActivity.this).recordString("First_Make_success", "1" );
                    }
                    if (templateManager.getCurrentPreview() != null) {
                        TemplateRepository.getInstance().saveVideo(templateManager.getCurrentPreview(), outputPath, filename);

                        if (ConfigPrefs.isAutoLikeEnabled()) {
                            binding.ibLike.setSelected(true);
                            TemplateRepository.getInstance().addFavoriteAsync(templateManager.getCurrentPreview());
                        }

                        EventBus.getDefault().post(new AssetModel());
                        AnalyticsTracker.getInstance(MakeVideoActivity.this).recordParamString("Video_usage", templateManager.getCurrentPreview().getName(), "make video success");
                    }
                    copyVideoToGallery(outputPath, filename);
                } else {
                    // On failure, the dialog is closed and the engine's message string is shown as
                    // a toast.
                    makeProgressDialog.setProgress(0);
                    makeProgressDialog.dismiss();
                    ToastUtils.showToast(MakeVideoActivity.this, s);
                }
            }

            @Override
            public void onCancel() {
                // On cancel, only the dialog is reset and closed, and savedVideoPath is left
                // unchanged.
                makeProgressDialog.setProgress(0);
                makeProgressDialog.dismiss();
            }
        });
        render.start();
    }

    /**
     * 复制到相册
     * @param videoPath
     * @param fileName
     */
    private void copyVideoToGallery(String videoPath, String fileName) {
        // Copies the rendered file into DCIM/JalvoMex on a background task. A null result means
        // the folder could not be created; the progress dialog then closes with a toast.
        AppPermissionUtils.getInstance().request(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new PermissionCallback() {
            @Override
            public void onGranted() {
                TaskRunner.getDeferredManager().when(() -> {
                    // The target folder sits under DCIM on primary external storage and is created
                    // on first use.
                    File dcim = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "JalvoMex");
                    if (!dcim.exists()) {
                        if (!dcim.mkdirs()) {
                            return null;
                        }
                    }
                    File video = new File(videoPath);
                    File videoFile = new File(dcim, fileName);
                    // A copy is made, so the rendered file in the output directory stays in place.
                    FileUtils.copyFile(video, videoFile);
                    return videoFile.getAbsolutePath();
                }).done(result -> {
                    if (result == null) {
                        makeProgressDialog.setProgress(0);
                        makeProgressDialog.dismiss();
                        ToastUtils.showToastById(MakeVideoActivity.this, R.string.create_folder_failed);
                    } else {
                        // The scan makes the copy visible to the gallery. UI work from the scan
                        // callback is posted through runOnUiThread.
                        MediaScannerConnection.scanFile(MakeVideoActivity.this,
                                new String[]{result}, null,
                                (path, uri) -> {
                                    // Both fields are set before sharing. A later make click then
                                    // reopens this file, and returning from sharing replays it in
                                    // the preview.
                                    openAfterSave = true;
                                    savedVideoPath = path;
                                    runOnUiThread(() -> {
                                        makeProgressDialog.setProgress(0);
                                        makeProgressDialog.dismiss();
                                        IntentLauncher.openShareVideo(MakeVideoActivity.this, path, true);
                                    });
                                });
                    }
                });
            }

            @Override
            public void onDenied(String permission) {
                // Without permission, the dialog is brought to a shown state and then closed. The
                // file in the output directory is shared with openAfterSave false.
                if (!makeProgressDialog.isVisible()) {
                    if (makeProgressDialog.isAdded()) {
                        getSupportFragmentManager().beginTransaction().remove(makeProgressDialog).commit();
                    }
                    makeProgressDialog.show(getSupportFragmentManager(), makeProgressDialog.getClass().getSimpleName());
                }
                makeProgressDialog.setProgress(0);
                makeProgressDialog.dismiss();
                savedVideoPath = videoPath;
                openAfterSave = false;
                IntentLauncher.openShareVideo(MakeVideoActivity.this, videoPath, false);
            }
        });
    }

    /**
     * 加载喜爱状态
     */
    private void loadFavoriteState() {
        // The favourite lookup runs on a background task, and its Boolean result sets the like
        // icon.
        TaskRunner.getDeferredManager().when(this::queryFavorite)
                .done(this::updateFavoriteState);
    }

    /**
     * 查找是否已经喜欢
     * @return
     * @throws Exception
     */
    private Boolean queryFavorite() throws Exception {
        return TemplateRepository.getInstance().isFavorite(template.getId());
    }

    /**
     * 更新喜爱状态
     * @param result
     */
    private void updateFavoriteState(Boolean result) {
        binding.ibLike.setSelected(result);
    }

    /**
     * 绑定相关模板
     * @param b
     * @param data
     */
    private void bindRelatedTemplate(LayoutHomeItemBinding b, TemplatePreviewBean data) {
        // Two cards share the screen width minus 24dp. For a 1080px screen where 24dp is 72px,
        // each cover is (1080 - 72) / 2 = 504px wide.
        int imageWidth = (ScreenUtils.getScreenWidth(this) - ScreenUtils.dp2px(this, 24)) / 2;
        ImageLoader.getInstance().loadImage(data.getCoverUrl(), b.preview, imageWidth, ScreenUtils.dp2px(this, 292), R.drawable.ic_gif_default);
        b.tvName.setText(data.getName());
        b.getRoot().setOnClickListener(v -> onRelatedTemplateClick(data, v));
    }

    /**
     * 相关视频的点击事件
     * @param data
     * @param v
     */
    private void onRelatedTemplateClick(TemplatePreviewBean data, View v) {
        // The new template becomes the current preview, and a fresh instance of this screen reads
        // it in loadTemplate. This instance then finishes.
        templateManager.setCurrentPreview(data);
        IntentLauncher.openMakeVideo(this, null);
        finish();
    }

    /**
     * 设置播放器
     * @param detailPlayer
     */
    private void setupVideoPlayer(SampleCoverVideo detailPlayer) {
        if(detailPlayer ==null){
            return;
        }
        // Captured here so onPrepared can report how long the preview took to prepare.
        final long curTime = System.currentTimeMillis();
        // The title, back and fullscreen controls are hidden; only the start button remains.
        detailPlayer.getTitleTextView().setVisibility(View.GONE);
        detailPlayer.getBackButton().setVisibility(View.GONE);
        detailPlayer.getFullscreenButton().setVisibility(View.GONE);

        detailPlayer.getStartButton().setVisibility(View.VISIBLE);

        detailPlayer.setLooping(true);
        ((GSYVideoManager) detailPlayer.getGSYVideoManager()).setTimeOut(360000, true);
        detailPlayer.setAutoFullWithSize(true);
        detailPlayer.setReleaseWhenLossAudio(true);
        detailPlayer.setShowFullAnimation(false);
        detailPlayer.setIsTouchWiget(false);
        detailPlayer.setLooping(true);
        // Of all the callbacks, only the prepare, prepared and error callbacks do any work. They
        // log preview status under a key made of v_ plus the template name.
        detailPlayer.setVideoAllCallBack(new VideoAllCallBack() {
            @Override
            public void onAutoComplete(String url, Object... objects) {

            }

            @Override
            public void onClickBlank(String url, Object... objects) {

            }

            @Override
            public void onClickBlankFullscreen(String url, Object... objects) {

            }

            @Override
            public void onClickResume(String url, Object... objects) {

            }

            @Override
            public void onClickResumeFullscreen(String url, Object... objects) {

            }

            @Override
            public void onClickSeekbar(String url, Object... objects) {

            }

            @Override
            public void onClickSeekbarFullscreen(String url, Object... objects) {

            }

            @Override
            public void onClickStartError(String url, Object... objects) {

            }

            @Override
            public void onStartPrepared(String url, Object... objects) {
                Logger.error(getActivityName(), "onStartPrepared");
                AnalyticsTracker.getInstance(MakeVideoActivity.this).recordParamString("v_" + template.getName(), "prevideo_status", "start");
            }

            @Override
            public void onPlayError(String url, Object... objects) {
                AnalyticsTracker.getInstance(MakeVideoActivity.this).recordParamString("v_" + template.getName(), "prevideo_status", "failed");
            }

            @Override
            public void onClickStartIcon(String url, Object... objects) {

            }

            @Override
            public void onClickStartThumb(String url, Object... objects) {

            }

            @Override
            public void onClickStop(String url, Object... objects) {

            }

            @Override
            public void onClickStopFullscreen(String url, Object... objects) {

            }

            @Override
            public void onPrepared(String url, Object... objects) {
                // Elapsed time since setupVideoPlayer ran, reported as the preview load time.
                long duration = System.currentTimeMillis() - curTime;
                Logger.error(getActivityName(), "onPrepared:" + duration);
                AnalyticsTracker.getInstance(MakeVideoActivity.this).recordParamLong("v_" + template.getName(), "prevideo_tm", duration);
                AnalyticsTracker.getInstance(MakeVideoActivity.this).recordParamString("v_" + template.getName(), "prevideo_status", "success");
                // The make guide is shown on the UI thread after the preview is prepared, at most
                // once thanks to its flag.
                runOnUiThread(() -> showMakeGuideOnce());
            }

            @Override
            public void onComplete(String url, Object... objects) {

            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {

            }

            @Override
            public void onEnterSmallWidget(String url, Object... objects) {

            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {

            }

            @Override
            public void onQuitSmallWidget(String url, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekLight(String url, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekPosition(String url, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekVolume(String url, Object... objects) {

            }
        });
        // Playback starts as soon as setup is done.
        resumePreview();
    }

    private void onMusicClick(View v) {
        // Opens the music selector. The choice comes back as a MusicItem event handled by
        // onMusicSelectorEvent.
        IntentLauncher.openMusicSelector(this);
    }

    public void onStoreClick(View view) {
        // Bound to the music row in initMakeViews. The chosen track arrives through
        // onMusicSelectorEvent.
        IntentLauncher.openMusicSelector(this);
    }

    public void onBackClick(View view) {
        finish();
    }

    public void onNoAdsClick(View view) {
        // Negative button of the make dialog.
        IntentLauncher.openVip(this);
    }

    /**
     * Part of the AssetDelegate contract the parser is given; this screen ignores template-ready
     * notifications.
     */
    @Override
    public void onTemplateReady(AssetLayerModel asset) {

    }

    /**
     * Size changes of text assets are also ignored here.
     */
    @Override
    public void onSizeChanged(TextAsset asset) {

    }

    @Override
    public String getAssetName() {
        return "";
    }

    /**
     * 开始下载
     */
    private void startDownload() {
        // Start time for the download duration reported in onLoadComplete.
        final long curTime = System.currentTimeMillis();
        AnalyticsTracker.getInstance(this).recordParamString("v_" + template.getName(), "downresource_status", "start");
        // The error view is hidden so that a retry from tvReload starts from a clean state.
        binding.errorView.setVisibility(View.GONE);
        //下载的模板数据
        templateManager.downloadZip(new LoadListener<String>() {
            @Override
            public void onPrepare() {
                // The listener's UI work is posted through runOnUiThread.
                runOnUiThread(this::showDownloadDialog);
            }

            @Override
            public void onLoadComplete(String s) {
                long duration = System.currentTimeMillis() - curTime;
                AnalyticsTracker.getInstance(MakeVideoActivity.this).recordParamLong("v_" + template.getName(), "downresource_tm", duration);
                AnalyticsTracker.getInstance(MakeVideoActivity.this).recordParamString("v_" + template.getName(), "downresource_status", "success");
                // Marking the template downloaded before parsing makes later make clicks show the
                // dialog instead of downloading again.
                template.hasDownLoaded = true;
                runOnUiThread(this::onDownloaded);
                parseTemplateAsync(s);
            }

            @Override
            public void onLoadFail(Throwable throwable) {
                AnalyticsTracker.getInstance(MakeVideoActivity.this).recordParamString("v_" + template.getName(), "downresource_status", "failed");
                runOnUiThread(this::onDownloadFailed);
                // On failure, any partial zip files are deleted.
                templateManager.deleteZipsAsync();
            }

            private void showDownloadDialog() {
                if (downloadProgressDialog != null) {
                    if (downloadProgressDialog.isAdded()) {
                        getSupportFragmentManager().beginTransaction().remove(downloadProgressDialog).commit();
                    }
                    downloadProgressDialog.show(getSupportFragmentManager(), getClass().getSimpleName());
                }
            }

            private void onDownloaded() {
                dismissDialogs();
                // The edit guide appears 500 ms after the dialogs close.
                TaskRunner.runDelayed(500L, this::showEditGuide);
            }

            private void onDownloadFailed() {
                dismissDialogs();
                binding.errorView.setVisibility(View.VISIBLE);
            }

            public void showEditGuide() {
                showEditGuideOnce();
            }
        });
    }

    /**
     * 关闭对话框
     */
    private void dismissDialogs() {
        // Added rather than visible, so a download that ends before its dialog is first drawn
        // still closes it.
        if (downloadProgressDialog != null && downloadProgressDialog.isAdded()) {
            downloadProgressDialog.setProgress(0);
            downloadProgressDialog.dismiss();
        }
        // The make dialog is closed only when visible, while the download dialog is checked with
        // isAdded.
        if (makeProgressDialog != null && makeProgressDialog.isVisible()) {
            makeProgressDialog.setProgress(0);
            makeProgressDialog.dismiss();
        }
    }

    private void onVipClick(View v) {
        IntentLauncher.openVip(this);
    }

    private void selectPhotoAt(int index) {
        pendingPhotoPosition = index;
        IntentLauncher.openImageSelector(this, 1);
    }

    private void showMakeGuideOnce() {
        if (!SdkInitializer.hasFlag("show_make_guide")) {
            SdkInitializer.setFlag("show_make_guide");
            View guide = binding.makeGuide.inflate();
            View space = guide.findViewById(R.id.make_space);
            if (statusBarHeight > 0) {
                ViewGroup.LayoutParams layoutParams = space.getLayoutParams();
                layoutParams.height = statusBarHeight;
                space.setLayoutParams(layoutParams);
            }
            guide.setOnClickListener(v -> guide.setVisibility(View.GONE));
            guide.postDelayed(() -> guide.setVisibility(View.GONE), 2000);
        }
    }

    private void showEditGuideOnce() {
        if (!SdkInitializer.hasFlag("show_edit_guide")) {
            SdkInitializer.setFlag("show_edit_guide");
            View guide = binding.editGuide.inflate();
            View space = guide.findViewById(R.id.guide_space);
            if (statusBarHeight > 0) {
                ViewGroup.LayoutParams layoutParams = space.getLayoutParams();
                layoutParams.height = statusBarHeight;
                space.setLayoutParams(layoutParams);
            }
            guide.setOnClickListener(v -> guide.setVisibility(View.GONE));
            guide.postDelayed(() -> guide.setVisibility(View.GONE), 2000);
        }
    }

    private void onDownloadCancel() {
        // Passed to the download dialog as its cancel callback. It acts only while the package is
        // not yet downloaded: it deletes zips, cancels the manager's work and resumes the preview.
        if (!template.hasDownLoaded) {
            templateManager.deleteZipsAsync();
            templateManager.cancelAll();
            ToastUtils.showToastById(this, R.string.cancel_download);
            resumePreview();
        }
    }

    public void pausePreview() {
        binding.aePlayer.onVideoPause();
    }
    public void resumePreview() {
        binding.aePlayer.startPlayLogic();
    }
    public void releasePreview() {
        binding.aePlayer.release();
        // Releasing also cancels any template download or other work in the asset manager.
        templateManager.cancelAll();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Back from the share screen, the saved output replaces the template preview in the
            // player.
            case RequestCodes.SHARE_VIDEO:
                if (savedVideoPath != null) {
                    showPreviewVideoPath(savedVideoPath);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lays content out behind the status bar with dark status icons. onDestroy sets different
        // flags when leaving.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Override
    public void onDestroy() {
        // Stops the player and the manager's work, then unregisters from EventBus before the base
        // class tears down.
        releasePreview();
        EventBus.getDefault().unregister(this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        pausePreview();
        // Both progress dialogs close whenever the screen pauses.
        dismissDialogs();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Delivered on the main thread. With pendingPhotoPosition 2, every item overwrites slot 2.
     * With -1, three items are appended in order. Any new pick clears the saved output.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImageSelectorEvent(MediaList event) {
        if (event.getItems() != null) {
            savedVideoPath = null;
            openAfterSave = false;
            for (MediaEntityBean imageGroup : event.getItems()) {
                if (pendingPhotoPosition != -1) {
                    photoAdapter.setPath(pendingPhotoPosition, imageGroup.path);
                } else {
                    photoAdapter.addPath(imageGroup.path);
                }
            }
            pendingPhotoPosition = -1;
            //更新图像路径
            parseResult.setPhotoPaths(photoAdapter.getPaths());
            binding.rvPhotoList.setVisibility(View.VISIBLE);
            // Exact equality is needed. For example, 4 required and 4 picked enables both make
            // buttons and shows the arrow icon; 3 disables them and shows the add icon.
            if (photoAdapter.getItemCount() == requiredPhotoCount) {
                binding.ibAddPhoto.setImageResource(R.drawable.ic_arrow);
                binding.tvMark.setEnabled(true);
                binding.tvWithoutWaterMark.setEnabled(true);
            } else {
                binding.tvMark.setEnabled(false);
                binding.tvWithoutWaterMark.setEnabled(false);
                binding.ibAddPhoto.setImageResource(R.drawable.ic_add);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadProgressEvent(DownloadProgress bean) {
        // With ThreadMode.MAIN this already runs on the UI thread, so runOnUiThread runs the
        // update directly.
        runOnUiThread(() -> updateDownloadProgress(bean));
    }

    /**
     * 更新下载progress
     * @param bean
     */
    private void updateDownloadProgress(DownloadProgress bean) {
        // Progress is applied only while the download dialog is visible; otherwise the event is
        // dropped.
        if (downloadProgressDialog != null && downloadProgressDialog.isVisible()) {
            downloadProgressDialog.setProgress(bean.getPercent());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMusicSelectorEvent(MusicItem event) {
        MediaEntityBean data = event.getMusic();
        if (data != null) {
            // This is a reference comparison, so re-sending the same object keeps savedVideoPath.
            // A null music item clears selectedMusic but keeps musicPath and the label.
            if (selectedMusic != null && selectedMusic == data) {
                return;
            }
            binding.ibDelMusic.setVisibility(View.VISIBLE);
            savedVideoPath = null;
            selectedMusic = data;
            binding.tvMusicName.setText(data.name);
            musicPath = data.path;
        } else {
            selectedMusic = null;
        }
    }

    /**
     * 广告回调
     */
    private AdEventListener adCallback = new AdEventListener() {
        @Override
        public void onAdReady(String format, String adId) {
        }

        @Override
        public void onAdFailed(String format, String error) {
            if (format.equals("make_video")) {
                InterstitialManager.getInstance().preload(MakeVideoActivity.this);
                if (savedVideoPath != null) {
                    IntentLauncher.openShareVideo(MakeVideoActivity.this, savedVideoPath, openAfterSave);
                } else {
                    startMaking();
                }
            }
        }

        @Override
        public void onAdShowed(String format) {
        }

        @Override
        public void onAdClicked() {
        }

        @Override
        public void onAdClosed(String format) {
            if (format.equals("make_video")) {
                InterstitialManager.getInstance().preload(MakeVideoActivity.this);
                if (savedVideoPath != null) {
                    IntentLauncher.openShareVideo(MakeVideoActivity.this, savedVideoPath, openAfterSave);
                } else {
                    startMaking();
                }
            }
        }
    };

}
