/*
 * Draws a resizable crop window over the image this ImageView displays, dims the area around it,
 * and cuts the matching region out of a bitmap supplied through setOriginBitmap. The window's four
 * edges live in the static CropWindow constants rather than in the view, so every drawing, touch
 * and cropping method reads and writes that one shared state. Each layout pass measures where the
 * bitmap sits on screen and resets the window to an inset of that area. A touch-down picks an edge
 * near the finger, each move drags it within the bitmap's bounds, and lifting releases it; the
 * third-lines grid shows only while an edge is held.
 */
package com.jalvomex.videoeditor.common.crop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import app.crop.model.CropWindowEdge;
import app.crop.util.CropWindowUtils;
import app.kit.core.common.crop.window.CropWindow;
import app.video.maker.common.util.ScreenUtils;

public class CropImageView extends AppCompatImageView {

    private Paint borderPaint;
    private Paint gridPaint;
    private Paint cornerPaint;
    private Paint overlayPaint;

    private float touchThreshold;//手指触摸范围
    private float cornerSize;//裁剪区域四角矩形宽度
    private float cornerPadding;//裁剪区域四角矩形边至裁剪区域距离
    private float cornerLength;//裁剪区域四角矩形边长

    private float offsetX = 0, offsetY = 0;
    /**
     * Holds the on-screen bounds of the displayed bitmap, clipped to the view, not the crop window
     * itself; it limits edge drags and bounds the dimmed overlay.
     */
    private RectF cropRect = new RectF();

    /**
     * Gap between the finger and the grabbed edge, captured on touch-down so the edge keeps that
     * distance while dragged instead of jumping under the finger.
     */
    private PointF touchOffset = new PointF();
    /**
     * Edge being dragged, or null when no drag is in progress; onDraw also uses it to decide
     * whether to draw the guidelines.
     */
    private CropWindowEdge activeHandle;

    /**
     * Source for getCroppedImage, which cuts from this bitmap using the displayed drawable's
     * matrix, so both need the same pixel size for the region to line up.
     */
    private Bitmap originBitmap;

    public CropImageView(Context context) {
        super(context);
        init(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void drawOverlay(Canvas canvas) {
        float left = CropWindow.LEFT.getCoordinate();
        float top = CropWindow.TOP.getCoordinate();
        float right = CropWindow.RIGHT.getCoordinate();
        float bottom = CropWindow.BOTTOM.getCoordinate();

        // Four strips between the bitmap bounds and the window (top, bottom, then left and right
        // between them), each kept one pixel clear of the window edge so they do not cover the
        // border.
        canvas.drawRect(cropRect.left, cropRect.top, cropRect.right, top - 1f, overlayPaint);
        canvas.drawRect(cropRect.left, bottom + 1f, cropRect.right, cropRect.bottom, overlayPaint);
        canvas.drawRect(cropRect.left, top - 1f, left - 1f, bottom + 1f, overlayPaint);
        canvas.drawRect(right + 1f, top - 1f, cropRect.right, bottom + 1f, overlayPaint);
    }

    private void drawBorder(@NonNull Canvas canvas) {
        final float left = CropWindow.LEFT.getCoordinate();
        final float top = CropWindow.TOP.getCoordinate();
        final float right = CropWindow.RIGHT.getCoordinate();
        final float bottom = CropWindow.BOTTOM.getCoordinate();
        canvas.drawRect(left, top, right, bottom, borderPaint);

    }

    private void drawCorners(@NonNull Canvas canvas) {
        final float left = CropWindow.LEFT.getCoordinate();
        final float top = CropWindow.TOP.getCoordinate();
        final float right = CropWindow.RIGHT.getCoordinate();
        final float bottom = CropWindow.BOTTOM.getCoordinate();

        final float offset = cornerSize;
        // Both values can be negative, which moves the marks inside the window: if dp2px gives 4,
        // 2 and 11, cornerOffset is (2 - 4) / 2 - 6 = -7 and cornerExtension is 2 - 2 - 6 = -6.
        final float cornerOffset = (cornerPadding - offset) / 2 - 6;
        final float cornerExtension = cornerPadding - offset / 2 - 6;

        // With those values the top-left mark is a vertical line at left + 7 from top + 6 to top +
        // 11 and a horizontal line at top + 7 from left + 6 to left + 11; the other three corners
        // mirror it.
        final float cond1x_start = left - cornerOffset;
        final float cond1x_end = left + cornerLength;
        final float cond1y_start = top - cornerExtension;
        final float cond1y_end = top - cornerOffset;
        canvas.drawLine(cond1x_start, cond1y_start, cond1x_start, top + cornerLength, cornerPaint);
        canvas.drawLine(left - cornerExtension, cond1y_end, cond1x_end, cond1y_end, cornerPaint);
        final float cond2x_start = right + cornerOffset;
        final float cond2x_end = right - cornerLength;
        final float cond2y_start = top - cornerExtension;
        final float cond2y_end = top - cornerOffset;
        canvas.drawLine(cond2x_start, cond2y_start, cond2x_start, top + cornerLength, cornerPaint);
        canvas.drawLine(right + cornerExtension, cond2y_end, cond2x_end, cond2y_end, cornerPaint);
        final float cond3x_start = left - cornerOffset;
        final float cond3x_end = left + cornerLength;
        final float cond3y_start = bottom + cornerExtension;
        final float cond3y_end = bottom + cornerOffset;
        canvas.drawLine(cond3x_start, cond3y_start, cond3x_start, bottom - cornerLength, cornerPaint);
        canvas.drawLine(left - cornerExtension, cond3y_end, cond3x_end, cond3y_end, cornerPaint);
        final float cond4x_start = right + cornerOffset;
        final float cond4x_end = right - cornerLength;
        final float cond4y_start = bottom + cornerExtension;
        final float cond4y_end = bottom + cornerOffset;
        canvas.drawLine(cond4x_start, cond4y_start, cond4x_start, bottom - cornerLength, cornerPaint);
        canvas.drawLine(right + cornerExtension, cond4y_end, cond4x_end, cond4y_end, cornerPaint);
    }

    private void drawGuidelines(@NonNull Canvas canvas) {
        final float left = CropWindow.LEFT.getCoordinate();
        final float top = CropWindow.TOP.getCoordinate();
        final float right = CropWindow.RIGHT.getCoordinate();
        final float bottom = CropWindow.BOTTOM.getCoordinate();

        // Splits the window into thirds: a window from 100 to 400 gives vertical lines at 200 and
        // 300, and the rows are found the same way from the height.
        final float oneThirdCropWidth = CropWindow.getWidth() / 3;
        final float x1 = left + oneThirdCropWidth;
        canvas.drawLine(x1, top, x1, bottom, gridPaint);
        final float x2 = right - oneThirdCropWidth;
        canvas.drawLine(x2, top, x2, bottom, gridPaint);
        final float oneThirdCropHeight = CropWindow.getHeight() / 3;
        final float y1 = top + oneThirdCropHeight;
        canvas.drawLine(left, y1, right, y1, gridPaint);
        final float y2 = bottom - oneThirdCropHeight;
        canvas.drawLine(left, y2, right, y2, gridPaint);
    }

    private void init(@NonNull Context context) {
        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(ScreenUtils.dp2px(context, 2));
        borderPaint.setColor(Color.parseColor("#FFFFFF"));

        gridPaint = new Paint();
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(ScreenUtils.dp2px(context, 1));
        gridPaint.setColor(Color.parseColor("#FFFFFF"));

        cornerPaint = new Paint();
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setStrokeWidth(ScreenUtils.dp2px(context, 2));
        cornerPaint.setColor(Color.WHITE);

        overlayPaint = new Paint();
        overlayPaint.setColor(Color.parseColor("#99000000"));
        // setAlpha replaces the alpha channel from the color string, so 150 of 255 is the opacity
        // that applies.
        overlayPaint.setAlpha(150);

        // Distance in pixels within which a touch counts as grabbing an edge.
        touchThreshold = ScreenUtils.dp2px(context, 24);

        cornerSize = ScreenUtils.dp2px(context, 4);
        cornerPadding = ScreenUtils.dp2px(context, 2);
        cornerLength = ScreenUtils.dp2px(context, 11);
    }

    private void resetCropRect(@NonNull RectF bitmapRect) {
        // Insets the window by 15% of the bitmap's size on each side: a bitmap spanning 0 to 1000
        // horizontally gives a window from 150 to 850.
        float horizontalPadding = 0.15f * bitmapRect.width();
        float verticalPadding = 0.15f * bitmapRect.height();
        CropWindow.LEFT.initCoordinate(bitmapRect.left + horizontalPadding);
        CropWindow.TOP.initCoordinate(bitmapRect.top + verticalPadding);
        CropWindow.RIGHT.initCoordinate(bitmapRect.right - horizontalPadding);
        CropWindow.BOTTOM.initCoordinate(bitmapRect.bottom - verticalPadding);

    }

    private void onTouchDown(float x, float y) {
        float left = CropWindow.LEFT.getCoordinate();
        float top = CropWindow.TOP.getCoordinate();
        float right = CropWindow.RIGHT.getCoordinate();
        float bottom = CropWindow.BOTTOM.getCoordinate();
        // A null result means no edge was close enough, so moves are ignored until the next
        // touch-down.
        activeHandle = CropWindowUtils.getTargetEdge(x, y, left, top, right, bottom, touchThreshold);
        if (activeHandle != null) {
            // Fills touchOffset with the finger's distance from the chosen edge; moves add it back
            // to the finger position.
            CropWindowUtils.getTouchOffset(activeHandle, x, y, left, top, right, bottom, touchOffset);
            invalidate();
        }
    }

    private void onTouchMove(float x, float y) {
        if (activeHandle == null) {
            return;
        }
        // The handle applies the new position to the shared CropWindow, with the bitmap bounds
        // passed as the limit.
        activeHandle.updateCropWindow(x + touchOffset.x, y + touchOffset.y, cropRect);
        invalidate();
    }

    private void onTouchUp() {
        if (activeHandle != null) {
            activeHandle = null;
            // Redraws so the guidelines, which show only while dragging, disappear.
            invalidate();
        }
    }

    //=====================API
    public void setOriginBitmap(Bitmap bitmap) {
        originBitmap = bitmap;
    }

    /**
     * Returns null when the view shows no BitmapDrawable; setOriginBitmap must have been called
     * before this, since the cut is taken from originBitmap.
     */
    public Bitmap getCroppedImage() {
        Drawable drawable = getDrawable();
        if (drawable == null || !(drawable instanceof BitmapDrawable)) {
            return null;
        }
        // matrix为imageview的
        float[] matrixValues = new float[9];
        getImageMatrix().getValues(matrixValues);
        float scaleX = matrixValues[Matrix.MSCALE_X];
        float scaleY = matrixValues[Matrix.MSCALE_Y];
        float transX = matrixValues[Matrix.MTRANS_X];
        float transY = matrixValues[Matrix.MTRANS_Y];

        // The translation is taken back out, whether the image overflows the view (negative) or is
        // letterboxed in it (positive). Example: transX -200, window left 100, scale 0.5 gives
        // bitmap x 600; transX 50, window left 100, scale 0.5 gives bitmap x 100.
        float deltaX = -transX;
        float deltaY = -transY;

        Bitmap original = originBitmap;
        float left = (deltaX + CropWindow.LEFT.getCoordinate()) / scaleX;
        float top = (deltaY + CropWindow.TOP.getCoordinate()) / scaleY;
        // Clamps the size so the region stays inside the bitmap: window width 400 at scale 0.5 is
        // 800 pixels, but with the left at 600 in a 1000-wide bitmap only 400 remain.
        float width = Math.min(CropWindow.getWidth() / scaleX, original.getWidth() - left);
        float height = Math.min(CropWindow.getHeight() / scaleY, original.getHeight() - top);
        // The casts truncate toward zero, so fractional positions and sizes round down.
        return Bitmap.createBitmap(original, (int) left, (int) top, (int) width, (int) height);
    }

    /**
     * Returns an empty rect when no drawable is set, which leaves the window at zero size after a
     * layout.
     */
    private RectF getBitmapRect() {
        final Drawable drawable = getDrawable();
        if (drawable == null) {
            return new RectF();
        }

        // Get image matrix values and place them in an array.
        final float[] matrixValues = new float[9];
        getImageMatrix().getValues(matrixValues);
        // Extract the scale and translation values from the matrix.
        final float scaleX = matrixValues[Matrix.MSCALE_X];
        final float scaleY = matrixValues[Matrix.MSCALE_Y];
        final float transX = matrixValues[Matrix.MTRANS_X];
        final float transY = matrixValues[Matrix.MTRANS_Y];

        // Get the width and height of the original bitmap.
        final int intrinsicWidth = drawable.getIntrinsicWidth();
        final int intrinsicHeight = drawable.getIntrinsicHeight();
        // Calculate the dimensions as seen on screen.
        final int scaledWidth = Math.round(intrinsicWidth * scaleX);
        final int scaledHeight = Math.round(intrinsicHeight * scaleY);
        // Get the bitmap's bounding Rectangle.

        final float left = Math.max(transX, 0);
        final float top = Math.max(transY, 0);
        final float right = Math.min(left + scaledWidth, getWidth());
        final float bottom = Math.min(top + scaledHeight, getHeight());
        final RectF bitmapRect = new RectF(left, top, right, bottom);
        return bitmapRect;
    }


    //============Override
    @Override
    public void onDraw(Canvas canvas) {
        // The image is drawn first so the guidelines, border, corners and overlay all sit on top
        // of it.
        super.onDraw(canvas);
        if (activeHandle != null) {
            drawGuidelines(canvas);
        }
        drawBorder(canvas);
        drawCorners(canvas);
        drawOverlay(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs on every layout pass, so any layout puts the window back to the default 15% inset
        // and drops the user's adjustment.
        cropRect = getBitmapRect();
        resetCropRect(cropRect);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        // getAction is not masked, so secondary-pointer events fall to the default branch and are
        // not handled.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(event.getX(), event.getY());
                // Returning true on down is what makes the view receive the rest of the gesture.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Hands the gesture back to the parent once the finger lifts or the gesture is
                // cancelled.
                getParent().requestDisallowInterceptTouchEvent(false);
                onTouchUp();
                return true;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(event.getX(), event.getY());
                // Stops the parent, such as a scrolling container, from taking over the gesture
                // while an edge is dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            default:
                return false;
        }
    }
}
