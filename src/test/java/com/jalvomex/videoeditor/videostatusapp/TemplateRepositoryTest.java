/*
 * Exercises TemplateRepository and AssetManager directly, without screens. It covers template
 * paging and licence loading against the local server, favourites and saved videos stored through
 * LitePal, and zip downloads and extraction. Asynchronous calls report through a LoadListener, and
 * into() puts either the loaded value or the Throwable into one AtomicReference. Each test polls
 * with AppTestSupport.waitFor until that reference is set, then checks its type.
 */
package com.jalvomex.videoeditor.videostatusapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.jalvomex.videoeditor.videostatusapp.base.XApp;
import com.jalvomex.videoeditor.videostatusapp.model.bean.AssetsInfoBean;
import com.jalvomex.videoeditor.videostatusapp.model.bean.LicenseBean;
import com.jalvomex.videoeditor.videostatusapp.model.bean.TemplatePreviewBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import java.util.concurrent.atomic.AtomicReference;

import org.litepal.LitePal;

import com.jalvomex.videoeditor.videostatusapp.model.bean.FavInfo;
import com.jalvomex.videoeditor.videostatusapp.model.bean.VideoInfo;

import app.ads.AssetManager;
import app.ads.TemplateRepository;
import app.graphics.matrix.FileUtils;
import app.loader.listener.LoadListener;
import app.net.client.NetworkClients;
import okhttp3.Request;
import stub.server.TemplateServer;

@RunWith(RobolectricTestRunner.class)
public class TemplateRepositoryTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
    }

    /**
     * onPrepare is ignored. A null value passed to onLoadComplete would leave the reference unset,
     * so waitFor would keep polling.
     */
    private static <T> LoadListener<T> into(AtomicReference<Object> result) {
        return new LoadListener<T>() {
            @Override
            public void onPrepare() {
            }

            @Override
            public void onLoadComplete(T value) {
                result.set(value);
            }

            @Override
            public void onLoadFail(Throwable t) {
                result.set(t);
            }
        };
    }

    @Test
    public void loadsTemplatePagesFromTheServer() {
        AtomicReference<Object> first = new AtomicReference<>();
        // Page index 0 is loaded with the flag set to true. The server's first page holds three
        // templates, Birthday first, and reports that more follow.
        TemplateRepository.getInstance().loadTemplates(0, true, into(first));
        AppTestSupport.waitFor(() -> first.get() != null);
        AssetsInfoBean<TemplatePreviewBean> page0 = (AssetsInfoBean<TemplatePreviewBean>) first.get();
        assertTrue(page0.isHasNext());
        assertEquals(3, page0.getAssets().size());
        assertEquals("Birthday", page0.getAssets().get(0).getName());

        AtomicReference<Object> second = new AtomicReference<>();
        // Page 1 is the last page, and its first template has id 104.
        TemplateRepository.getInstance().loadTemplates(1, false, into(second));
        AppTestSupport.waitFor(() -> second.get() != null);
        AssetsInfoBean<TemplatePreviewBean> page1 = (AssetsInfoBean<TemplatePreviewBean>) second.get();
        assertFalse(page1.isHasNext());
        assertEquals(104, page1.getAssets().get(0).getId());
    }

    @Test
    public void refusedLicenceKeepsTheBundledKey() {
        AtomicReference<Object> result = new AtomicReference<>();
        TemplateRepository.getInstance().loadLicense(into(result));
        AppTestSupport.waitFor(() -> result.get() != null);
        // The server refuses the licence, so the listener receives a Throwable and XApp keeps
        // returning the bundled key.
        assertTrue(result.get() instanceof Throwable);
        assertEquals("YOUR_SXVIDEO_LICENSE", XApp.getLicenseKey(XApp.getInstance()));
    }

    /**
     * Gson fills the fields straight from JSON. The folder is "t" followed by the id, which is why
     * a download for id 102 ends in t102/102.
     */
    static TemplatePreviewBean template(int id, String name) {
        TemplatePreviewBean bean = new com.google.gson.Gson().fromJson(
                "{\"id\":" + id + ",\"name\":\"" + name + "\",\"folder\":\"t" + id + "\",\"video\":\"v.mp4\"}", TemplatePreviewBean.class);
        return bean;
    }

    @Test
    public void favouritesAreLikedUnlikedAndLikedAgainOnOneRow() {
        TemplateRepository repository = TemplateRepository.getInstance();
        TemplatePreviewBean birthday = template(7001, "Birthday");
        repository.addFavoriteAsync(birthday);
        AppTestSupport.waitFor(() -> repository.isFavorite(7001));

        repository.toggleFavoriteAsync(birthday);
        AppTestSupport.waitFor(() -> !repository.isFavorite(7001));
        // The unliked template is added to AssetManager's list afterwards, so getFavorites must
        // still exclude it: the template is known but no longer liked.
        AssetsInfoBean<TemplatePreviewBean> page = new com.google.gson.Gson().fromJson("{\"assets\":[]}", AssetsInfoBean.class);
        page.getAssets().add(birthday);
        app.ads.AssetManager.getInstance().addAssets(page);
        assertTrue(repository.getFavorites().isEmpty());

        repository.addFavoriteAsync(birthday);
        AppTestSupport.waitFor(() -> repository.isFavorite(7001));
        // Liking the template again reuses its row, so exactly one FavInfo row exists for id 7001
        // after the like, unlike, like sequence.
        List<FavInfo> rows = LitePal.where("templateId = ?", "7001").find(FavInfo.class);
        assertEquals(1, rows.size());
        assertEquals("Birthday", repository.getFavorites().get(0).getTemplateName());
    }

    @Test
    public void savedVideosAreFoundAndDeletedWithTheirFiles() throws Exception {
        TemplateRepository repository = TemplateRepository.getInstance();
        File made = File.createTempFile("made", ".mp4");
        // A copy with the same file name under DCIM/JalvoMex, which deleteVideo must remove along
        // with the original.
        File gallery = new File(Environment.getExternalStorageDirectory(), "DCIM/JalvoMex/" + made.getName());
        gallery.getParentFile().mkdirs();
        assertTrue(gallery.createNewFile());
        repository.saveVideo(template(7002, "Love"), made.getPath(), made.getName());
        AppTestSupport.waitFor(() -> !repository.getVideos().isEmpty());
        VideoInfo video = repository.getVideos().get(0);
        assertEquals("Love", video.getTemplateName());

        // The first delete returns true and removes both files. A second delete of the same record
        // returns false.
        assertTrue(repository.deleteVideo(video));
        assertTrue(repository.getVideos().isEmpty());
        assertFalse(made.exists() || gallery.exists());
        assertFalse(repository.deleteVideo(video));
    }

    @Test
    public void zipDownloadsStayWithTheirTemplateAndReportWhatWentWrong() throws Exception {
        AssetManager assets = AssetManager.getInstance();
        assets.setCurrentPreview(template(102, "Love"));
        AtomicReference<Object> love = new AtomicReference<>();
        assets.downloadZip(into(love));
        // The preview is switched right after the download starts, and the result path still ends
        // in t102/102, so the running download stays tied to template 102.
        assets.setCurrentPreview(template(103, "Festival"));
        AppTestSupport.waitFor(() -> love.get() != null);
        assertTrue(new File((String) love.get(), "configuration.json").isFile());
        assertTrue(love.get().toString().endsWith("t102/102"));

        assets.setCurrentPreview(template(104, "Party"));
        // An empty file placed at template 104's preview path makes that download end with a
        // Throwable.
        new File(assets.getPreviewPath(104)).getParentFile().mkdirs();
        new File(assets.getPreviewPath(104)).createNewFile();
        AtomicReference<Object> blocked = new AtomicReference<>();
        assets.downloadZip(into(blocked));
        AppTestSupport.waitFor(() -> blocked.get() != null);
        assertTrue(blocked.get() instanceof Throwable);

        // With the server stopped, the download reports an IOException. The server is restarted
        // before the assert so later tests find it running.
        TemplateServer.stop();
        assets.setCurrentPreview(template(105, "Travel"));
        AtomicReference<Object> offline = new AtomicReference<>();
        assets.downloadZip(into(offline));
        AppTestSupport.waitFor(() -> offline.get() != null);
        TemplateServer.start();
        assertTrue(String.valueOf(offline.get()), offline.get() instanceof IOException);

        // A zip whose entry sits at the root, with no folder, unpacks straight into the target
        // directory. The path passed to unzip ends with a slash.
        File zip = File.createTempFile("flat", ".zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("configuration.json"));
            out.write("{}".getBytes());
        }
        File folder = new File(zip.getParent(), "flat");
        folder.mkdirs();
        FileUtils.unzip(zip, folder.getPath() + "/");
        assertTrue(new File(folder, "configuration.json").isFile());

        // The array captures the request as the network interceptor sees it, after the client's
        // own interceptors have run, so the check shows the caller's Accept header survives them.
        Request[] sent = new Request[1];
        NetworkClients.buildHttpClient().newBuilder().addNetworkInterceptor(chain -> chain.proceed(sent[0] = chain.request())).build()
                .newCall(new Request.Builder().url("https://cdn.appserver.example/release/v1/data.json").header("Accept", "application/json").build())
                .execute().close();
        assertEquals("application/json", sent[0].header("Accept"));
    }
}
