/*
 * Models and draws a trim bar for one clip: a cut rectangle between two draggable handles over a
 * row of bars, with the start and end times written above the handles. Pixels and times are tied
 * by ratio: a handle's offset divided by the bar width, times media.duration, gives its time, and
 * setCutRange runs that ratio the other way. The constructor sets times before any size is known;
 * layout(w, h) then sizes everything and re-applies those times in pixels, so layout must run
 * before the handles have usable positions. Each move clamps the cut to the bar and to minWidth,
 * updates time and label, and reports a ratio to the TrimListener.
 */
package app.ads;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import app.common.TimeFormatter;

import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import com.jalvomex.videoeditor.videostatusapp.base.XApp;
import com.jalvomex.videoeditor.videostatusapp.model.bean.MediaEntityBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TrimTimeline {
    private MediaEntityBean media;
    /**
     * Half-heights of the bars, one per lineSpacing step, refilled with random values by each
     * layout.
     */
    private List<Integer> lineHeights = new ArrayList<>();
    /**
     * Area the whole clip spans; its width is the denominator of every time ratio.
     */
    private RectF bounds = new RectF();
    /**
     * Kept part of the clip: bounds shifted inward by startOffset on the left and endOffset on the
     * right.
     */
    private RectF cutRect = new RectF();
    /**
     * Grips just outside the cut on each side, each handleWidth / 1.5 wide and reaching 2 px above
     * and below it.
     */
    private RectF leftHandle = new RectF();
    private RectF rightHandle = new RectF();

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Defaults only; layout overwrites lineSpacing, handleWidth, textY and verticalPadding from
     * the view size.
     */
    private int lineSpacing = 10;
    private int handleWidth = 80;

    private int textY = 20;
    private int verticalPadding = 16;
    private int strokeWidth = 2;
    /**
     * Narrowest cut width in pixels the handles allow.
     */
    private int minWidth = 20;
    public Rect leftTextBounds = new Rect();
    public Rect rightTextBounds = new Rect();
    /**
     * Placeholder labels until resetRects replaces them during construction.
     */
    private String leftText = "11";
    private String rightText = "22";
    /**
     * Pixels the left handle has moved right from bounds.left, zero or more.
     */
    private float startOffset;
    /**
     * Pixels the right handle has moved from bounds.right, zero or negative.
     */
    private float endOffset;
    /**
     * Cut times in the units of media.duration, derived from the offsets.
     */
    private long endTime;
    private long startTime;
    private TrimListener listener;

    public TrimTimeline(MediaEntityBean media) {
        setMedia(media);
    }

    /**
     * Returns to the uncut state: labels, times and offsets cover the whole duration, the cut
     * equals bounds and the handles hug its edges.
     */
    private void resetRects() {
        leftText = "00:00";
        rightText = TimeFormatter.formatMillisClock((int) media.duration);

        startTime = 0;
        endTime = media.duration;
        startOffset = 0;
        endOffset = 0;
        cutRect.left = bounds.left;
        cutRect.top = bounds.top;
        cutRect.right = bounds.right;
        cutRect.bottom = bounds.bottom;

        leftHandle.left = cutRect.left - handleWidth / 1.5f;
        leftHandle.top = cutRect.top - 2;
        leftHandle.right = cutRect.left;
        leftHandle.bottom = cutRect.bottom + 2;

        rightHandle.left = cutRect.right;
        rightHandle.top = cutRect.top - 2;
        rightHandle.right = cutRect.right + handleWidth / 1.5f;
        rightHandle.bottom = cutRect.bottom + 2;
    }

    /**
     * Reports both current ratios together without moving anything, using the same rules as the
     * move methods.
     */
    public void notifyRangeChanged() {
        if (listener != null) {
            float leftRatio = this.startOffset / bounds.width();
            // Ratios under 0.001 snap to 0, so a handle a fraction of a pixel off the edge still
            // reads as the very start.
            if (leftRatio < 0 || leftRatio < 0.001f) {
                leftRatio = 0f;
            }
            // endOffset is the right handle's move from the end, negative or zero.
            float rightRatio = 1.0f - Math.abs(this.endOffset / bounds.width());
            if (rightRatio > 1.0f) {
                rightRatio = 1.0f;
            }
            listener.onRangeChanged(leftRatio, rightRatio);
        }
    }

    public void moveLeftHandle(float step) {
        if (step == 0) return;
        if (cutRect.isEmpty()) return;
        // Nothing to do when pushing past the left edge or shrinking a cut already at minWidth.
        if (cutRect.left == bounds.left && step <= 0) return;
        if (cutRect.width() == minWidth && step >= 0) return;
        // Example: bounds.left 80, cut left 100, step -30: the step clamps to -20 and the cut
        // stops at the edge.
        if (cutRect.left + step < bounds.left) {
            step = bounds.left - cutRect.left;
        }
        // Example: cut from 100 to 130, minWidth 20, step 15: the width would drop to 15, so the
        // step clamps to 10 and the cut becomes 110 to 130.
        if (cutRect.width() - step < minWidth) {
            step = cutRect.right - minWidth - cutRect.left;
        }
        if (!cutRect.isEmpty()) {
            cutRect.left += step;
            leftHandle.offset(step, 0);
            startOffset += step;
        }

        float leftRatio = this.startOffset / bounds.width();
        if (leftRatio < 0 || leftRatio < 0.001f) {
            leftRatio = 0f;
        }
        // Example: bar width 1000, startOffset 250, duration 8000: ratio 0.25 gives startTime
        // 2000.
        startTime = (long) (media.duration * leftRatio);
        leftText = TimeFormatter.formatMillisClock(startTime);
        if (listener != null) {
            listener.onLeftChanged(leftRatio);
        }
    }

    public void moveRightHandle(float offset) {
        if (offset == 0) return;
        if (cutRect.right == bounds.right && offset >= 0) return;
        if (cutRect.right - minWidth == cutRect.left && offset <= 0) return;
        // Mirrors moveLeftHandle's clamping: the right edge may neither pass bounds.right nor come
        // closer than minWidth to the left edge.
        if (cutRect.right + offset > bounds.right) { //靠近右边缘
            offset = bounds.right - cutRect.right;
        }
        if (cutRect.width() + offset < minWidth) {
            offset = cutRect.left + minWidth - cutRect.right;
        }
        if (!cutRect.isEmpty()) {
            cutRect.right += offset;
            rightHandle.offset(offset, 0);
            endOffset += offset;
        }
        // Example: bar width 1000, endOffset -200, duration 8000: ratio 0.8 gives endTime 6400.
        float rightRatio = 1.0f - Math.abs(this.endOffset / bounds.width());
        if (rightRatio > 1.0f) {
            rightRatio = 1.0f;
        }

        endTime = (long) (media.duration * rightRatio);
        rightText = TimeFormatter.formatMillisClock(endTime);
        if (listener != null) {
            listener.onRightChanged(rightRatio);
        }
    }

    public void drawTimeText(Canvas canvas) {
        // Reset first because draw leaves its own style and colour on this shared paint.
        paint.reset();
        paint.setTextSize(CommonUtil.dip2px(XApp.getAppContext(), 10f));
        paint.getTextBounds(leftText, 0, leftText.length(), leftTextBounds);
        paint.getTextBounds(rightText, 0, rightText.length(), rightTextBounds);
        // Moves each measured label box so its centre lines up with its handle's centre, and
        // shifts it down by textY less the box height.
        leftTextBounds.offset((int) (leftHandle.centerX() - leftTextBounds.centerX()), textY - leftTextBounds.height());
        rightTextBounds.offset((int) (rightHandle.centerX() - rightTextBounds.centerX()), textY - rightTextBounds.height());
        //画文字
        paint.setColor(Color.parseColor("#929292"));
        canvas.drawText(leftText, Math.abs(leftTextBounds.left), Math.abs(leftTextBounds.bottom), paint);
        canvas.drawText(rightText, Math.abs(rightTextBounds.left), Math.abs(rightTextBounds.bottom), paint);
        paint.setStyle(Paint.Style.FILL);
    }

    public long getEndTime() {
        return endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void layout(int w, int h) {
        if (lineHeights != null) {
            lineHeights.clear();
        }
        // Example: w 1080, h 200 gives lineSpacing 10, handleWidth 80, textY 80, verticalPadding
        // 20, and bounds from (80, 80) to (1000, 180).
        lineSpacing = w / 100;
        handleWidth = (int) (w / 13.5f);
        textY = (int) (h / 2.5f);
        verticalPadding = h / 10;
        bounds.left = handleWidth;
        bounds.top = textY;
        bounds.right = w - handleWidth;
        bounds.bottom = h - verticalPadding;
        // With those numbers (920 - 20) / 10 gives 90 bars. Each half-height is verticalPadding
        // plus a random value below half the bar height less 1.5 paddings, here 20 plus 0 to 19.
        for (int i = 0; i < ((bounds.width() - lineSpacing * 2) / lineSpacing); i++) {
            Random random = new Random();
            lineHeights.add(random.nextInt((int) (bounds.height() / 2 - verticalPadding * 1.5f)) + verticalPadding);
        }

        // Resets the cut to full width as resetRects does, then applies the current times to it.
        cutRect.left = bounds.left;
        cutRect.top = bounds.top;
        cutRect.right = bounds.right;
        cutRect.bottom = bounds.bottom;

        leftHandle.left = cutRect.left - handleWidth / 1.5f;
        leftHandle.top = cutRect.top - 2;
        leftHandle.right = cutRect.left;
        leftHandle.bottom = cutRect.bottom + 2;

        rightHandle.left = cutRect.right;
        rightHandle.top = cutRect.top - 2;
        rightHandle.right = cutRect.right + handleWidth / 1.5f;
        rightHandle.bottom = cutRect.bottom + 2;
        // Without this, a resize would show a full-width cut while startTime and endTime still
        // held the trimmed range.
        setCutRange(startTime, endTime);
    }

    public void setLeftText(String leftText) {
        this.leftText = leftText;
    }


    public void setMedia(MediaEntityBean media) {
        this.media = media;
        resetRects();
        // During construction bounds is still zero wide, so this only sets times and labels;
        // layout turns them into pixels later.
        if (media.hasCutDuration) {
            this.setCutRange(media.cutStartTime, media.cutEndTime);
        }
    }

    public void setListener(TrimListener listener) {
        this.listener = listener;
    }

    /**
     * Receives positions as fractions of the bar width, 0 at the start and 1 at the end.
     */
    public interface TrimListener {

        void onLeftChanged(float value);

        void onRightChanged(float value);

        void onRangeChanged(float leftRatio, float rightRatio);
    }

    public void setCutRange(float startTime, float endTime) {

        this.startTime = (long) startTime;
        this.endTime = (long) endTime;

        long duration = media.duration;

        // The moves are added to the current cut and handles, so the cut must be full width
        // beforehand, as resetRects and layout leave it. Example: width 1000, duration 8000, start
        // 2000, end 6000: both moves are 250 px, startOffset 250, endOffset -250.
        float temp = startTime * 1f / duration;
        float leftMove = bounds.width() * temp;
        temp = (duration - endTime) * 1f / duration;
        float rightMove = bounds.width() * temp;
        // 更新文字
        leftText = TimeFormatter.formatMillisClock(this.startTime);
        rightText = TimeFormatter.formatMillisClock(this.endTime);

        // 更新手柄
        leftHandle.offset(leftMove, 0);
        cutRect.left += leftMove;
        rightHandle.offset(-rightMove, 0);
        cutRect.right -= rightMove;
        startOffset = leftMove;
        endOffset = -rightMove;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    public void draw(Canvas canvas) {
        canvas.save();
        paint.reset();
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.FILL);
        // 背景
        paint.setColor(Color.TRANSPARENT);
        canvas.drawRoundRect(bounds, 5f, 5f, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#929292"));
        // Bars outside the cut are drawn grey; the first bar sits one spacing right of
        // bounds.left, matching the count made in layout.
        for (int i = 0, x = lineSpacing + handleWidth; i < lineHeights.size(); i++, x += lineSpacing) {
            if (x < cutRect.left || x > cutRect.right - strokeWidth) {
                canvas.drawLine(x, bounds.centerY(), x, bounds.centerY() - lineHeights.get(i), paint);
                canvas.drawLine(x, bounds.centerY(), x, bounds.centerY() + lineHeights.get(i), paint);
            }
        }
        canvas.restore();
        canvas.save();
        // Clipped to the cut, the white fill and black bars show only the kept part; the two tests
        // overlap by strokeWidth, so no bar near the cut's edges is left out.
        canvas.clipRect(cutRect);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#ffffff"));
        canvas.drawRoundRect(cutRect, 5f, 5f, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#000000"));
        for (int i = 0, x = lineSpacing + handleWidth; i < lineHeights.size(); i++, x += lineSpacing) {
            if (x > cutRect.left - strokeWidth && x < cutRect.right) {
                canvas.drawLine(x, bounds.centerY(), x, bounds.centerY() - lineHeights.get(i), paint);
                canvas.drawLine(x, bounds.centerY(), x, bounds.centerY() + lineHeights.get(i), paint);
            }
        }
        canvas.restore();

        paint.setColor(Color.parseColor("#000000"));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(leftHandle, 5f, 5f, paint);
        canvas.drawRoundRect(rightHandle, 5f, 5f, paint);
        // These lines join the handles along the cut's top and bottom edges, framing the kept
        // part.
        canvas.drawLine(leftHandle.right, leftHandle.top + 2, rightHandle.left, rightHandle.top + 2, paint);
        canvas.drawLine(leftHandle.right, leftHandle.bottom - 2, rightHandle.left, rightHandle.bottom - 2, paint);

        drawTimeText(canvas);
    }

    /**
     * Hit test for touches; an empty handle rectangle never matches.
     */
    public boolean isInLeftHandle(float x, float y) {
        if (!leftHandle.isEmpty())
            return leftHandle.contains(x, y);
        else return false;
    }

    public boolean isInRightHandle(float x, float y) {
        if (!rightHandle.isEmpty())
            return rightHandle.contains(x, y);
        else return false;
    }
}
