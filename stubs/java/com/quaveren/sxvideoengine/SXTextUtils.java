/*
 * Stand-in for the SX video engine (a native renderer that cannot be had here); see SXTemplateRender.
 */
package com.quaveren.sxvideoengine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class SXTextUtils {

    /**
     * Draws the ui JSON's "default" text with its "fill" and "stroke" colours and "stroke_width" in
     * the given font file (the default font when there is none) into a bitmap just large enough for
     * it. offset receives where the bitmap's corner sits from the text origin.
     */
    public static Bitmap drawText(String uiJson, String fontFile, float[] offset) {
        JSONObject ui;
        try {
            ui = new JSONObject(uiJson);
        } catch (JSONException e) {
            ui = new JSONObject();
        }
        String text = ui.optString("default", "");
        Paint paint = paint(fontFile == null || !new File(fontFile).isFile() ? Typeface.DEFAULT : Typeface.createFromFile(fontFile));
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, bounds.width()), Math.max(1, bounds.height()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        float strokeWidth = (float) ui.optDouble("stroke_width", 0);
        if (strokeWidth > 0 && ui.has("stroke")) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(Color.parseColor(ui.optString("stroke")));
            canvas.drawText(text, -bounds.left, -bounds.top, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor(ui.optString("fill", "#FFFFFF")));
        canvas.drawText(text, -bounds.left, -bounds.top, paint);
        offset[0] = bounds.left;
        offset[1] = bounds.top;
        return bitmap;
    }

    static Paint paint(Typeface typeface) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(typeface);
        paint.setTextSize(48);
        return paint;
    }
}
