/*
 * Downloads template zips and preview videos for the selected template and stores them under that
 * template's folder; addAssets separately gathers the template catalogue into a list and an id
 * map. A caller picks a template with setCurrentPreview, then calls downloadZip or downloadVideos
 * with a LoadListener. Each URL becomes a deferred Observable that downloads on an IO thread,
 * writes the body to disk and reports on the main thread, and a per-call AtomicInteger spots the
 * last finished file. When a listener is given, a zip is then unzipped beside itself on a
 * TaskRunner task. All subscriptions share one CompositeDisposable cleared by cancelAll, and every
 * path helper resolves against currentPreview's folder, so a template must be selected first.
 */
package app.ads;

import androidx.annotation.NonNull;

import app.common.Logger;
import app.graphics.matrix.FileUtils;
import app.graphics.matrix.TaskRunner;
import app.loader.listener.LoadListener;
import app.network.api.AssetsRepository;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.jalvomex.videoeditor.videostatusapp.model.bean.AssetsInfoBean;
import com.jalvomex.videoeditor.videostatusapp.model.bean.TemplatePreviewBean;

import okhttp3.ResponseBody;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class AssetManager {
    /**
     * Root directory for every template folder, fixed at construction.
     */
    private final String assetRoot;
    /**
     * Selected template; its folder and id decide where downloads land and what isZipDownloaded
     * checks.
     */
    private TemplatePreviewBean currentPreview;
    private AssetsRepository loader;
    /**
     * Holds every download subscription from both flows so cancelAll can dispose them together.
     */
    private CompositeDisposable disposables;
    /**
     * One template per id, keeping the first bean seen for that id; created lazily by addAssets.
     */
    private Map<Integer, TemplatePreviewBean> previewMap;
    /**
     * Every template from every addAssets batch in arrival order, duplicates included.
     */
    private List<TemplatePreviewBean> templateList;

    /**
     * 预览视频下载
     */
    private ObservableSource previewDownloadFlow(final List urls,
                                   final AtomicInteger atomicInteger,
                                   final LoadListener loadListener, String url) throws Exception {
        // Observable.create defers the download until flatMap subscribes; each subscription starts
        // one request and pushes its saved File into that emitter.
        return Observable.create(emitter -> downloadPreviewFile(url, urls, atomicInteger, loadListener, emitter));
    }

    /**
     * 保存到远程地址
     */
    private File saveResponseToFile(final String url, ResponseBody body) throws Exception {
        // Writes the body to the path getRemotePath derives from the URL and returns the written
        // file.
        return FileUtils.downloadFile(body, getRemotePath(url));
    }

    /**
     * 下载Zip 然后保存到远程地址
     * 保存到远程地址
     */
    private void downloadZipAndUnzip(final String url,
                                     final List urls, final AtomicInteger atomicInteger, final LoadListener loadListener,
                                     ObservableEmitter emitter, final String zipPath) throws Exception {
        // Downloads one zip, writes it to zipPath, and starts unzipping once every URL in urls has
        // produced a file.
        loader.downloadFile(url)
                .subscribeOn(Schedulers.io())
                // 下载完毕后同时保存文件到本地
                .map(body -> FileUtils.downloadFile(body, zipPath))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<File>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // The inner request's subscription joins the shared set, so cancelAll
                        // stops the transfer itself and not just the outer stream.
                        disposables.add(disposable);

                    }
                    @Override
                    public void onNext(@NonNull File value) {
                        emitter.onNext(value);
                        // urls and atomicInteger are shared by every flow of one downloadZip call,
                        // so the count reaching the list size marks the last file; with one zip
                        // URL the first file does it. Without a listener the zip stays saved but
                        // is never unzipped.
                        if (urls.size() == atomicInteger.incrementAndGet()) {
                            // 全部下载完毕后，开始解压
                            if (loadListener != null) {
                                unzipInBackground(value, loadListener);
                            }
                        }
                    }
                    @Override
                    public void onError(@NonNull Throwable e) {
                        emitter.onError(e);
                    }
                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 保存到本地地址
     */
    private File saveFileFromResponse(final String url, ResponseBody body) throws Exception {
        return FileUtils.downloadFile(body, getLocalPath(url));
    }

    /**
     * 保存到本地地址
     */
    private void downloadPreviewFile(final String url,
                                     final List urls,
                                     final AtomicInteger atomicInteger,
                                     final LoadListener loadListener,
                                     ObservableEmitter emitter) throws Exception {
        loader.downloadFile(url)
                .subscribeOn(Schedulers.io())
                // 下载完毕后同时保存文件到本地
                .map(body -> FileUtils.downloadFile(body, getLocalPath(url)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<File>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        disposables.add(disposable);
                    }
                    @Override
                    public void onNext(@NonNull File value) {
                        emitter.onNext(value);
                        // Example with two video URLs: the first file raises the count to 1 and is
                        // only passed on; the second raises it to 2, equal to the size, so the
                        // listener receives that second file's path.
                        if (urls.size() == atomicInteger.incrementAndGet()) {
                            // 全部下载完毕后
                            if (loadListener != null) {
                                loadListener.onLoadComplete(value.getPath());
                            }
                        }
                    }
                    @Override
                    public void onError(@NonNull Throwable e) {
                        emitter.onError(e);
                    }
                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Unzips into the current template's folder; an IOException is printed and reported to no
     * caller.
     */
    private void unzipToAssetDir(final File zipFile) {
        final String destination = getAssetFolder();
        try {
            FileUtils.unzip(zipFile, destination);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports the template folder beside the zip, not the zip path, e.g. "42.zip" gives
     * getAssetFolder() + "42" of the template it was downloaded for.
     */
    private void notifyLoadComplete(final LoadListener listener, File zipFile) {
        listener.onLoadComplete(zipFile.getPath().substring(0, zipFile.getPath().lastIndexOf(".zip")));
    }

    private void unzipInBackground(File zipFile, LoadListener<String> listener) {

        // The zip is unzipped into its own folder. An IOException fails the task, so it reaches
        // the fail callback.
        TaskRunner.getDeferredManager().when(() -> {
            final String destination = zipFile.getParent() + File.separator;
            try {
                FileUtils.unzip(zipFile, destination);
            } catch (IOException e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            }
        }).fail(listener::onLoadFail).done(voi -> notifyLoadComplete(listener, zipFile));
    }

    public static class InstanceHolder {
        /**
         * The static block assigns this once, when getInstance first touches the holder class; the
         * JVM runs class initialization only once even under concurrent first calls.
         */
        private static AssetManager INSTANCE;

        private InstanceHolder() {
        }

        static {
            // 构造具体实例
            INSTANCE = new AssetManager();
        }

        public static AssetManager get() {
            return INSTANCE;
        }

    }

    private AssetManager() {
        // All template folders live under this directory, which FileUtils returns after creating
        // it if needed.
        assetRoot = FileUtils.getOrCreateDir("/ae");
        this.loader = AssetsRepository.getInstance();
        disposables = new CompositeDisposable();
    }

    private void collectVideoUrls(TemplatePreviewBean previewBean, List<String> list) {
        // A missing, empty or literal "null" URL means the template has no preview video, so
        // nothing is collected.
        if (previewBean.getVideoUrl() == null || previewBean.getVideoUrl().isEmpty()
                || previewBean.getVideoUrl().equalsIgnoreCase("null")) {
            return;
        }
        // 收集预览视频地址
        final String vUrl = previewBean.getVideoUrl();
        // getVideoPath gives a path only for an existing non-empty video and an empty string
        // otherwise; the URL is queued when isPathExisting rejects that result.
        if (!FileUtils.isPathExisting(getVideoPath())) {
            list.add(vUrl);
        }
    }

    private String getLocalPath(String url) {
        String suffix = url;
        // A URL under the video release prefix keeps only the part after the prefix, so the file
        // lands in the template folder under that relative name; a value without "http" is
        // appended whole.
        if (url.contains("https") || url.contains("http")) {
            String[] strs = url.split("https://video.media.example/release/v1/");
            suffix = strs[1];
        }
        String folder = getAssetFolder();
        return folder + suffix;
    }

    public static AssetManager getInstance() {
        return InstanceHolder.get();
    }

    private void deleteSelectedZip() {
        // getZipPath yields the current template's zip path only when that file exists.
        FileUtils.deleteFile(getZipPath());
    }

    private void deleteVideoFile() {
        FileUtils.deleteFile(getVideoPath());
    }

    private ObservableSource zipDownloadFlow(final List urls,
                               final AtomicInteger atomicInteger,
                               final LoadListener loadListener,
                               String url, String zipPath) throws Exception {
        // Same deferral as previewDownloadFlow, but the target path is fixed by the caller instead
        // of derived per URL.
        return Observable.create(emitter -> downloadZipAndUnzip(url, urls, atomicInteger, loadListener, emitter, zipPath));
    }

    public void cancelAll() {
        if (disposables != null) {
            // clear disposes every tracked subscription and leaves the container usable for later
            // downloads.
            disposables.clear();
        }
    }

    /**
     * 当前选择的模板
     */
    public void setCurrentPreview(TemplatePreviewBean previewBean) {
        // Must be assigned before isZipDownloaded runs, because that check builds its path from
        // currentPreview's folder.
        currentPreview = previewBean;
        // 检查记录
        currentPreview.hasDownLoaded = isZipDownloaded(previewBean.getId());
    }

    /**
     * 删除已下载的模板
     */
    public void deleteZipsAsync() {
        // No callback is attached, so callers learn nothing about when or whether the deletion
        // finished.
        TaskRunner.getDeferredManager().when(() -> {
            deleteSelectedZip();
        });
    }

    public void deleteVideosAsync() {
        TaskRunner.getDeferredManager().when(() -> {
            deleteVideoFile();
        });
    }

    public void downloadZip(LoadListener<String> loadListener) {
        if (currentPreview == null) {
            // With no template selected the listener fails at once with a null throwable and no
            // request starts.
            loadListener.onLoadFail(null);
            return;
        }
        // Counts saved files for this call only; zipDownloadFlow compares it with zipUrl's size to
        // find the last one.
        final AtomicInteger savedCount = new AtomicInteger(0);
        final List<String> zipUrl = new ArrayList<>();
        // Id 42 gives ".../release/v1/42.zip". getRemotePath maps this to getAssetFolder() +
        // "42.zip", the same path isZipDownloaded checks. It is taken now, so a template selected
        // during the download does not move it.
        final String url = "https://ext.assets.example/release/v1/" + currentPreview.getId() + ".zip";
        final String zipPath = getRemotePath(url);
        zipUrl.add(url);
        // The single URL goes through a list so the count-to-size check in zipDownloadFlow ends
        // after one file.
        Observable.fromIterable(zipUrl).
                flatMap(eachUrl -> zipDownloadFlow(zipUrl, savedCount, loadListener, eachUrl, zipPath))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<File>() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Download and file-write failures arrive here; unzip failures reach the
                        // listener from unzipInBackground.
                        if (loadListener != null)
                            loadListener.onLoadFail(e);
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // onPrepare fires on subscription, before any request is sent.
                        disposables.add(disposable);
                        if (loadListener != null)
                            loadListener.onPrepare();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(@NonNull File s) {

                    }
                });
    }

    public void downloadVideos(LoadListener<String> loadListener) {
        if (currentPreview == null) {
            loadListener.onLoadFail(null);
            return;
        }
        final AtomicInteger savedCount = new AtomicInteger(0);
        final List<String> videoUrls = new ArrayList<>();
        collectVideoUrls(currentPreview, videoUrls);

        // Nothing to fetch, either no video URL or the local check passed, so the listener
        // completes at once with a null result and never receives onPrepare.
        if (videoUrls.size() == 0) {
            if (loadListener != null) {
                loadListener.onLoadComplete(null);
            }
            return;
        }

        Observable.fromIterable(videoUrls)
                .flatMap(url -> previewDownloadFlow(videoUrls, savedCount, loadListener, url))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<File>() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (loadListener != null) loadListener.onLoadFail(e);
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        disposables.add(disposable);
                        if (loadListener != null) loadListener.onPrepare();

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(@NonNull File s) {

                    }
                });
    }

    public String getRemotePath(String url) {
        String suffix = url;
        if (url.contains("https") || url.contains("http")) {
            // Same mapping as getLocalPath but for the asset release prefix; downloadZip and
            // isZipDownloaded rely on it placing the zip inside the template folder.
            String[] strs = url.split("https://ext.assets.example/release/v1/");
            suffix = strs[1];
        }
        String folder = getAssetFolder();
        return folder + suffix;
    }

    public String getPreviewPath(int id) {
        // This is the folder notifyLoadComplete reports after unzipping, so callers can find an
        // unpacked template by its id.
        return getAssetFolder() + id;
    }

    public TemplatePreviewBean getCurrentPreview() {
        return currentPreview;
    }

    public Map<Integer, TemplatePreviewBean> getPreviewMap() {
        return previewMap;
    }

    public Map<Integer, TemplatePreviewBean> addAssets(AssetsInfoBean<TemplatePreviewBean> assets) {
        // Both collections appear on the first call only, so getPreviewMap and getTemplateList
        // return null until then.
        if (previewMap == null) {
            previewMap = new HashMap<>();
        }

        if (templateList == null) {
            templateList = new ArrayList<>();
        }

        // Every bean is appended to the list, while the map keeps the first bean per id. Example:
        // two batches both holding id 7 give two list entries but one map entry, the first bean.
        templateList.addAll(assets.getAssets());

        for (TemplatePreviewBean previewTemplateBean : assets.getAssets()) {
            if (!previewMap.containsKey(previewTemplateBean.getId())) {
                previewMap.put(previewTemplateBean.getId(), previewTemplateBean);
            }
        }
        Logger.error("AssetManager", "mPreviewTemplateMap: " + previewMap);
        Logger.error("AssetManager", "mTemplateList: " + templateList.toString());
        // Returns the live map field itself, so callers see later additions.
        return previewMap;
    }

    public List<TemplatePreviewBean> getTemplateList() {
        return templateList;
    }

    public List<TemplatePreviewBean> getOtherTemplates(TemplatePreviewBean exclude) {

        List<TemplatePreviewBean> newList = new ArrayList<>();
        // Reads templateList, which addAssets creates; matching is by id, so every entry sharing
        // the excluded id is dropped.
        for (TemplatePreviewBean template : templateList) {
            if (template.getId() != exclude.getId()) {
                newList.add(template);
            }
        }
        return newList;
    }

    public String getAssetFolder() {
        // Reads currentPreview without a null check, so a template must be selected before any
        // path helper except getVideoPath.
        return assetRoot + "/" + this.currentPreview.getFolder() + "/";
    }

    public String getVideoPath() {
        if (currentPreview == null) return "";
        String folder = getAssetFolder();
        String video = currentPreview.getVideo();
        String templateVideoPath = folder + video;
        File file = new File(templateVideoPath);
        // A zero-length file counts as missing.
        if (file.exists() && file.length() != 0) {
            return templateVideoPath;
        }
        // The unusable file is deleted on a background task while the empty string returns at
        // once.
        TaskRunner.getDeferredManager().when(() -> {
            file.delete();
        });
        return "";
    }

    public String getZipPath() {
        String folder = getAssetFolder();
        String path = folder + currentPreview.getId() + ".zip";
        File file = new File(path);
        if (file.exists()) {
            return path;
        }
        return "";
    }

    public boolean isZipDownloaded(int id) {
        // Only the id varies; the folder still comes from currentPreview, so a zip is found only
        // in the selected template's folder.
        String path = getAssetFolder() + id + ".zip";
        File file = new File(path);
        return file.exists();
    }
}
