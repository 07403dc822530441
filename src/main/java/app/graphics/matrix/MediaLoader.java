/*
 * Process-wide cache of the device's images, videos and audio read from MediaStore, plus the
 * current selection and a list of pending paths. Each load method returns at once with onComplete
 * when its list is already filled. Otherwise it clears the list and queues a query on
 * AsyncTask.SERIAL_EXECUTOR, so queries run one at a time on a background thread and the listener
 * is called from that thread. The other methods work on the cached beans in place: they set or
 * clear their selected and added flags by matching paths or by indexOf, group them by parent
 * folder, or reset audio cut ranges.
 */
package app.graphics.matrix;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.jalvomex.videoeditor.videostatusapp.R;
import com.jalvomex.videoeditor.videostatusapp.base.XApp;
import com.jalvomex.videoeditor.videostatusapp.model.bean.MediaEntityBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 媒体缓存，加载并管理图片、视频和音频列表。
 */
public class MediaLoader {

    /**
     * Created lazily by getInstance and reset to null by release.
     */
    private static MediaLoader instance;

    /**
     * MIME-type prefixes used to sort query rows and beans by type; the gif constant is matched
     * against the end of a MIME type instead.
     */
    private static final String TYPE_VIDEO = "video";
    private static final String TYPE_IMAGE = "image";
    private static final String TYPE_AUDIO = "audio";
    private static final String TYPE_GIF = "gif";

    /**
     * Monitor for the double-checked creation in getInstance only; the load methods lock on the
     * instance itself.
     */
    private static Object lock = new Object();

    /**
     * Column names looked up by position: 0 id, 1 file path, 2 MIME type, 3 duration, 4 display
     * name, 5 width, 6 height. queryImages and loadVideos both read through these indices, so
     * reordering the array changes which column each bean field gets.
     */
    private static final String[] IMAGE_PROJECTION = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.DURATION, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT};

    /**
     * loadAudios reads only indices 0 to 4 of this array and looks each one up by column name in a
     * query that requests all columns.
     */
    private static final String[] AUDIO_PROJECTION = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.DURATION, MediaStore.Images.Media.DISPLAY_NAME,  MediaStore.Audio.Media.ALBUM_ID, MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT};

    //===== 预设颜色 =====
    public static int[] COLORS = {
        Color.parseColor("#494949"),
        Color.parseColor("#ffffff"),
        Color.parseColor("#eacd72"),
        Color.parseColor("#c51e39"),
        Color.parseColor("#4ffdff"),
        Color.parseColor("#5baacd"),
        Color.parseColor("#3094b3"),
        Color.parseColor("#398fde"),
        Color.parseColor("#3964b4"),
        Color.parseColor("#e7cb2a"),
        Color.parseColor("#222222"),
        Color.parseColor("#a5b261"),
        Color.parseColor("#8aa420"),
        Color.parseColor("#31b070"),
        Color.parseColor("#1b7d53"),
        Color.parseColor("#fbb7cc"),
        Color.parseColor("#f15d8a"),
        Color.parseColor("#c55399"),
        Color.parseColor("#6f389f"),
        Color.parseColor("#195170"),
        Color.parseColor("#1d2088"),
        Color.parseColor("#7e9a0b"),
        Color.parseColor("#68019e"),
        Color.parseColor("#31004a")
    };

    /**
     * The context given to the first getInstance call; the query methods use its ContentResolver,
     * and release sets it to null.
     */
    private Context context;

    /**
     * videos, images and audios are filled by their load methods newest first, and a non-empty
     * list is what makes a later load return at once without querying.
     */
    public List<MediaEntityBean> videos = new ArrayList<>();

    public List<MediaEntityBean> images = new ArrayList<>();
    public List<MediaEntityBean> audios = new ArrayList<>();
    /**
     * Beans the user has chosen; setSelected replaces this list object, so code holding an older
     * reference keeps a list that was emptied.
     */
    public List<MediaEntityBean> selected = new ArrayList<>();

    /**
     * Paths waiting to be matched against the cached lists; the applyPending methods mark matching
     * beans as added and remove each matched path, leaving unmatched ones for a later call.
     */
    public List<String> pendingPaths = new ArrayList<>();

    /**
     * Bitmaps held here until recycleBitmaps recycles and removes them.
     */
    public List<Bitmap> bitmaps = new ArrayList<>();

    /**
     * Returns the array itself, not a copy, so writing into it changes the columns later loads
     * read.
     */
    public static String[] getMediaProjection() {
        return IMAGE_PROJECTION;
    }

    private MediaLoader(Context context) {
        this.context = context;
    }

    public static String[] getAudioProjection() {
        return AUDIO_PROJECTION;
    }

    /**
     * 获取缓存实例。
     */
    public static MediaLoader getInstance(Context context) {
        // The outer test skips locking once the instance exists; the inner test stops two threads
        // that both passed the outer one from each creating an instance. Only the first caller's
        // context is kept, and later context arguments are ignored.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new MediaLoader(context);
                }
            }
        }
        return instance;
    }

    /**
     * Runs on the serial executor, queued by loadImages; it re-checks the context because release
     * may have set it to null after the task was queued.
     */
    private void queryImages(final OnMediaLoadListener onLoadMediaListener) {
        Cursor cursor = null;
        try {
            Context context = this.context;
            // A missing context or ContentResolver reports onEmpty without touching the cached
            // list.
            if (context == null || context.getContentResolver() == null) {
                onLoadMediaListener.onEmpty();
                return;
            }
            // Cleared here, in queue order, so a second load queued before this one ran does not
            // add every image twice.
            this.images.clear();
            // A null projection returns every column, and sorting by DATE_ADDED descending leaves
            // images newest first.
            cursor = this.context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        MediaEntityBean mediaEntityBean = new MediaEntityBean();
                        mediaEntityBean.id = cursor.getLong(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[0]));
                        mediaEntityBean.path = cursor.getString(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[1]));
                        mediaEntityBean.type = cursor.getString(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[2]));
                        mediaEntityBean.name = cursor.getString(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[4]));
                        mediaEntityBean.size = cursor.getLong(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[5]));
                        cursor.getLong(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[6]));

                        // A row is kept only when its MIME type starts with image, does not end
                        // with gif, and the value read into size is positive; image/png passes,
                        // image/gif is dropped.
                        if (mediaEntityBean.type.startsWith(TYPE_IMAGE) && !mediaEntityBean.type.endsWith(TYPE_GIF) && mediaEntityBean.size > 0) {
                            this.images.add(mediaEntityBean);
                        }
                    } while (cursor.moveToNext());
                    // onComplete fires whenever the cursor had at least one row, even if the
                    // filter kept none, so images can be empty on completion.
                    onLoadMediaListener.onComplete();

                    return;
                } else {
                    onLoadMediaListener.onEmpty();
                    return;
                }
            }
            onLoadMediaListener.onEmpty();
        } catch (Exception e) {
            e.printStackTrace();
            onLoadMediaListener.onEmpty();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public void loadVideos(final OnMediaLoadListener onLoadMediaListener) {
        // The size check runs outside the lock, so a filled cache answers at once on the caller's
        // thread, while a fresh load answers later on the executor's thread.
        if (videos.size() != 0) {

            onLoadMediaListener.onComplete();
            return;
        }

        synchronized (this) {
            if (this.videos != null) {
                this.videos.clear();
            }

            // The task runs only after any load queued before it; it clears videos again when it
            // starts so rows are not appended to what a load that ran in between produced.
            AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
                Cursor cursor;

                @Override
                public void run() {
                    try {
                        MediaLoader.this.videos.clear();
                        // Unlike the image and audio queries, this one asks only for the
                        // IMAGE_PROJECTION columns, sorted newest first.
                        this.cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaLoader.getMediaProjection(), null, null, MediaStore.Images.ImageColumns.DATE_ADDED + " DESC");
                        if (this.cursor != null) {
                            if (this.cursor.getCount() > 0) {
                                this.cursor.moveToFirst();
                                do {
                                    MediaEntityBean mediaEntityBean = new MediaEntityBean();
                                    mediaEntityBean.id = this.cursor.getLong(this.cursor.getColumnIndexOrThrow(MediaLoader.getMediaProjection()[0]));
                                    mediaEntityBean.path = this.cursor.getString(this.cursor.getColumnIndexOrThrow(MediaLoader.getMediaProjection()[1]));
                                    mediaEntityBean.type = this.cursor.getString(this.cursor.getColumnIndexOrThrow(MediaLoader.getMediaProjection()[2]));
                                    mediaEntityBean.duration = this.cursor.getLong(this.cursor.getColumnIndexOrThrow(MediaLoader.getMediaProjection()[3]));
                                    mediaEntityBean.name = this.cursor.getString(this.cursor.getColumnIndexOrThrow(MediaLoader.getMediaProjection()[4]));
                                    // Keeps rows whose MIME type starts with video and whose
                                    // duration is non-zero, so a clip reported with duration 0 is
                                    // left out.
                                    if (mediaEntityBean.type.startsWith(MediaLoader.TYPE_VIDEO) && 0 != mediaEntityBean.duration) {
                                        MediaLoader.this.videos.add(mediaEntityBean);
                                    }
                                } while (this.cursor.moveToNext());
                                // As with images, completion is reported whenever the cursor had
                                // rows, even if none passed the filter.
                                onLoadMediaListener.onComplete();
                            } else {
                                onLoadMediaListener.onEmpty();
                            }
                        } else {
                            onLoadMediaListener.onEmpty();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        onLoadMediaListener.onEmpty();
                    } finally {
                        if (this.cursor != null) {
                            this.cursor.close();
                        }
                    }
                }
            });
        }
    }

    /**
     * Clears and nulls images and videos, empties selected but keeps that list, and nulls the
     * singleton and the context, so the next getInstance call builds a new loader with the context
     * it is given; audios, pendingPaths and bitmaps are left as they are.
     */
    public void release() {
        if (this.images != null) {
            this.images.clear();
            this.images = null;
        }

        if (this.videos != null) {
            this.videos.clear();
            this.videos = null;
        }
        if (this.selected != null) {
            this.selected.clear();
        }
        if (instance != null) {
            instance = null;
        }
        if (context != null) {
            context = null;
        }
    }

    public void recycleBitmaps() {
        if (this.bitmaps != null) {
            // Walks from the end so removing index i never shifts an entry not yet visited; each
            // bitmap is recycled before it is dropped, leaving the list empty.
            for (int i = this.bitmaps.size() - 1; i >= 0; i--) {
                this.bitmaps.get(i).recycle();
                this.bitmaps.remove(i);
            }
        }
    }

    public void setSelected(List<MediaEntityBean> list) {
        // The old list is emptied before the new one is stored by reference, not copied.
        if (this.selected.size() > 0) {
            this.selected.clear();
        }
        this.selected = list;
    }

    public void clearSelection() {
        // Resets selected, selectedPosition to -1 and added on every cached image and then every
        // cached video, and finally empties selected; audios are not touched.
        for (int i = 0; i < this.images.size(); i++) {
            if (this.images.get(i).selected) {
                this.images.get(i).selected = false;
                this.images.get(i).selectedPosition = -1;
            }
            if (this.images.get(i).added) {
                this.images.get(i).added = false;
            }
        }
        for (int i = 0; i < this.videos.size(); i++) {
            if (this.videos.get(i).selected) {
                this.videos.get(i).selected = false;
                this.videos.get(i).selectedPosition = -1;
            }
            if (this.videos.get(i).added) {
                this.videos.get(i).added = false;
            }
        }

        this.selected.clear();
    }

    public void resetImageStates() {
        // Unlike clearSelection, this leaves selectedPosition as it is and touches only images.
        for (int i = 0; i < this.images.size(); i++) {
            if (this.images.get(i).added) {
                this.images.get(i).added = false;
            }

            if (this.images.get(i).selected) {
                this.images.get(i).selected = false;
            }
        }
    }

    /**
     * Returns the item's index in videos or images, or -1 in three cases: both lists are empty,
     * the type is neither video nor image, or indexOf finds no equal item.
     */
    public int deselectMedia(MediaEntityBean mediaEntityBean) {
        int i;
        if (this.videos.size() == 0 && this.images.size() == 0) {
            return -1;
        }
        // indexOf compares through the bean's equals method; only the cached bean's selected flag
        // is cleared, its selectedPosition stays, and audio beans fall through to -1.
        if (mediaEntityBean.type.startsWith(TYPE_VIDEO)) {
            int indexOf = this.videos.indexOf(mediaEntityBean);
            if (indexOf != -1 && indexOf < this.videos.size()) {
                this.videos.get(indexOf).selected = false;
                return indexOf;
            }
        } else if (mediaEntityBean.type.startsWith(TYPE_IMAGE) && (i = this.images.indexOf(mediaEntityBean)) != -1 && i < this.images.size()) {
            this.images.get(i).selected = false;
            return i;
        }
        return -1;
    }

    public void clearSelectedList() {
        for (int i = 0; i < this.selected.size(); i++) {
            this.selected.get(i).selected = false;
        }
        this.selected.clear();
    }

    public boolean deselectByPath(String path) {
        // At least one list must be non-empty. Paths compare case-insensitively, and only the first
        // match is cleared. Any path that is not an image is searched for in videos.
        if ((this.images.size() != 0 || this.videos.size() != 0) && !"".equalsIgnoreCase(path)) {
            if (FileUtils.isImageFile(path)) {
                for (int i = 0; i < this.images.size(); i++) {
                    if (this.images.get(i).path.equalsIgnoreCase(path)) {
                        this.images.get(i).selected = false;
                        return true;
                    }
                }
                return false;
            }
            for (int i = 0; i < this.videos.size(); i++) {
                if (this.videos.get(i).path.equalsIgnoreCase(path)) {
                    this.videos.get(i).selected = false;
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    public void resetVideoStates() {
        // The same reset as resetImageStates, applied to the cached videos.
        for (int i = 0; i < this.videos.size(); i++) {
            if (this.videos.get(i).added) {
                this.videos.get(i).added = false;
            }

            if (this.videos.get(i).selected) {
                this.videos.get(i).selected = false;
            }
        }
    }

    public void applyPendingImages() {
        if (this.pendingPaths.size() == 0) {
            return;
        }
        // Walks from the end so pendingPaths.remove(index) never shifts an entry still to be
        // visited. Example: for [a, v, c] where isVideoFile accepts only v and only a is a cached
        // image path, c stays unmatched, v is skipped, and a is marked added and removed, leaving
        // [v, c].
        for (int index = this.pendingPaths.size() - 1; index >= 0; index--) {
            String path = this.pendingPaths.get(index);
            if (!"".equalsIgnoreCase(path) && !FileUtils.isVideoFile(path)) {
                for (int i = 0; i < this.images.size(); i++) {
                    if (this.images.get(i).path.equalsIgnoreCase(path)) {
                        this.images.get(i).added = true;
                        this.pendingPaths.remove(index);
                        // break stops at the first matching image, so when images holds the same
                        // path twice only the first is marked.
                        break;
                    }
                }
            }
        }
    }

    public void applyPendingVideos() {
        if (this.pendingPaths.size() == 0) {
            return;
        }
        // Mirrors applyPendingImages: only paths isVideoFile accepts are matched, against videos,
        // and each matched path is removed.
        for (int index = this.pendingPaths.size() - 1; index >= 0; index--) {
            String path = this.pendingPaths.get(index);
            if (!"".equalsIgnoreCase(path) && FileUtils.isVideoFile(path)) {
                for (int i = 0; i < this.videos.size(); i++) {
                    if (this.videos.get(i).path.equalsIgnoreCase(path)) {
                        this.videos.get(i).added = true;
                        this.pendingPaths.remove(index);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Searches the list that matches the MIME prefix, comparing through the bean's equals; any
     * other type, or no equal bean, gives -1.
     */
    public int indexOfMedia(MediaEntityBean mediaEntityBean) {
        if (mediaEntityBean.type.startsWith(TYPE_VIDEO)) {
            return this.videos.indexOf(mediaEntityBean);
        }
        if (mediaEntityBean.type.startsWith(TYPE_IMAGE)) {
            return this.images.indexOf(mediaEntityBean);
        }
        if (mediaEntityBean.type.startsWith(TYPE_AUDIO)) {
            return this.audios.indexOf(mediaEntityBean);
        }
        return -1;
    }

    public void applySelectedImages() {
        if (this.selected.size() == 0) {
            return;
        }
        // Walks selected from the end; an entry whose path matches a cached image marks that image
        // selected and is removed from selected, so afterwards selected holds only videos, empty
        // paths and images not in the cache.
        for (int index = this.selected.size() - 1; index >= 0; index--) {
            String path = this.selected.get(index).path;
            if (!"".equalsIgnoreCase(path) && !FileUtils.isVideoFile(path)) {
                for (int i = 0; i < this.images.size(); i++) {
                    if (this.images.get(i).path.equalsIgnoreCase(path)) {
                        this.images.get(i).selected = true;
                        this.selected.remove(index);
                        break;
                    }
                }
            }
        }
    }

    public void applySelectedVideos() {
        if (this.selected.size() == 0) {
            return;
        }
        // The video counterpart: a matched entry marks the cached video selected and leaves
        // selected, so running both apply methods removes every entry found in either cache.
        for (int index = this.selected.size() - 1; index >= 0; index--) {
            String path = this.selected.get(index).path;
            if (!"".equalsIgnoreCase(path) && FileUtils.isVideoFile(path)) {
                for (int i = 0; i < this.videos.size(); i++) {
                    if (this.videos.get(i).path.equalsIgnoreCase(path)) {
                        this.videos.get(i).selected = true;
                        this.selected.remove(index);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Returns the live list, so paths added through it are what applyPendingImages and
     * applyPendingVideos later match.
     */
    public List<String> getPendingPaths() {
        return this.pendingPaths;
    }

    /**
     * Any type other than image or video groups audios. The map starts with an entry under the
     * all_photo string holding every item of that type, then one entry per parent directory name
     * in first-seen order, which LinkedHashMap keeps. Folders are keyed by name only, so /a/Camera
     * and /b/Camera share one entry; with no items the map is empty.
     */
    public LinkedHashMap<String, List<MediaEntityBean>> groupByFolder(String type) {

        LinkedHashMap<String, List<MediaEntityBean>> folders = new LinkedHashMap<>();

        ArrayList<String> folderNames = new ArrayList<>();
        // allMedia is a new list filled from the cache, so the all entry is a separate list object
        // from images, videos or audios, though the beans inside are shared.
        ArrayList<MediaEntityBean> allMedia = new ArrayList<>();

        if (type.equals(TYPE_IMAGE)) {
            allMedia.addAll(this.images);
        } else if (type.equals(TYPE_VIDEO)) {
            allMedia.addAll(this.videos);
        } else {
            allMedia.addAll(this.audios);
        }

        if (allMedia.size() > 0) {
            folders.put(XApp.getAppContext().getString(R.string.all_photo), allMedia);

            Iterator<MediaEntityBean> it = allMedia.iterator();

            while (it.hasNext()) {
                MediaEntityBean next = it.next();
                // Beans with an empty path, a file that no longer exists, or no parent directory
                // appear only in the all entry.
                if (!TextUtils.isEmpty(next.path)) {

                    File file = new File(next.path);
                    if (file.exists()) {
                        File parentFile;
                        try {
                            parentFile = file.getParentFile();
                            if (parentFile == null) {
                                continue;
                            }
                        } catch (Throwable th) {
                            continue;
                        }
                        String name = parentFile.getName();
                        if (!TextUtils.isEmpty(name)) {
                            // folderNames holds exactly the folder keys added so far, so
                            // folders.get(name) is non-null in this branch.
                            if (folderNames.contains(name)) {

                                folders.get(name).add(next);
                            } else {
                                folderNames.add(name);

                                List<MediaEntityBean> folderMedia = new ArrayList<>();
                                folderMedia.add(next);

                                folders.put(name, folderMedia);
                            }
                        }
                    }
                }
            }
        }
        return folders;
    }

    /**
     * Resets every audio's cut range to the whole clip, e.g. a track of duration 180000 gets start
     * 0 and end 180000, and returns the live list rather than a copy.
     */
    public List<MediaEntityBean> resetAudioCuts() {
        if (this.audios != null) {
            for (MediaEntityBean next : this.audios) {
                next.cutStartTime = 0;
                next.cutEndTime = next.duration;
                next.hasCutDuration = false;
            }
        }
        return this.audios;
    }

    public List<MediaEntityBean> getImages() {
        return this.images;
    }

    public List<Bitmap> getBitmaps() {
        return this.bitmaps;
    }

    public List<MediaEntityBean> getSelected() {
        return this.selected;
    }

    public List<MediaEntityBean> getVideos() {
        return this.videos;
    }

    public void loadAudios(final OnMediaLoadListener onLoadMediaListener) {
        if (audios.size() != 0) {
            onLoadMediaListener.onComplete();
            return;
        }

        synchronized (this) {
            if (this.audios != null) {
                this.audios.clear();
            }

            AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
                Cursor cursor;

                @Override
                public void run() {
                    try {
                        MediaLoader.this.audios.clear();
                        // Requests all columns; the fields below are found by name through
                        // AUDIO_PROJECTION.
                        this.cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Audio.Media.DATE_ADDED + " DESC");
                        if (this.cursor != null) {
                            if (this.cursor.getCount() > 0) {

                                this.cursor.moveToFirst();
                                do {

                                    MediaEntityBean mediaEntityBean = new MediaEntityBean();
                                    mediaEntityBean.id = this.cursor.getLong(this.cursor.getColumnIndexOrThrow(MediaLoader.getAudioProjection()[0]));
                                    mediaEntityBean.path = this.cursor.getString(this.cursor.getColumnIndexOrThrow(MediaLoader.getAudioProjection()[1]));
                                    mediaEntityBean.type = this.cursor.getString(this.cursor.getColumnIndexOrThrow(MediaLoader.getAudioProjection()[2]));
                                    mediaEntityBean.duration = this.cursor.getLong(this.cursor.getColumnIndexOrThrow(MediaLoader.getAudioProjection()[3]));
                                    mediaEntityBean.name = this.cursor.getString(this.cursor.getColumnIndexOrThrow(MediaLoader.getAudioProjection()[4]));
                                    // hasLocal is set true on every bean built from this device
                                    // query, whether or not the filter keeps it.
                                    mediaEntityBean.hasLocal = true;

                                    // Keeps rows whose MIME type starts with audio, whose display
                                    // name ends in .mp3 (case-sensitive, so SONG.MP3 is dropped)
                                    // and whose duration exceeds 10000; MediaStore durations are
                                    // milliseconds, so a clip of exactly 10 s is dropped and one
                                    // of 10.001 s is kept.
                                    if (mediaEntityBean.type.startsWith(TYPE_AUDIO) && mediaEntityBean.name.endsWith(".mp3") && mediaEntityBean.duration > 10000) {
                                        MediaLoader.this.audios.add(mediaEntityBean);
                                    }
                                } while (this.cursor.moveToNext());
                                onLoadMediaListener.onComplete();
                            } else {
                                onLoadMediaListener.onEmpty();
                            }
                        } else {
                            onLoadMediaListener.onEmpty();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        onLoadMediaListener.onEmpty();
                    } finally {
                        if (this.cursor != null) {
                            this.cursor.close();
                        }
                    }
                }
            });
        }
    }

    public void loadImages(final OnMediaLoadListener onLoadMediaListener) {
        if (this.images.size() != 0) {
            onLoadMediaListener.onComplete();
            return;
        }

        synchronized (this) {
            if (this.images != null) {
                this.images.clear();
            }

            // Queues queryImages on the same serial executor as the video and audio loads, so only
            // one MediaStore query runs at a time across all three.
            AsyncTask.SERIAL_EXECUTOR.execute(() -> queryImages(onLoadMediaListener));
        }
    }

    /**
     * A load reports through these, on the executor's thread when a query ran, or on the caller's
     * thread when the cache was already filled.
     */
    public interface OnMediaLoadListener {
        void onComplete();

        void onEmpty();
    }
}
