/*
 * A text layer whose bitmap is rendered by the text library from the layer's ui JSON. Each setter
 * writes its value into that JSON, re-renders the bitmap and notifies the group, so the JSON
 * drives what is drawn. buildJson separately exports the text, font, colors and stroke as an
 * attribute object. drawContent draws an optional box path and then places the bitmap using the
 * render offset followed by the inherited transform.
 */
package app.editor.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.Log;

import com.quaveren.sxvideoengine.SXTextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.graphics.matrix.Size;

public class TextAnimationModel extends RotatedTextAsset {
    private static final String TAG = "TextAnimationModel";
    public String fillColor;
    public String strokeColor;
    private String text;
    private String fontFile;
    /**
     * Passed to every render call and applied as a translation in drawContent.
     */
    private float[] offset = new float[]{0, 0};
    private float strokeWidth;
    private Path clipPath;
    private Matrix matrix;
    /**
     * Reused by every buildJson call, so each export overwrites the previous values.
     */
    private final JSONObject attributes;
    private final JSONObject uiJson;

    public TextAnimationModel(String folder, JSONObject asset, Bitmap bitmap, AssetDelegate delegate, Size target, AssetModel assetModel) throws JSONException {
        super(folder, asset, bitmap, delegate, target, assetModel);
        this.matrix = new Matrix();
        uiJson = asset.getJSONObject("ui");
        if (editBounds != null) {
            // box_text defaults to true. A box is built only when the template defines editBounds.
            final boolean boxText = uiJson.optBoolean("box_text", true);

            if (boxText) {
                clipPath = new Path();
                clipPath.addRect(editBounds.left, editBounds.top, editBounds.right, editBounds.bottom, Path.Direction.CCW);
                // Maps the box from text space into canvas space with the inherited transform.
                clipPath.transform(transform);
            }
        }

        attributes = new JSONObject();
        text = uiJson.getString("default");
        fontFile = delegate.getAssetName();
        // The font path and strokeOverFill = false are written into the JSON before the first
        // render.
        uiJson.put("font_file", fontFile);
        uiJson.put("strokeOverFill", false);
        this.bitmap = SXTextUtils.drawText(uiJson.toString(), fontFile, offset);
    }

    @Override
    public void setFillColor(int color) {
        // The mask drops alpha. For example, 0x80FF0000 becomes "#FF0000".
        this.fillColor = String.format("#%06X", (0xFFFFFF & color));
        try {
            uiJson.put("fill", fillColor);
            this.bitmap = SXTextUtils.drawText(uiJson.toString(), fontFile, offset);
            notifyGroup();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setStrokeColor(int color) {
        this.strokeColor = String.format("#%06X", (0xFFFFFF & color));
        try {
            uiJson.put("stroke", strokeColor);
            this.bitmap = SXTextUtils.drawText(uiJson.toString(), fontFile, offset);
            notifyGroup();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setStrokeWidth(int strokeWidth) {
        try {
            this.strokeWidth = strokeWidth;
            // The JSON key here is "width", while buildJson exports the same value as
            // "stroke_width".
            uiJson.put("width", strokeWidth);
            this.bitmap = SXTextUtils.drawText(uiJson.toString(), fontFile, offset);
            notifyGroup();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setText(String text) {
        // A null text is ignored, which leaves the current text and bitmap unchanged.
        if (text != null) {
            this.text = text;
            try {
                uiJson.put("default", text);
                this.bitmap = SXTextUtils.drawText(uiJson.toString(), fontFile, offset);
                Log.d(TAG, "setText: ");
                notifyGroup();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public JSONObject buildJson(String folder) throws JSONException {

        // Fill and stroke stay null until set. org.json's put with a null value removes the key,
        // so those entries are then absent.
        attributes.put("text", text);
        attributes.put("font_file", fontFile);
        attributes.put("fill", fillColor);
        attributes.put("stroke", strokeColor);
        attributes.put("stroke_width", strokeWidth);
        attributes.put("stroke_over_fill", false);
        JSONObject object = new JSONObject();
        // getInt throws if the ui JSON has no "type" entry.
        object.put("type", uiJson.getInt("type"));
        object.put("attr", attributes);

        return object;
    }

    @Override
    public void setTypeface(Typeface typeface) {
        // Only logs a warning and leaves the font unchanged; fonts change through setFontFile by
        // path.
        Log.w(TAG, "setTypeface: 字符动画只支持字体路径");
    }

    @Override
    public void drawContent(Canvas canvas) {
        matrix.reset();
        // The offset is applied first, in text space, and then the transform maps the result to
        // the canvas.
        matrix.preTranslate(offset[0], offset[1]);
        matrix.postConcat(transform);

        if (clipPath != null) {
            // The box is drawn with the inherited paint beneath the text bitmap.
            canvas.drawPath(clipPath, paint);
        }

        canvas.drawBitmap(bitmap, matrix, null);
    }

    /**
     * This is not part of TextEditable, so it must be called on this class directly.
     */
    public void setFontFile(String fontFile) {
        try {
            this.fontFile = fontFile;
            uiJson.put("font_file", fontFile);
            this.bitmap = SXTextUtils.drawText(uiJson.toString(), fontFile, offset);
            notifyGroup();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
