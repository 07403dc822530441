/*
 * Follows the make screen from the home grid to the share screen. Each test reaches it with
 * makeScreen and triggers the template download with download. The photos and music are delivered
 * through EventBus posts. Rendering is started with tv_mark, and the "ContentDialog" confirm
 * dialog is answered. The outcome is then checked in the share intent, the saved file and
 * TemplateRepository. Other tests cover the paywall buttons, a failed render, the one-time guides,
 * the favourite toggle, and the make screen started without a chosen template or a usable DCIM
 * folder.
 */
package com.jalvomex.videoeditor.videostatusapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.jalvomex.videoeditor.videostatusapp.model.bean.MediaEntityBean;
import com.jalvomex.videoeditor.videostatusapp.ui.activity.ImageSelectorActivity;
import com.jalvomex.videoeditor.videostatusapp.ui.activity.MainActivity;
import com.jalvomex.videoeditor.videostatusapp.ui.activity.MakeVideoActivity;
import com.jalvomex.videoeditor.videostatusapp.ui.activity.MusicSelectorActivity;
import com.jalvomex.videoeditor.videostatusapp.ui.activity.ShareVideoActivity;
import com.jalvomex.videoeditor.videostatusapp.ui.activity.VipActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.ads.AssetManager;
import com.jalvomex.videoeditor.videostatusapp.model.bean.TemplatePreviewBean;
import com.jalvomex.videoeditor.common.view.HorizontalProgressDialog;
import com.jalvomex.videoeditor.common.view.HorizontalProgressWithAnimDialog;
import app.ads.TemplateRepository;
import app.graphics.matrix.FileUtils;
import lib.store.SdkInitializer;
import stub.server.TemplateServer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import app.text.asset.model.MediaList;
import app.text.asset.model.MusicItem;

/** Jobs 12-19: the make screen from the home grid to the share screen. */
@RunWith(RobolectricTestRunner.class)
public class MakeFlowTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
    }

    /** The make screen of the first template on the home grid. */
    static MakeVideoActivity makeScreen() throws Exception {
        MainActivity main = HomeFlowTest.home();
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeFlowTest.grid(main).measure(0, 0);
        HomeFlowTest.grid(main).layout(0, 0, 600, 1200);
        HomeFlowTest.grid(main).findViewHolderForAdapterPosition(0).itemView.performClick();
        return (MakeVideoActivity) AppTestSupport.next();
    }

    /**
     * Throws ClassCastException if the view is not a TextView.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Writes count real 40×60 PNG files to the temp directory so any code that decodes them gets a
     * valid image; a count of 0 gives an empty list.
     */
    static List<MediaEntityBean> photos(int count) throws Exception {
        List<MediaEntityBean> photos = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File file = File.createTempFile("photo", ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            MediaEntityBean photo = new MediaEntityBean();
            photo.path = file.getPath();
            photo.name = file.getName();
            photos.add(photo);
        }
        return photos;
    }

    /** Downloads the template and waits for the parse. */
    static int download(MakeVideoActivity make) {
        make.findViewById(R.id.tv_mark).performClick();
        AppTestSupport.waitFor(() -> text(make, R.id.tv_photo_count).startsWith("Please select"));
        return AssetManager.getInstance().getCurrentPreview().getId();
    }

    @Test
    public void makeScreenDownloadsPicksRendersAndSharesTheVideo() throws Exception {
        MakeVideoActivity make = makeScreen();
        String name = AssetManager.getInstance().getCurrentPreview().getName();
        assertEquals(name, text(make, R.id.tv_title));
        assertFalse(((TextView) make.findViewById(R.id.recommend_template_1).findViewById(R.id.tv_name)).getText().toString().isEmpty());

        int id = download(make);
        File templateDir = new File(AssetManager.getInstance().getPreviewPath(id));
        assertTrue(new File(templateDir, "configuration.json").isFile());
        // Stripping every non-digit leaves the photo count; a prompt like "Please select 5 photos"
        // gives 5.
        int required = Integer.parseInt(text(make, R.id.tv_photo_count).replaceAll("\\D", ""));
        // Until photos are chosen, tv_mark stays disabled.
        assertFalse(make.findViewById(R.id.tv_mark).isEnabled());

        make.findViewById(R.id.photo_item).performClick();
        Intent picker = shadowOf(make).getNextStartedActivity();
        assertEquals(ImageSelectorActivity.class.getName(), picker.getComponent().getClassName());
        // The picker is told to accept exactly the required number of photos.
        assertEquals(required, picker.getIntExtra("max", 0));
        // The chosen photos reach the make screen as an EventBus post, which must enable tv_mark.
        EventBus.getDefault().post(new MediaList(photos(required)));
        assertTrue(make.findViewById(R.id.tv_mark).isEnabled());

        make.findViewById(R.id.music_item).performClick();
        assertEquals(MusicSelectorActivity.class.getName(), shadowOf(make).getNextStartedActivity().getComponent().getClassName());
        MediaEntityBean music = new MediaEntityBean();
        music.name = "song.mp3";
        music.path = File.createTempFile("song", ".mp3").getPath();
        music.hasCutDuration = true;
        // A cut from 1500 to 9000 ms; the render's first audio track is then expected to start at
        // 1500 / 1000 = 1.5 s.
        music.cutStartTime = 1500;
        music.cutEndTime = 9000;
        EventBus.getDefault().post(new MusicItem(music));
        assertEquals("song.mp3", text(make, R.id.tv_music_name));

        make.findViewById(R.id.tv_mark).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment confirm = (DialogFragment) make.getSupportFragmentManager().findFragmentByTag("ContentDialog");
        confirm.getView().findViewById(R.id.rl_positive).performClick();
        ShadowActivity.IntentForResult[] share = new ShadowActivity.IntentForResult[1];
        // Polls for a start-for-result naming ShareVideoActivity. getNextStartedActivityForResult
        // removes each entry it returns, so other starts are skipped on the way.
        AppTestSupport.waitFor(() -> (share[0] = shadowOf(make).getNextStartedActivityForResult()) != null
                && share[0].intent.getComponent().getClassName().equals(ShareVideoActivity.class.getName()));
        assertEquals(10002, share[0].requestCode);
        File saved = new File(share[0].intent.getStringExtra("video_path"));
        // The test reads the saved file as JSON; "replaceable" is a JSON array stored as a string,
        // hence getString and then a second parse.
        assertTrue(saved.getPath().contains("DCIM/JalvoMex"));
        JSONObject render = new JSONObject(new String(Files.readAllBytes(saved.toPath())));
        assertEquals(1.5, render.getJSONArray("audio_tracks").getJSONObject(0).getDouble("start"), 0.001);
        assertTrue(new org.json.JSONArray(render.getString("replaceable")).length() >= required);
        // The render is recorded asynchronously in TemplateRepository under the template's name,
        // and the template becomes a favourite.
        AppTestSupport.waitFor(() -> !TemplateRepository.getInstance().getVideos().isEmpty());
        assertEquals(name, TemplateRepository.getInstance().getVideos().get(0).getTemplateName());
        assertTrue(TemplateRepository.getInstance().isFavorite(id));

        // After the share screen is cancelled, the same ContentDialog instance is clicked again. A
        // second render with unchanged input must return the same path and add no second record.
        shadowOf(make).receiveResult(share[0].intent, Activity.RESULT_CANCELED, null);
        make.findViewById(R.id.tv_mark).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        confirm.getView().findViewById(R.id.rl_positive).performClick();
        AppTestSupport.waitFor(() -> (share[0] = shadowOf(make).getNextStartedActivityForResult()) != null);
        assertEquals(saved.getPath(), share[0].intent.getStringExtra("video_path"));
        assertEquals(1, TemplateRepository.getInstance().getVideos().size());

        // Removing the music changes the input, so this render adds a second record.
        make.findViewById(R.id.ib_del_music).performClick();
        make.findViewById(R.id.tv_mark).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        confirm.getView().findViewById(R.id.rl_positive).performClick();
        AppTestSupport.waitFor(() -> TemplateRepository.getInstance().getVideos().size() == 2);
    }

    @Test
    public void watermarkAndNoAdsOpenThePaywallAndAFailedRenderSharesNothing() throws Exception {
        MakeVideoActivity make = makeScreen();
        int id = download(make);
        // The watermark button, the no-watermark option and the confirm dialog's negative button
        // each open VipActivity.
        make.findViewById(R.id.ib_del_watermark).performClick();
        assertEquals(VipActivity.class.getName(), shadowOf(make).getNextStartedActivity().getComponent().getClassName());
        make.findViewById(R.id.view_without_watermark).performClick();
        assertEquals(VipActivity.class.getName(), shadowOf(make).getNextStartedActivity().getComponent().getClassName());
        int required = Integer.parseInt(text(make, R.id.tv_photo_count).replaceAll("\\D", ""));
        EventBus.getDefault().post(new MediaList(photos(required)));
        make.findViewById(R.id.tv_mark).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment confirm = (DialogFragment) make.getSupportFragmentManager().findFragmentByTag("ContentDialog");
        confirm.getView().findViewById(R.id.rl_negative).performClick();
        assertEquals(VipActivity.class.getName(), shadowOf(make).getNextStartedActivity().getComponent().getClassName());

        // With the template's files deleted, the render must fail with a "template not found"
        // toast and record no video.
        FileUtils.deleteDir(AssetManager.getInstance().getPreviewPath(id), true);
        make.findViewById(R.id.tv_mark).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        confirm.getView().findViewById(R.id.rl_positive).performClick();
        AppTestSupport.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("template not found"));
        assertTrue(TemplateRepository.getInstance().getVideos().isEmpty());
    }

    @Test
    public void favouriteTogglesAndTheGuidesShowOnce() throws Exception {
        // Robolectric's media player handles only data sources registered with addMediaInfo. The
        // preview videos of templates 101 to 105 are given 1000 ms lengths and no preparation
        // delay.
        for (int id = 101; id <= 105; id++) {
            String url = "https://video.media.example/release/v1/" + id + "/preview.mp4";
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        MakeVideoActivity make = makeScreen();
        // The make guide is expected to set its flag and add make_space; after the download the
        // edit guide adds guide_space.
        AppTestSupport.waitFor(() -> SdkInitializer.hasFlag("show_make_guide"));
        assertTrue(make.findViewById(R.id.make_space) != null);
        download(make);
        AppTestSupport.waitFor(() -> make.findViewById(R.id.guide_space) != null);
        assertTrue(SdkInitializer.hasFlag("show_edit_guide"));

        View like = make.findViewById(R.id.ib_like);
        // The like state is read first, so the check holds whichever way it starts; the toggle
        // reaches TemplateRepository asynchronously.
        boolean liked = like.isSelected();
        like.performClick();
        int id = AssetManager.getInstance().getCurrentPreview().getId();
        AppTestSupport.waitFor(() -> TemplateRepository.getInstance().isFavorite(id) != liked);
        assertTrue(like.isSelected() != liked);
    }

    @Test
    public void makeScreenCopesWithoutItsTemplateOrTwoOthersAndWithoutAGalleryFolder() throws Exception {
        MainActivity main = HomeFlowTest.home();
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A restored process: no template chosen yet.
        Field current = AssetManager.class.getDeclaredField("currentPreview");
        current.setAccessible(true);
        current.set(AssetManager.getInstance(), null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MakeVideoActivity.class);
        assertTrue(AppTestSupport.start(intent).isFinishing());

        List<TemplatePreviewBean> templates = AssetManager.getInstance().getTemplateList();
        // Keeps only the first two templates in the returned list; the test then expects the
        // recommend_template_1 slot hidden.
        templates.subList(2, templates.size()).clear();
        AssetManager.getInstance().setCurrentPreview(templates.get(0));
        MakeVideoActivity make = (MakeVideoActivity) AppTestSupport.start(intent);
        assertEquals(View.GONE, make.findViewById(R.id.recommend_template_1).getVisibility());

        download(make);
        int required = Integer.parseInt(text(make, R.id.tv_photo_count).replaceAll("\\D", ""));
        EventBus.getDefault().post(new MediaList(photos(required)));
        // A plain file where DCIM should be makes folder creation fail. The test expects the
        // "Failed to create folder" toast and no progress dialog left behind.
        File dcim = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM);
        FileUtils.deleteDir(dcim.getPath(), true);
        assertTrue(dcim.createNewFile());
        make.findViewById(R.id.tv_mark).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) make.getSupportFragmentManager().findFragmentByTag("ContentDialog")).getView().findViewById(R.id.rl_positive).performClick();
        AppTestSupport.waitFor(() -> "Failed to create folder".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment shown : make.getSupportFragmentManager().getFragments()) {
            assertFalse(shown instanceof HorizontalProgressDialog);
        }
        // Removes the plain file so DCIM can be created again.
        dcim.delete();
    }
}
