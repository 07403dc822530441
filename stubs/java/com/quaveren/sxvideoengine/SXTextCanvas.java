/*
 * Stand-in for the SX video engine (a native renderer that cannot be had here); see SXTemplateRender.
 */
package com.quaveren.sxvideoengine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The text of a text layer: the asset JSON's ui "default" text, drawn inside its ui "area"
 * [x, y, width, height] with the fill and stroke colours.
 */
public class SXTextCanvas {
    private final int[] area = new int[]{0, 0, 1, 1};
    private String content;
    private int fillColor = Color.WHITE;
    private int strokeColor = Color.BLACK;
    private int strokeWidth;
    private Typeface typeface = Typeface.DEFAULT;

    public SXTextCanvas(String assetJson) {
        JSONObject ui = new JSONObject();
        try {
            ui = new JSONObject(assetJson).optJSONObject("ui");
        } catch (Exception ignored) {
        }
        if (ui == null) {
            ui = new JSONObject();
        }
        content = ui.optString("default", "");
        JSONArray areaJson = ui.optJSONArray("area");
        for (int i = 0; areaJson != null && i < 4 && i < areaJson.length(); i++) {
            area[i] = areaJson.optInt(i);
        }
        if (ui.has("fill")) fillColor = Color.parseColor(ui.optString("fill"));
        if (ui.has("stroke")) strokeColor = Color.parseColor(ui.optString("stroke"));
    }

    public SXTextCanvas(String assetJson, int version) {
        this(assetJson);
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
    }

    public void setStrokeWidth(int width) {
        strokeWidth = width;
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setFont(Typeface typeface) {
        this.typeface = typeface;
    }

    /** Draws the text at the area's place on canvas. */
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.translate(area[0], area[1]);
        drawText(canvas);
        canvas.restore();
    }

    /** Writes the area, with the text drawn in it, as a PNG file. */
    public void saveToPath(String pngPath) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, area[2]), Math.max(1, area[3]), Bitmap.Config.ARGB_8888);
        drawText(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(pngPath)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void drawText(Canvas canvas) {
        Paint paint = SXTextUtils.paint(typeface);
        paint.setTextAlign(Paint.Align.CENTER);
        float x = area[2] / 2f;
        float y = area[3] / 2f - (paint.ascent() + paint.descent()) / 2;
        if (strokeWidth > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            canvas.drawText(content, x, y, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor);
        canvas.drawText(content, x, y, paint);
    }
}
