/*
 * Keeps the app's liked templates and saved videos as LitePal rows, and loads the license and
 * template pages from AssetsRepository. Each row copies template fields (name, cover, folder,
 * description, video, size) so it can be shown without the preview. syncTemplates backfills those
 * fields into older rows once per template, guarded by SdkInitializer flags. Database writes run
 * on TaskRunner's deferred manager, while network loads run on the RxJava io scheduler and report
 * to a LoadListener on the main thread. Every load subscription goes into one CompositeDisposable,
 * which dispose cancels.
 */
package app.ads;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.graphics.matrix.FileUtils;
import app.graphics.matrix.TaskRunner;
import app.loader.listener.LoadListener;
import app.network.api.AssetsRepository;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.jalvomex.videoeditor.videostatusapp.model.bean.AssetsInfoBean;
import com.jalvomex.videoeditor.videostatusapp.model.bean.FavInfo;
import com.jalvomex.videoeditor.videostatusapp.model.bean.LicenseBean;
import com.jalvomex.videoeditor.videostatusapp.model.bean.TemplatePreviewBean;
import com.jalvomex.videoeditor.videostatusapp.model.bean.VideoInfo;

import lib.store.SdkInitializer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

/**
 * 描述：模版数据仓库
 */
public class TemplateRepository {

    /**
     * The instance is created when this holder class is initialized, on the first getInstance
     * call.
     */
    public static class SingletonHolder {

        private static TemplateRepository instance = new TemplateRepository();

        private SingletonHolder() {
        }

        public static TemplateRepository getInstance() {
            return instance;
        }
    }

    private TemplateRepository() {
    }

    public static TemplateRepository getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Shared by every load. Once disposed it stays disposed, and RxJava disposes anything added to
     * it later right away.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Backfills template fields into the like row once per template id. The flag is set before the
     * background work is queued, so the job is tried only once even if it finds no row or fails,
     * and synchronized stops two callers from both passing the check. Only the first row for the
     * id is updated, and only when its template name is empty.
     */
    private synchronized void syncLikeData(final TemplatePreviewBean preview) {
        if (!SdkInitializer.hasFlag("async_like_data_" + preview.getId())) {
            SdkInitializer.setFlag("async_like_data_" + preview.getId());

            TaskRunner.getDeferredManager().when(() -> {
                List<FavInfo> list = LitePal.where("templateId = ?", String.valueOf(preview.getId())).find(FavInfo.class);
                if (list != null && list.size() > 0) {
                    FavInfo favInfo = list.get(0);
                    if (TextUtils.isEmpty(favInfo.getTemplateName())) {
                        favInfo.setTemplateName(preview.getName());
                        favInfo.setTemplateCover(preview.getCover());
                        favInfo.setTemplateFolder(preview.getFolder());
                        favInfo.setTemplateDesc(preview.getDescription());
                        favInfo.setTemplateVideo(preview.getVideo());
                        favInfo.setTemplateWidth(preview.getWidth());
                        favInfo.setTemplateHeight(preview.getHeight());
                        favInfo.update(favInfo.getId());
                    }
                }
            });
        }
    }

    /**
     * Applies the same one-time backfill as syncLikeData to the first saved-video row for the
     * template, under its own flag prefix.
     */
    private synchronized void syncOwnerData(final TemplatePreviewBean preview) {
        if (!SdkInitializer.hasFlag("async_owner_data_" + preview.getId())) {
            SdkInitializer.setFlag("async_owner_data_" + preview.getId());

            TaskRunner.getDeferredManager().when(() -> {
                List<VideoInfo> list = LitePal.where("templateId = ?", String.valueOf(preview.getId())).find(VideoInfo.class);
                if(list != null && list.size() > 0){
                    VideoInfo videoInfo = list.get(0);
                    if (TextUtils.isEmpty(videoInfo.getTemplateName())) {
                        videoInfo.setTemplateName(preview.getName());
                        videoInfo.setTemplateCover(preview.getCover());
                        videoInfo.setTemplateFolder(preview.getFolder());
                        videoInfo.setTemplateDesc(preview.getDescription());
                        videoInfo.setTemplateVideo(preview.getVideo());
                        videoInfo.setTemplateWidth(preview.getWidth());
                        videoInfo.setTemplateHeight(preview.getHeight());
                        videoInfo.update(videoInfo.getId());
                    }
                }
            });
        }
    }

    /**
     * Runs on the caller's thread; toggleFavoriteAsync moves it to the background. An existing row
     * has isFav flipped; with no row, a liked row is inserted on another background task.
     */
    private void toggleFavorite(final TemplatePreviewBean preview) {
        List<FavInfo> list = LitePal.where("templateId = ?", String.valueOf(preview.getId())).find(FavInfo.class);
        if (list != null && list.size() != 0) {
            FavInfo info = list.get(0);
            info.setFav(!info.isFav());
            // LitePal's update skips fields holding their default value, so turning the like off
            // needs setToDefault to write false.
            if (!info.isFav()) {
                info.setToDefault("isFav");
            }
            info.update(info.getId());
        } else {
            addFavoriteAsync(preview);
        }
    }

    /**
     * Likes the template: an unliked row is liked again, and with no row one is inserted.
     */
    private void addFavorite(final TemplatePreviewBean preview) {
        // Does nothing when the template is already liked.
        if (!isFavorite(preview.getId())) {
            List<FavInfo> rows = LitePal.where("templateId = ?", String.valueOf(preview.getId())).find(FavInfo.class);
            // The row from this query is liked again; true is not the default value, so update
            // writes it without setToDefault.
            if (!rows.isEmpty()) {
                rows.get(0).setFav(true);
                rows.get(0).update(rows.get(0).getId());
                return;
            }
            FavInfo favInfo = new FavInfo();
            favInfo.setFav(true);
            favInfo.setTemplateId(preview.getId());
            favInfo.setTemplateName(preview.getName());
            favInfo.setTemplateCover(preview.getCover());
            favInfo.setTemplateFolder(preview.getFolder());
            favInfo.setTemplateDesc(preview.getDescription());
            favInfo.setTemplateVideo(preview.getVideo());
            favInfo.setTemplateWidth(preview.getWidth());
            favInfo.setTemplateHeight(preview.getHeight());
            favInfo.save();

            // The new row already has its template fields, so this flag stops syncLikeData from
            // backfilling it later.
            SdkInitializer.setFlag("async_like_data_" + preview.getId());
        }
    }

    /**
     * Queues both backfills for each template; a template already flagged is skipped inside each
     * call.
     */
    public void syncTemplates(List<TemplatePreviewBean> models) {
        for (TemplatePreviewBean template : models) {
            syncLikeData(template);
            syncOwnerData(template);
        }
    }

    public void toggleFavoriteAsync(final TemplatePreviewBean preview) {
        TaskRunner.getDeferredManager().when(() -> {
            toggleFavorite(preview);
        });
    }

    /**
     * Returns true only when the delete removes exactly one row, the file at path is deleted, and
     * a same-named file exists in the public directory and is deleted. For example, if the row and
     * the path file are removed but there is no public copy, it returns false although both
     * deletions stand.
     */
    public boolean deleteVideo(final VideoInfo videoInfo) {
        boolean deleted = false;
        int deletedRows = LitePal.delete(VideoInfo.class, videoInfo.getId());
        if (deletedRows == 1) {
            if (FileUtils.deleteFile(videoInfo.getPath())) {
                String publicVideoDir = FileUtils.getJalvoMexDir();
                if (publicVideoDir != null) {
                    File videoFile = new File(publicVideoDir, videoInfo.getName());
                    if (videoFile.exists()) {
                        deleted = videoFile.delete();
                    }
                }
            }
        }
        return deleted;
    }

    /**
     * Keeps liked rows that have a template name and whose template id is in the current preview
     * map; none before a page has loaded.
     */
    public List<FavInfo> getFavorites() {
        List<FavInfo> favorites = LitePal.findAll(FavInfo.class);
        List<FavInfo> retList = new ArrayList<>();
        Map<Integer, TemplatePreviewBean> previews = AssetManager.getInstance().getPreviewMap();
        for (FavInfo favorite : favorites) {
            // A favorite whose template is not in the map is left out of the list, but its row is
            // kept.
            if (favorite.isFav() && !TextUtils.isEmpty(favorite.getTemplateName()) && previews != null && previews.containsKey(favorite.getTemplateId())) {
                retList.add(favorite);
            }
        }

        return retList;
    }

    /**
     * Returns all saved-video rows unfiltered, read on the caller's thread.
     */
    public List<VideoInfo> getVideos() {
        return LitePal.findAll(VideoInfo.class);
    }

    /**
     * True when the template's row is liked; a row whose isFav was toggled off is not.
     */
    public boolean isFavorite(int templateId) {
        // Only the first row for the id is read, so a template with several rows is judged by that
        // one.
        List<FavInfo> favInfoList = LitePal.where("templateId = ?", String.valueOf(templateId)).find(FavInfo.class);
        return (favInfoList != null && favInfoList.size() > 0 && favInfoList.get(0).isFav());
    }

    /**
     * Fetches on the io scheduler and calls loadListener on the main thread: onPrepare on
     * subscribe, then onLoadComplete with the result or onLoadFail with the error. onComplete adds
     * nothing.
     */
    public void loadLicense(final LoadListener<LicenseBean> loadListener) {
        AssetsRepository.getInstance().fetchLicense()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LicenseBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                        loadListener.onPrepare();
                    }

                    @Override
                    public void onNext(@NonNull LicenseBean responseBody) {
                        loadListener.onLoadComplete(responseBody);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        loadListener.onLoadFail(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * cacheEnabled chooses the CDN fetch for the page instead of the direct one. Both branches
     * report to loadListener the same way loadLicense does.
     */
    public void loadTemplates(int page, boolean cacheEnabled, final LoadListener<AssetsInfoBean<TemplatePreviewBean>> loadListener) {
        if (cacheEnabled) {
            AssetsRepository.getInstance().fetchTemplatesFromCdn(page)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<AssetsInfoBean<TemplatePreviewBean>>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            disposables.add(d);
                            loadListener.onPrepare();
                        }

                        @Override
                        public void onNext(@NonNull AssetsInfoBean<TemplatePreviewBean> templatePreviewBean) {
                            loadListener.onLoadComplete(templatePreviewBean);
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            loadListener.onLoadFail(e);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            AssetsRepository.getInstance().fetchTemplates(page)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<AssetsInfoBean<TemplatePreviewBean>>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            disposables.add(d);
                            loadListener.onPrepare();
                        }

                        @Override
                        public void onNext(@NonNull AssetsInfoBean<TemplatePreviewBean> templatePreviewBean) {
                            loadListener.onLoadComplete(templatePreviewBean);
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            loadListener.onLoadFail(e);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }


    /**
     * Cancels every load still running, so their listeners get no further calls.
     */
    public void dispose() {
        if (disposables != null) {
            disposables.dispose();
        }
    }

    /**
     * Adds the like on a background task; addFavorite ignores a template that is already liked.
     */
    public void addFavoriteAsync(final TemplatePreviewBean preview) {
        TaskRunner.getDeferredManager().when(() -> {
            addFavorite(preview);
        });
    }

    /**
     * Inserts a saved-video row on a background task and copies the template fields plus
     * orientation. Because the name is already set, syncOwnerData leaves this row alone.
     */
    public void saveVideo(final TemplatePreviewBean preview, final String path, final String name) {
        TaskRunner.getDeferredManager().when(() -> {
            VideoInfo video = new VideoInfo();
            video.setPath(path);
            video.setName(name);
            video.setTemplateId(preview.getId());
            video.setTemplateName(preview.getName());
            video.setLandscape(preview.isLandscape());
            video.setTemplateCover(preview.getCover());
            video.setTemplateFolder(preview.getFolder());
            video.setTemplateDesc(preview.getDescription());
            video.setTemplateVideo(preview.getVideo());
            video.setTemplateWidth(preview.getWidth());
            video.setTemplateHeight(preview.getHeight());
            video.save();
        });
    }


}
