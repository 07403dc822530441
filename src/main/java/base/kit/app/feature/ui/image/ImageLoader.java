/*
 * Singleton that decodes images on a two-thread pool and posts them to ImageViews on the main
 * thread. Each public method wraps its source in a Callable and passes it to load. load records
 * the key as the view's latest request, runs the source, optionally crops and rounds the result,
 * and sets it only if the key is still current. load and the posted check both use the latest map,
 * so load should be called from the main thread, where the check runs.
 */
package base.kit.app.feature.ui.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads images into views off the main thread: remote covers (a GIF shows its first frame), local
 * photos, and a frame of local videos. When a view is given a new image before the last one
 * arrived, only the newest is shown.
 */
public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();
    /**
     * At most two images decode at once; further requests wait in submission order.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Weak keys let a discarded view be collected without its entry being removed; the value is
     * the url or path most recently asked for that view.
     */
    private final Map<ImageView, String> latest = new WeakHashMap<>();
    private final OkHttpClient client = new OkHttpClient();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Shows placeholder, then the image at url cropped to width x height.
     */
    public void loadImage(String url, ImageView view, int width, int height, @DrawableRes int placeholder) {
        loadRoundedImage(url, view, width, height, placeholder, 0);
    }

    /**
     * As loadImage, with corners rounded by radius pixels.
     */
    public void loadRoundedImage(String url, ImageView view, int width, int height, @DrawableRes int placeholder, int radius) {
        // The placeholder stays when the download or decode fails, because a null result is never
        // set.
        view.setImageResource(placeholder);
        load(view, url, () -> {
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                byte[] bytes = response.body().bytes();
                // A non-success status gives null instead of decoding an error body;
                // try-with-resources closes the response either way.
                return response.isSuccessful() ? BitmapFactory.decodeByteArray(bytes, 0, bytes.length) : null;
            }
        }, width, height, radius);
    }

    /**
     * A photo, or a frame of a video, from a file.
     */
    public void loadLocalImage(Context context, String path, ImageView view) {
        load(view, path, () -> {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            // A file that does not decode as an image is tried as a video, and a small frame
            // thumbnail is taken.
            return bitmap != null ? bitmap : ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
        }, 0, 0, 0);
    }

    /**
     * A photo from a file, decoded at 1/sampleSize of its size.
     */
    public void loadThumbnail(Context context, String path, ImageView view, int sampleSize) {
        load(view, path, () -> {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sampleSize of 4 decodes a 4000x3000 photo at about 1000x750.
            options.inSampleSize = sampleSize;
            return BitmapFactory.decodeFile(path, options);
        }, 0, 0, 0);
    }

    private void load(ImageView view, String key, Callable<Bitmap> source, int width, int height, int radius) {
        // Recorded before the work starts, so an older request that finishes later no longer
        // matches and is dropped.
        latest.put(view, key);
        executor.execute(() -> {
            Bitmap bitmap;
            try {
                // Any exception from the source, network errors included, gives null, so the view
                // keeps whatever it already shows.
                bitmap = source.call();
            } catch (Exception e) {
                bitmap = null;
            }
            if (bitmap != null && width > 0 && height > 0) {
                // extractThumbnail scales and centre-crops to exactly width x height; local loads
                // pass 0 and keep their decoded size.
                bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height);
            }
            if (bitmap != null && radius > 0) {
                bitmap = round(bitmap, radius);
            }
            final Bitmap result = bitmap;
            mainHandler.post(() -> {
                // Compares against the view's key at delivery time, so a view that was re-bound to
                // another url, as in a recycled list, ignores this result.
                if (result != null && key.equals(latest.get(view))) {
                    view.setImageBitmap(result);
                }
            });
        });
    }

    private static Bitmap round(Bitmap source, int radius) {
        // Draws the source through a shader into a new bitmap of the same size, so pixels outside
        // the rounded rectangle stay transparent.
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(output).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        return output;
    }
}
