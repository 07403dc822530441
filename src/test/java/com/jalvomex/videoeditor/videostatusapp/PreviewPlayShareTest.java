/*
 * Tests the template preview, the player for made videos and the share screen under Robolectric.
 * Every screen is started through open(), which throws away whatever else the app started, so the
 * next-started-activity checks in a test see only what that screen's clicks started. A share is
 * checked by unwrapping the chooser intent and asserting a video SEND whose stream comes from the
 * app's FileProvider. Templates and saved videos come from the AssetManager and TemplateRepository
 * singletons, which HomeFlowTest.home() fills. The test object itself registers on EventBus to
 * count VideoInfo deletion events.
 */
package com.jalvomex.videoeditor.videostatusapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.DialogFragment;

import com.jalvomex.videoeditor.videostatusapp.model.bean.AssetsInfoBean;
import com.jalvomex.videoeditor.videostatusapp.model.bean.TemplatePreviewBean;
import com.jalvomex.videoeditor.videostatusapp.model.bean.VideoInfo;
import com.jalvomex.videoeditor.videostatusapp.ui.activity.MainActivity;
import com.jalvomex.videoeditor.videostatusapp.ui.activity.MakeVideoActivity;
import com.jalvomex.videoeditor.videostatusapp.ui.activity.ShareVideoActivity;
import com.jalvomex.videoeditor.videostatusapp.ui.activity.VideoPlayActivity;
import com.jalvomex.videoeditor.videostatusapp.ui.activity.VideoPreviewActivity;
import com.jalvomex.videoeditor.videostatusapp.ui.activity.VipActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.ads.AssetManager;
import app.ads.TemplateRepository;
import app.loader.listener.LoadListener;
import lib.store.SdkInitializer;

/** Jobs 24-26: template preview, playing a made video, and the share screen. */
@RunWith(RobolectricTestRunner.class)
public class PreviewPlayShareTest {

    /**
     * Starts the server before every test; the media store is not seeded here.
     */
    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
    }

    /** Opens screen with extras; what the app starts on the way (a hot-start splash) is set aside. */
    static Activity open(Class<? extends Activity> screen, Bundle extras) throws Exception {
        Activity activity = AppTestSupport.start(new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras));
        // Clearing the application's queue of started activities means the first
        // getNextStartedActivity call in a test returns what the screen's own clicks started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return activity;
    }

    /** The share intent inside the chooser the app last started. */
    static Intent shared(Activity activity) {
        // Takes the next started intent from the application shadow, fails unless it is a chooser,
        // and returns the intent wrapped in EXTRA_INTENT. Each call consumes one started intent.
        Intent chooser = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /**
     * A null packageName means a general share not tied to one app. The stream must be a content
     * URI whose authority is the app's FileProvider.
     */
    static void assertSharesVideo(Intent share, String packageName) {
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("video/*", share.getType());
        assertEquals(packageName, share.getPackage());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.jalvomex.videoeditor.videostatusapp.FileProvider", stream.getAuthority());
    }

    @Test
    public void previewPlaysLikesUnlikesAndMakesAndHomeStillLoadsAfterwards() throws Exception {
        MainActivity main = HomeFlowTest.home();
        // The first home template is made a favourite before the preview opens, so the like button
        // must come up selected.
        TemplatePreviewBean template = AssetManager.getInstance().getTemplateList().get(0);
        TemplateRepository.getInstance().addFavoriteAsync(template);
        AppTestSupport.waitFor(() -> TemplateRepository.getInstance().isFavorite(template.getId()));
        Bundle extras = new Bundle();
        extras.putSerializable("asset_info", template);
        VideoPreviewActivity preview = (VideoPreviewActivity) open(VideoPreviewActivity.class, extras);
        View like = preview.findViewById(R.id.ib_like);
        AppTestSupport.waitFor(like::isSelected);
        // The preview's video ends up in the asset folder. Once that file has bytes and the looper
        // is idle, no fragment may be showing and the player must be visible.
        File video = new File(AssetManager.getInstance().getAssetFolder(), template.getVideo());
        AppTestSupport.waitFor(() -> video.length() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(preview.getSupportFragmentManager().getFragments().isEmpty());
        assertEquals(View.VISIBLE, preview.findViewById(R.id.ae_preview_player).getVisibility());

        // Unliking updates the repository asynchronously. After reload, the like button must read
        // unselected.
        like.performClick();
        AppTestSupport.waitFor(() -> !TemplateRepository.getInstance().isFavorite(template.getId()));
        preview.findViewById(R.id.tv_reload).performClick();
        assertFalse(like.isSelected());

        // Next starts the make screen and records this template as AssetManager's current preview.
        preview.findViewById(R.id.ae_next_btn).performClick();
        assertEquals(MakeVideoActivity.class.getName(), shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
        assertEquals(template.getId(), AssetManager.getInstance().getCurrentPreview().getId());
        preview.findViewById(R.id.ib_back).performClick();
        assertTrue(preview.isFinishing());
        // onDestroy is called by hand. A new template load afterwards must still return a page;
        // the listener stores either the page or the error, so the wait always ends and instanceof
        // tells the two apart.
        preview.onDestroy();

        AtomicReference<Object> page = new AtomicReference<>();
        TemplateRepository.getInstance().loadTemplates(0, false, new LoadListener<AssetsInfoBean<TemplatePreviewBean>>() {
            @Override
            public void onPrepare() {
            }

            @Override
            public void onLoadComplete(AssetsInfoBean<TemplatePreviewBean> bean) {
                page.set(bean);
            }

            @Override
            public void onLoadFail(Throwable t) {
                page.set(t);
            }
        });
        AppTestSupport.waitFor(() -> page.get() != null);
        assertTrue(page.get() instanceof AssetsInfoBean);
    }

    /**
     * Collects the VideoInfo events posted on the default EventBus while this test object is
     * registered.
     */
    private final List<VideoInfo> deleted = new ArrayList<>();

    @Subscribe
    public void onDeleted(VideoInfo video) {
        deleted.add(video);
    }

    @Test
    public void madeVideoPlaysSharesMakesAndDeletes() throws Exception {
        HomeFlowTest.home();
        TemplatePreviewBean template = AssetManager.getInstance().getTemplateList().get(0);
        // A temp file saved as a made video of the first template becomes the first listed video
        // and is passed to the player as video_info.
        File made = File.createTempFile("made", ".mp4", RuntimeEnvironment.getApplication().getFilesDir());
        TemplateRepository.getInstance().saveVideo(template, made.getPath(), made.getName());
        AppTestSupport.waitFor(() -> !TemplateRepository.getInstance().getVideos().isEmpty());
        Bundle extras = new Bundle();
        extras.putSerializable("video_info", TemplateRepository.getInstance().getVideos().get(0));
        VideoPlayActivity play = (VideoPlayActivity) open(VideoPlayActivity.class, extras);
        assertEquals(View.VISIBLE, play.findViewById(R.id.ae_preview_player).getVisibility());
        assertEquals(View.GONE, play.findViewById(R.id.ae_preview_player_landscape).getVisibility());

        // The app-specific share button must set that app's package, and the general share button
        // must set none.
        play.findViewById(R.id.ib_wa).performClick();
        assertSharesVideo(shared(play), "com.whatsapp");
        play.findViewById(R.id.ib_share).performClick();
        assertSharesVideo(shared(play), null);

        // Delete is reached through the overflow popup. The confirmation dialog is tagged
        // VideoPlayActivity and needs the looper idled before it can be found.
        play.findViewById(R.id.ib_more).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.menu_del).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment confirm = (DialogFragment) play.getSupportFragmentManager().findFragmentByTag("VideoPlayActivity");
        // The file is removed before delete is confirmed, so the delete must fail: the Delete
        // failed toast appears and the player stays open.
        assertTrue(made.delete());
        confirm.getView().findViewById(R.id.rl_negative).performClick();
        AppTestSupport.waitFor(() -> "Delete failed".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(play.isFinishing());

        // Make in the menu starts the make screen and sets the template as the current preview, as
        // the preview's next button does.
        VideoPlayActivity again = (VideoPlayActivity) open(VideoPlayActivity.class, extras);
        again.findViewById(R.id.ib_more).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.menu_make).performClick();
        assertEquals(MakeVideoActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertEquals(template.getId(), AssetManager.getInstance().getCurrentPreview().getId());

        // A file with the second video's name is created under DCIM/JalvoMex before saving, so it
        // exists when this delete is confirmed.
        File second = File.createTempFile("made", ".mp4", RuntimeEnvironment.getApplication().getFilesDir());
        File gallery = new File(android.os.Environment.getExternalStorageDirectory(), "DCIM/JalvoMex/" + second.getName());
        gallery.getParentFile().mkdirs();
        gallery.createNewFile();
        TemplateRepository.getInstance().saveVideo(template, second.getPath(), second.getName());
        AppTestSupport.waitFor(() -> TemplateRepository.getInstance().getVideos().size() == 1);
        extras.putSerializable("video_info", TemplateRepository.getInstance().getVideos().get(0));
        VideoPlayActivity third = (VideoPlayActivity) open(VideoPlayActivity.class, extras);
        // Registering only around this delete makes deleted count just this one event.
        // Unregistering afterwards stops this object from receiving later events.
        EventBus.getDefault().register(this);
        third.findViewById(R.id.ib_more).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.menu_del).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) third.getSupportFragmentManager().findFragmentByTag("VideoPlayActivity")).getView().findViewById(R.id.rl_negative).performClick();
        AppTestSupport.waitFor(third::isFinishing);
        assertEquals(1, deleted.size());
        assertTrue(TemplateRepository.getInstance().getVideos().isEmpty());
        EventBus.getDefault().unregister(this);

        // A VideoInfo whose template id 999 matches no loaded template makes the menu's make
        // action show the load-first toast and close the player.
        VideoInfo unknown = new VideoInfo();
        unknown.setPath(second.getPath());
        unknown.setTemplateId(999);
        extras.putSerializable("video_info", unknown);
        VideoPlayActivity orphan = (VideoPlayActivity) open(VideoPlayActivity.class, extras);
        orphan.findViewById(R.id.ib_more).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.menu_make).performClick();
        assertEquals("Please load the template on the home page first", ShadowToast.getTextOfLatestToast());
        assertTrue(orphan.isFinishing());
    }

    @Test
    public void aSavedVideoPlaysBeforeHomeLoadsAndAPreviewWithoutItsTemplateCloses() throws Exception {
        // The app restarted: home has not loaded the templates yet.
        Field templates = AssetManager.class.getDeclaredField("previewMap");
        // Setting AssetManager's private previewMap to null by reflection leaves no templates to
        // look up. A saved video must still play, and a preview opened with no asset_info extra
        // must finish at once.
        templates.setAccessible(true);
        templates.set(AssetManager.getInstance(), null);
        VideoInfo video = new VideoInfo();
        video.setPath(File.createTempFile("made", ".mp4", RuntimeEnvironment.getApplication().getFilesDir()).getPath());
        video.setTemplateId(101);
        Bundle extras = new Bundle();
        extras.putSerializable("video_info", video);
        VideoPlayActivity play = (VideoPlayActivity) open(VideoPlayActivity.class, extras);
        assertFalse(play.isFinishing());
        assertEquals(View.VISIBLE, play.findViewById(R.id.ae_preview_player).getVisibility());

        assertTrue(open(VideoPreviewActivity.class, new Bundle()).isFinishing());
    }

    @Test
    public void shareScreenSendsToEachAppAndRemoveWatermarkOpensThePaywall() throws Exception {
        File video = File.createTempFile("share", ".mp4", RuntimeEnvironment.getApplication().getFilesDir());
        Bundle extras = new Bundle();
        extras.putString("video_path", video.getPath());
        extras.putBoolean("is_save", true);
        // is_save is sent as true, and the gallery section must be visible with it.
        ShareVideoActivity share = (ShareVideoActivity) open(ShareVideoActivity.class, extras);
        assertEquals(View.VISIBLE, share.findViewById(R.id.gallery_content).getVisibility());

        // Buttons and package names are paired by index: each button must share the video to the
        // package at the same index.
        int[] buttons = {R.id.ib_fb, R.id.ib_ins, R.id.ib_twitter, R.id.ib_wa};
        String[] apps = {"com.facebook.katana", "com.instagram.android", "com.twitter.android", "com.whatsapp"};
        for (int i = 0; i < buttons.length; i++) {
            share.findViewById(buttons[i]).performClick();
            assertSharesVideo(shared(share), apps[i]);
        }
        // After these shares, SdkInitializer must hold the first_share flag.
        assertTrue(SdkInitializer.hasFlag("first_share"));
        share.findViewById(R.id.ib_share).performClick();
        Intent chooser = shadowOf(share.getApplication()).getNextStartedActivity();
        // The general share goes through a chooser titled Share video.
        assertEquals("Share video", chooser.getStringExtra(Intent.EXTRA_TITLE).toString());

        // Remove watermark opens the VIP screen and closes the share screen.
        share.findViewById(R.id.remove_watermark).performClick();
        assertEquals(VipActivity.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());
        assertTrue(share.isFinishing());
    }
}
