/*
 * Clips an image view's drawing to a rounded rectangle, with the image center-cropped to fill it.
 * The constructor fixes the radius once; each onDraw rebuilds the clip path from the current width
 * and height before the image is drawn, so the corners follow any size change.
 */
package com.jalvomex.videoeditor.videostatusapp.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A template cover: an image view with rounded corners.
 */
public class CornersGifView extends AppCompatImageView {
    private final Path clip = new Path();
    private final float radius;

    public CornersGifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8 dp in pixels: at density 2.0 the radius is 16 px.
        radius = 8 * context.getResources().getDisplayMetrics().density;
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        clip.addRoundRect(0, 0, getWidth(), getHeight(), radius, radius, Path.Direction.CW);
        canvas.clipPath(clip);
        super.onDraw(canvas);
    }
}
