/*
 * A horizontal seek bar drawn entirely on a Canvas: a grey track, a filled progress bar up to the
 * current value, a rounded thumb, an optional value label above the thumb and optional min and max
 * labels under the track ends. onSizeChanged lays out the track from the view size, onDraw derives
 * the progress bar and thumb from progressValue, and onTouchEvent turns thumb drags into new
 * values that are reported, rounded, through ProgressListener. The thumb's hit area is computed
 * during drawing, so touches only work after the first onDraw.
 */
package com.jalvomex.videoeditor.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;

import com.jalvomex.videoeditor.common.R;

public class CustomSeekBar extends View {

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float verticalPadding;
    private int horizontalPadding;
    private int spareValue;
    private RectF trackRect = new RectF();
    private RectF progressRect = new RectF();
    /**
     * True while the value label is drawn; set on a touch down on the thumb and cleared by
     * hideValueRunnable.
     */
    private boolean valueShown = false;
    /**
     * Selects two decimal places instead of one when values are rounded for callbacks and labels.
     */
    private boolean highPrecision = false;
    private float progressValue = 0f;
    private float minValue = 0f;
    private float maxValue = 1f;
    private float thumbSize;
    private boolean showCurrentValueText = true;
    private boolean showValueLimitText = true;
    private ProgressListener progressListener;
    private ProgressTextFormatter textFormatter;
    private RectF thumbRect = new RectF();
    /**
     * Thumb bounds grown by touchSlop on every side, refreshed on each onDraw; ACTION_DOWN must
     * land inside it to start a drag.
     */
    private RectF touchRect = new RectF();
    private float lastTouchX;
    private float lastTouchY;
    private String minValueText;
    private String maxValueText;
    /**
     * When false, onDraw overwrites minValueText and maxValueText with the numeric range on every
     * frame.
     */
    private boolean hasCustomValueTexts = false;
    private float trackWidth;

    /**
     * Posted 2000 ms after a release to hide the value label; a new touch down on the thumb
     * removes it so the label stays up.
     */
    private Runnable hideValueRunnable = new Runnable() {
        @Override
        public void run() {
            valueShown = false;
            invalidate();
        }
    };
    private int touchSlop;
    private boolean dragging = false;
    private int topColor;
    private int bottomColor;
    private int controllerColor;
    private int textColor;

    public CustomSeekBar(Context context) {
        this(context, null);
    }

    /**
     * Delegates to the three-argument constructor first, then reads range and colors from XML, so
     * only this path applies styled attributes; an inverted range falls back to 0..1 and the value
     * starts at the minimum.
     */
    public CustomSeekBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomSeekBar);
        minValue = array.getFloat(R.styleable.CustomSeekBar_minValue, 0f);
        maxValue = array.getFloat(R.styleable.CustomSeekBar_maxValue, 1f);
        if (minValue > maxValue) {
            Log.e(" CustomSeekBar ", "minValue or maxValue  error : maxValue < minValue ");
            minValue = 0f;
            maxValue = 1f;
        }
        progressValue = minValue;
        topColor = array.getColor(R.styleable.CustomSeekBar_topRectColor, Color.parseColor("#FFFFFF00"));
        bottomColor = array.getColor(R.styleable.CustomSeekBar_bottomRectColor, Color.parseColor("#FF959595"));
        controllerColor = array.getColor(R.styleable.CustomSeekBar_controllerColor, Color.parseColor("#FFFFFF"));
        textColor = array.getColor(R.styleable.CustomSeekBar_controllerColor, Color.parseColor("#FFFFFF"));
        array.recycle();

        initTouchSlop();

    }

    public CustomSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initTouchSlop();
    }

    private void initTouchSlop() {
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * Ends a drag: hands touch interception back to the parent, reports the rounded final value,
     * schedules hiding the label, and resets drag state.
     */
    private void onTouchRelease() {
        getParent().requestDisallowInterceptTouchEvent(false);
        if (progressListener != null) {
            progressListener.onTouchUp(getRoundedValue());
        }
        if (showCurrentValueText) {
            postDelayed(hideValueRunnable, 2000);
        }
        dragging = false;
        lastTouchX = -1;
        lastTouchY = -1;
    }

    /**
     * Rounds to two or one decimal: 0.347 gives round(34.7) / 100 = 0.35 with high precision,
     * otherwise round(3.47) / 10 = 0.3.
     */
    private float getRoundedValue() {
        if (highPrecision) {
            return Math.round(progressValue * 100) * 1f / 100;
        } else {
            return Math.round(progressValue * 10) * 1f / 10;
        }
    }

    /**
     * A range with min at or above max becomes min..min + 1, for example (5, 5) gives 5..6;
     * progressValue is left as it is.
     */
    public void setValueRange(float minValue, float maxValue) {
        if (minValue >= maxValue) {
            Log.e(" CustomSeekBar ", "setMinValue() error : maxValue =< minValue ");
            this.minValue = minValue;
            this.maxValue = minValue + 1;
        } else {
            this.minValue = minValue;
            this.maxValue = maxValue;
            invalidate();
        }
    }

    /**
     * Both strings must be non-empty to replace the numeric labels; otherwise the numeric range is
     * drawn again from the next frame.
     */
    public void setValueLimitTexts(String minValueText, String maxValueText) {
        if (minValueText == null || minValueText.isEmpty() || maxValueText == null || maxValueText.isEmpty()) {
            hasCustomValueTexts = false;
            return;
        }
        this.minValueText = minValueText;
        this.maxValueText = maxValueText;
        hasCustomValueTexts = true;
        if (showValueLimitText) {
            invalidate();
        }
    }

    public double getProgressValue() {
        return progressValue;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(bottomColor);
        canvas.drawRoundRect(trackRect, 6, 6, paint);
        double progress;
        // Fraction of the track to fill, clamped to 0..1: range 0..10 with value 2.5 gives 0.25.
        if (progressValue <= minValue) {
            progress = 0;
        } else if (progressValue >= maxValue) {
            progress = 1;
        } else {
            if (minValue < 0) {
                progress = (Math.abs((double) (progressValue - minValue)) / (maxValue - minValue));
            } else {
                progress = (progressValue - minValue) / (maxValue - minValue);
            }

        }
        // The bar end is recomputed from progressValue on every draw, so a value set in code moves
        // the thumb too; with the 500 x 100 layout traced at onSizeChanged, 0.25 puts it at 30 +
        // 440 * 0.25 = 140.
        progressRect.right = (float) (trackRect.left + trackRect.width() * progress);
        paint.setColor(topColor);
        canvas.drawRoundRect(progressRect, 6, 6, paint);
        // The thumb is thumbSize wide, centred on the bar end, and thumbSize tall, centred on the
        // track: with 35 and a track from y 47 to 53 it spans 32.5 to 67.5.
        thumbRect.left = progressRect.right - thumbSize / 2;
        thumbRect.top = progressRect.top - (thumbSize - verticalPadding) / 2;
        thumbRect.right = progressRect.right + thumbSize / 2;
        thumbRect.bottom = progressRect.bottom + (thumbSize - verticalPadding) / 2;

        touchRect.left = thumbRect.left - touchSlop;
        touchRect.top = thumbRect.top - touchSlop;
        touchRect.right = thumbRect.right + touchSlop;
        touchRect.bottom = thumbRect.bottom + touchSlop;

        paint.setColor(controllerColor);
        canvas.drawRoundRect(thumbRect, thumbSize, thumbSize, paint);

        if (valueShown && showCurrentValueText) {
            String progressText;
            if (textFormatter != null) {
                progressText = textFormatter.format(getRoundedValue());
            } else {
                progressText = getRoundedValue() + "";
            }
            paint.setColor(textColor);
            // The label text is 26% of the view height, centred horizontally on the bar end with
            // its baseline at the same 26%, above the track.
            paint.setTextSize(getHeight() * 0.26f);
            float textWidth = paint.measureText(progressText);
            canvas.drawText(progressText, progressRect.right - textWidth / 2, getHeight() * 0.26f, paint);
        }

        if (showValueLimitText) {
            if (!hasCustomValueTexts) {
                minValueText = minValue + "";
                maxValueText = maxValue + "";
            }
            // Resets the shared paint before the limit labels; the next onDraw sets the fill style
            // and colors again at its start.
            paint.reset();

            paint.setAntiAlias(true);
            paint.setColor(textColor);
            paint.setTextSize(getHeight() * 0.25f);

            float maxValueTextWidth = paint.measureText(maxValueText);
            float minValueTextWidth = paint.measureText(minValueText);

            // A label whose half width reaches the side padding would be clipped if centred under
            // the track end, so it is aligned to the view edge instead: the min label starts at x
            // 0 and the max label ends at trackRect.right + horizontalPadding, the view width.
            if (minValueTextWidth / 2 >= horizontalPadding) {
                canvas.drawText(minValueText, trackRect.left - horizontalPadding, getHeight() * 0.98f, paint);
            } else {
                canvas.drawText(minValueText, trackRect.left - minValueTextWidth / 2, getHeight() * 0.98f, paint);
            }

            if (maxValueTextWidth / 2 >= horizontalPadding) {
                canvas.drawText(maxValueText, trackRect.right - (maxValueTextWidth - horizontalPadding), getHeight() * 0.98f, paint);
            } else {
                canvas.drawText(maxValueText, trackRect.right - maxValueTextWidth / 2, getHeight() * 0.98f, paint);
            }
        }


    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        horizontalPadding = (int) (w * 0.06f);
        trackWidth = w - horizontalPadding * 2;
        verticalPadding = h * 0.06f;
        thumbSize = getHeight() * 0.35f;

        trackRect.left = horizontalPadding;
        trackRect.top = (h - verticalPadding) / 2;
        trackRect.right = trackWidth + trackRect.left;
        trackRect.bottom = trackRect.top + verticalPadding;

        progressRect.left = horizontalPadding;
        progressRect.top = trackRect.top;
        progressRect.right = trackRect.left;
        progressRect.bottom = trackRect.bottom;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (touchRect.contains(event.getX(), event.getY())) {
                    dragging = true;
                    lastTouchX = event.getX();
                    lastTouchY = event.getY();
                    if (showCurrentValueText) {
                        removeCallbacks(hideValueRunnable);
                        if (!valueShown) {
                            valueShown = true;
                        }
                    }
                    if (progressListener != null) {
                        progressListener.onTouchDown(getRoundedValue());
                    }
                    // Stops scrolling parents from taking over the drag; onTouchRelease gives
                    // interception back.
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    dragging = false;
                    return true;
                }
                return true;

            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // Clamps the step so the bar end stays within the track: from 140 a step of
                    // 400 would pass 470, so it becomes 330 and ends exactly at the right edge.
                    float deltaX = event.getX() - lastTouchX;
                    if (progressRect.right == trackRect.right && deltaX > 0) {
                        deltaX = 0;
                    } else if (progressRect.right == trackRect.left && deltaX < 0) {
                        deltaX = 0;
                    } else if (progressRect.right + deltaX >= trackRect.right) {
                        deltaX = trackRect.right - progressRect.right;
                    } else if (progressRect.right + deltaX <= trackRect.left) {
                        deltaX = trackRect.left - progressRect.right;
                    }
                    progressRect.right += deltaX;

                    // progressRect.left equals the track's left edge, so its width over the track
                    // width is the filled fraction, mapped linearly onto minValue..maxValue: 0.25
                    // of 0..10 gives 2.5.
                    float progress = progressRect.width() / trackRect.width();
                    if (progress <= 0) {
                        progressValue = minValue;
                    } else if (progress >= 1) {
                        progressValue = maxValue;
                    } else {
                        if ((maxValue < 0 && minValue < 0)) {
                            progressValue = minValue + (Math.abs(minValue) - Math.abs(maxValue)) * progress;
                        } else if (minValue < 0 && maxValue > 0) {
                            progressValue = (minValue + (maxValue - minValue) * progress);
                        } else {
                            progressValue = minValue + (maxValue - minValue) * progress;
                        }
                    }
                    if (progressListener != null) {
                        progressListener.onProgressChanged(getRoundedValue());
                    }
                    // Only X is tracked; each move is measured from the previous one.
                    lastTouchX = event.getX();
                    invalidate();
                }
                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    onTouchRelease();
                }
                return true;

        }
        return true;
    }

    /**
     * Takes a color string parsed by Color.parseColor, which throws IllegalArgumentException for
     * one it cannot read.
     */
    public void setBottomColor(String bottomColor) {
        this.bottomColor = Color.parseColor(bottomColor);
        invalidate();
    }

    public void setControllerColor(String controllerColor) {
        this.controllerColor = Color.parseColor(controllerColor);
        invalidate();

    }

    /**
     * Takes effect at the next rounding; nothing is redrawn here.
     */
    public void setHighPrecision(boolean highPrecision) {
        this.highPrecision = highPrecision;
    }

    public void setOnProgressListener(ProgressListener onProgressListener) {
        this.progressListener = onProgressListener;
    }

    /**
     * The formatter, when set, turns the rounded value into the label drawn above the thumb.
     */
    public void setOnProgressTextShowListener(ProgressTextFormatter onProgressTextShowListener) {
        this.textFormatter = onProgressTextShowListener;
    }

    /**
     * An in-range value is stored as is and the thumb moves on the next draw; no listener is
     * called.
     */
    public void setProgressValue(float currentValue) {
        if (minValue > currentValue || maxValue < currentValue) {
            Log.e(" CustomSeekBar ", "setCurrentValue() warm : currentValue > maxValue or currentValue < minValue");
            progressValue = 0;
            return;
        }
        this.progressValue = currentValue;
        invalidate();

    }

    public void setShowCurrentValueTextEnable(boolean showCurrentValueTextEnable) {
        showCurrentValueText = showCurrentValueTextEnable;
        invalidate();
    }

    public void setShowValueLimitText(boolean showValueLimitText) {
        this.showValueLimitText = showValueLimitText;
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    public void setTopColor(String topColor) {
        this.topColor = Color.parseColor(topColor);
        invalidate();
    }

    /**
     * Every callback receives the value already rounded by getRoundedValue.
     */
    public interface ProgressListener {
        public void onTouchDown(float currentProgress);

        public void onTouchUp(float currentProgress);

        public void onProgressChanged(float currentProgress);
    }

    public interface ProgressTextFormatter {
        public String format(float progress);
    }
}
