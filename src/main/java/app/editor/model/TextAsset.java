/*
 * Renders one editable text slot of a template on a Canvas and passes style edits to an
 * SXTextCanvas built from the asset JSON. The constructor reads the slot's "max" value and its
 * "area" rectangle from the "ui" object. draw stacks a bitmap below the text and another above it,
 * and picks them by template version. Each setter changes the text canvas and then redraws the
 * group given to the latest onTap. buildJson saves the rendered text as a PNG for export.
 */
package app.editor.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.quaveren.sxvideoengine.SXTextCanvas;

import app.graphics.matrix.Size;

import java.io.File;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class TextAsset extends AssetElement implements TextEditable {
    public SXTextCanvas textCanvas;
    public AssetModel assetModel;
    public Bitmap bitmap;
    public Paint paint;
    private final int maxCount;
    private final int[] area;
    private final Rect areaRect;
    private TemplateController tappedGroup;

    public TextAsset(String folder, JSONObject asset, Bitmap bitmap, AssetDelegate delegate, Size size, AssetModel model) throws JSONException {
        super(folder, asset.getJSONObject("ui"), delegate, size);
        assetModel = model;
        JSONObject ui = asset.getJSONObject("ui");
        this.bitmap = bitmap;
        maxCount = ui.getInt("max");
        area = toIntArray(ui.getJSONArray("area"));
        // area holds x, y, width and height, so [10, 20, 100, 50] gives Rect(10, 20, 110, 70).
        areaRect = new Rect(area[0], area[1], area[0] + area[2], area[1] + area[3]);

        // A yellow 2px stroke outlines the text area. RotatedTextAsset reuses the same paint for
        // its edit bounds.
        paint = new Paint();
        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.YELLOW);

        textCanvas = new SXTextCanvas(asset.toString());
    }

    @Override
    public void setStrokeColor(int color) {
        textCanvas.setStrokeColor(color);
        notifyGroup();
    }

    @Override
    public String getText() {
        return textCanvas.getContent();
    }

    @Override
    public void setStrokeWidth(int width) {
        textCanvas.setStrokeWidth(width);
        notifyGroup();
    }

    @Override
    public void setFillColor(int color) {
        textCanvas.setFillColor(color);
        notifyGroup();
    }

    @Override
    public void setText(String text) {
        textCanvas.setContent(text);
        notifyGroup();
    }

    /**
     * Returns the "max" value read from the ui JSON.
     */
    @Override
    public int getType() {
        return maxCount;
    }

    @Override
    public void draw(Canvas canvas, int pxOffset) {
        drawBackground(canvas);
        drawContent(canvas);
        drawForeground(canvas);
    }

    @Override
    public JSONObject buildJson(String folder) throws JSONException {
        return new JSONObject().put("main_file", resolveKey(folder));
    }

    @Override
    public String resolveKey(String folder) {
        // A fresh UUID on each call means every export writes a new PNG instead of overwriting an
        // earlier one.
        String path = new StringBuilder().append(folder).append(File.separator).append(UUID.randomUUID()).append(".png").toString();
        textCanvas.saveToPath(path);
        return path;
    }

    @Override
    public boolean containsPoint(PointF point) {
        // Coordinates are truncated to int, and Rect.contains excludes the right and bottom edges.
        // With area [10, 20, 100, 50], the point (110, 30) misses.
        return areaRect.contains((int) point.x, (int) point.y);
    }

    @Override
    public void onTap(TemplateController group) {
        tappedGroup = group;
        // Stores the group so that later setter calls can invalidate its views. Until the first
        // tap, notifyGroup does nothing.
        delegate.onSizeChanged(this);
    }

    public void drawBackground(Canvas canvas) {
        // Templates older than 1.5.6 draw frontBitmap under the text and nothing over it. From
        // 1.5.6 on, backBitmap goes under the text and drawForeground puts frontBitmap over it.
        drawBitmapLayer(canvas, assetModel.template.version.compareTo(new Version("1.5.6")) < 0 ? frontBitmap : backBitmap);
    }

    public void drawBitmapLayer(Canvas canvas, Bitmap bitmap) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
    }

    @Override
    public void setTypeface(Typeface typeface) {
        textCanvas.setFont(typeface);
        notifyGroup();
    }

    public void drawForeground(Canvas canvas) {
        drawBitmapLayer(canvas, assetModel.template.version.compareTo(new Version("1.5.6")) < 0 ? null : frontBitmap);
    }

    public void drawContent(Canvas canvas) {
        canvas.drawRect(areaRect, paint);
        textCanvas.draw(canvas);
    }

    public String getFillColor() {
        try {
            // A missing "fill" key makes getString throw, and that is turned into a null return.
            return assetModel.element.ui.getString("fill");
        } catch (JSONException e) {
            return null;
        }
    }

    public String getStrokeColor() {
        try {
            return assetModel.element.ui.getString("stroke");
        } catch (JSONException e) {
            return null;
        }
    }

    public void notifyGroup() {
        if (tappedGroup != null) {
            tappedGroup.invalidateViews();
        }
    }
}
