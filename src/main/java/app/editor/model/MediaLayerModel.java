/*
 * Holds one template media slot and draws the user's image or video frame inside it. The
 * constructor turns the template's anchor, position, scale, rotation and opacity into a matrix and
 * a bounds rectangle. loadImage or loadVideo then swaps in a bitmap and refits the matrix to cover
 * those bounds, and touch gestures post-edit that same matrix. draw renders the layer on the
 * editing canvas, while buildJson goes through resolveKey to export either a rendered PNG or a
 * composited MP4 clip. A layer must be tapped before later loads will invalidate its views.
 */
package app.editor.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.media.MediaMetadataRetriever;
import android.util.Log;

import com.quaveren.sxvideoengine.SXCompositor;
import com.quaveren.sxvideoengine.SXRenderListener;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import app.graphics.matrix.Size;
import app.graphics.matrix.TransformMatrix;

public class MediaLayerModel extends AssetLayerModel {

    /**
     * The "p", "a" and "s" arrays are read as x, y pairs, and only elements 0 and 1 are used.
     */
    private final int[] position;
    private final int[] anchor;
    private final float[] scale;
    private final double opacity;
    /**
     * Starts at the template opacity, but each load resets it to full alpha.
     */
    private final Paint bitmapPaint;
    private final double rotation;
    /**
     * Measured in frames; resolveKey divides it by the template frame rate.
     */
    private final int duration;
    /**
     * This is the axis-aligned box of the target size under the template transform. It is fixed
     * after construction and used for clipping, hit-testing and fitting.
     */
    private final RectF bounds;
    private Bitmap bitmap;
    /**
     * The current bitmap-to-canvas transform. updateMatrix and the gesture callbacks both rewrite
     * it.
     */
    private Matrix matrix;
    /**
     * Stays the inverse of the constructor's transform even after updateMatrix or gestures change
     * matrix.
     */
    private Matrix inverseMatrix;
    /**
     * Set only by onTap; the load methods use it to repaint.
     */
    private TemplateController tappedGroup;

    private Paint dimPaint;
    private Paint activePaint;
    /**
     * The source path, mute flag and start time are kept so resolveKey can composite the clip on
     * export.
     */
    private boolean isVideo;
    private String sourcePath;
    private boolean muted;
    private float startTime;

    public MediaLayerModel(String root, JSONObject ui, Bitmap bitmap, AssetDelegate delegate, Size targetSize, AssetModel assetModel) throws JSONException {
        super(root, ui, delegate, targetSize, assetModel);
        this.bitmap = bitmap;
        this.duration = ui.getInt("duration");
        this.position = toIntArray(ui.getJSONArray("p"));
        this.anchor = toIntArray(ui.getJSONArray("a"));
        this.rotation = ui.getDouble("r");
        this.scale = toFloatArray(ui.getJSONArray("s"));
        this.opacity = ui.getDouble("t");

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setFilterBitmap(true);
        // Opacity 0..1 is scaled to alpha 0..255. For example, t = 0.5 gives (int) 127.5 = 127.
        bitmapPaint.setAlpha((int) (opacity * 255));

        TransformMatrix transformMatrix = new TransformMatrix();
        // The template rotation is in degrees and is converted here.
        transformMatrix.setTransformation(new PointF(anchor[0], anchor[1]),
                new PointF(position[0], position[1]),
                new PointF(scale[0], scale[1]),
                (float) Math.toRadians(rotation));
        matrix = transformMatrix.toMatrix();
        inverseMatrix = new Matrix();
        matrix.invert(inverseMatrix);

        bounds = new RectF(0, 0, targetSize.getWidth(), targetSize.getHeight());
        // mapRect replaces the rectangle with the bounding box of its mapped corners, so any
        // rotation enlarges it.
        matrix.mapRect(bounds);

        dimPaint = new Paint();
        // 102 of 255, about 40% opacity, used to dim layers that are not being edited.
        dimPaint.setAlpha(102);

        this.activePaint = bitmapPaint;
    }

    /**
     * Replaces the template transform with a bitmap-to-canvas mapping and drops any gesture edits.
     * Without a bitmap, e.g. a file that could not be decoded, the transform is left as it is.
     */
    private void updateMatrix() {
        if (bitmap == null) {
            return;
        }
        // Example: 1080x1920 bounds and a 1000x1000 bitmap give scaleX 1.08 and scaleY 1.92, so
        // scale is 1.92. The scaled width is 1920, and the x offset is left + (1080 - 1920) / 2 =
        // left - 420.
        float dstWidth = bounds.width();
        float dstHeight = bounds.height();
        int srcWidth = bitmap.getWidth();
        int srcHeight = bitmap.getHeight();

        float scaleX = dstWidth / srcWidth;
        float scaleY = dstHeight / srcHeight;

        // center crop: cover the bounds and center the bitmap in them
        float scale = Math.max(scaleX, scaleY);
        matrix.reset();
        matrix.postTranslate(bounds.left + (dstWidth - srcWidth * scale) / 2, bounds.top + (dstHeight - srcHeight * scale) / 2);
        // preScale puts the scale before the translation, so the bitmap is scaled first and then
        // shifted into place.
        matrix.preScale(scale, scale);
    }

    @Override
    public int getDuration() {
        return duration;
    }

    @Override
    public void loadImage(String path) {
        isVideo = false;
        // decodeFile returns null for an undecodable file. updateMatrix then keeps the old
        // transform, and draw skips the bitmap.
        bitmap = BitmapFactory.decodeFile(path);
        // This overrides the template opacity for user content.
        bitmapPaint.setAlpha(255);
        updateMatrix();
        // tappedGroup is set only by onTap. Before that, no view is invalidated.
        if (tappedGroup != null) {
            tappedGroup.invalidateViews();
        }
    }

    @Override
    public void loadVideo(String path, boolean muted, float startTime) {
        sourcePath = path;
        this.muted = muted;
        this.startTime = startTime;
        isVideo = true;

        bitmapPaint.setAlpha(255);
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // getFrameAtTime takes microseconds, so seconds are multiplied by 1,000,000. For
            // example, 1.5 s becomes 1,500,000.
            bitmap = retriever.getFrameAtTime((long) (startTime * 1000 * 1000));
        } finally {
            try {
                // Released in finally so the retriever is freed even when setDataSource throws.
                retriever.release();
            } catch (IOException ignored) {
            }
        }
        updateMatrix();
        if (tappedGroup != null) {
            tappedGroup.invalidateViews();
        }
    }

    @Override
    public void draw(Canvas canvas, int level) {

        // activePaint persists as a field, so it is reset on every draw before any dimming is
        // chosen.
        activePaint = bitmapPaint;
        if (backBitmap != null) {
            // Drawn with no paint, so at full opacity and never dimmed.
            canvas.drawBitmap(backBitmap, 0, 0, null);
        }

        // Layers above the level being edited are dimmed. For example, level 1 with index 3 dims;
        // level -1 dims nothing.
        if (level >= 0 && level < index) {
            activePaint = dimPaint;
        }

        if (bitmap != null) {
            // Other layers are clipped to their slot. The layer being edited draws its whole
            // bitmap so the user sees the parts outside the slot while adjusting.
            if (level != index) {
                canvas.save();
                canvas.clipRect(bounds);
                canvas.drawBitmap(bitmap, matrix, activePaint);
                canvas.restore();
            } else {
                canvas.drawBitmap(bitmap, matrix, activePaint);
            }
        }

        if (frontBitmap != null) {

            // Whenever level > 0 the front image is dimmed, even for the edited layer. At level 0
            // or below it keeps the paint chosen above.
            if (level > 0) {
                activePaint = dimPaint;
            }

            canvas.drawBitmap(frontBitmap, 0, 0, activePaint);
        }
    }

    @Override
    public JSONObject buildJson(String clipPath) throws JSONException {
        // Each call writes a new output file through resolveKey.
        return new JSONObject().put("main_file", resolveKey(clipPath));
    }

    @Override
    public String resolveKey(String root) {

        if (!isVideo) {
            // Renders the current framing into a layer-sized canvas. bitmapPaint is fully opaque
            // after any load.
            Bitmap b = Bitmap.createBitmap(size.getWidth(), size.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(b);
            canvas.drawBitmap(bitmap, matrix, bitmapPaint);
            // A random file name keeps repeated exports from overwriting each other.
            String path = root + File.separator + UUID.randomUUID() + ".png";
            saveBitmap(b, path);
            return path;
        } else {
            String dstPath = new StringBuilder().append(root)
                    .append(File.separator)
                    .append(UUID.randomUUID())
                    .append(".mp4")
                    .toString();

            // Copies matrix, then maps it back through the template's inverse. This expresses the
            // user's fit and gestures in the layer's own space without altering the live matrix.
            Matrix m = new Matrix(matrix);
            m.postConcat(inverseMatrix);
            // The last argument is true when audio should be kept, that is, when the clip is not
            // muted.
            SXCompositor compositor = new SXCompositor(sourcePath, dstPath, m, !muted);
            compositor.setWidth(size.getWidth());
            compositor.setHeight(size.getHeight());
            compositor.setStartTime(startTime);
            // Frames divided by frame rate gives seconds. For example, 150 frames at 30 gives 5.
            compositor.setDuration(duration / assetModel.template.frameRate);
            compositor.setBitrateFactor(1.0f);
            compositor.setRenderListener(new SXRenderListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onUpdate(int progress) {

                }

                @Override
                public void onFinish(boolean success, String msg) {
                    Log.d("TEST", new StringBuilder().append("mediaUiModel clip finish: ").append(dstPath).toString());
                }

                @Override
                public void onCancel() {

                }
            });

            // dstPath is returned once run returns; the listener only logs completion.
            compositor.run();
            return dstPath;
        }
    }


    @Override
    public boolean containsPoint(PointF point) {
        // Uses the constructor bounds, so gestures do not move the hit area.
        return bounds.contains(point.x, point.y);
    }

    @Override
    public void onRotate(float degree, float px, float py) {
        matrix.postRotate(degree, px, py);
    }

    @Override
    public void onScale(float sx, float sy, float px, float py) {
        matrix.postScale(sx, sy, px, py);
    }

    @Override
    public void onScroll(float dx, float dy) {
        // Scroll distances are the previous position minus the current one, so they are negated to
        // move the image with the finger.
        matrix.postTranslate(-dx, -dy);
    }

    @Override
    public void onTap(TemplateController group) {
        this.tappedGroup = group;
        // The group is stored first so that a load triggered by the delegate can invalidate its
        // views.
        this.delegate.onTemplateReady(this);
    }
}
