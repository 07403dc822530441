/*
 * Draws an underline beneath the selected tab in a row of child tab views, then a border along the
 * strip's bottom edge. A pager reports scrolling through onViewPagerPageChanged, and onDraw then
 * interpolates the underline's edges and color between the current tab and the next. Colors come
 * from a custom TabColorizer when one is set, or else from the built-in DefaultTabColorizer, which
 * cycles through its list by position. setIndicatorOffset can narrow or widen the underline by the
 * same amount on both sides.
 */
package app.ui.tabs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.jalvomex.videoeditor.common.view.SlidingTabLayout;

public class SlidingTabStrip extends LinearLayout {

    /**
     * 0x26 is 38 out of 255, so the border keeps the theme foreground's RGB at low opacity.
     */
    private static final byte DEFAULT_ALPHA = 0x26;

    private static final int DEFAULT_SELECTED_INDEX = 0;

    private static final int DEFAULT_INDICATOR_COLOR = 0xFF33B5E5;

    private static final int DEFAULT_THICKNESS_DP = 3;

    private final int bottomBorderThickness;
    private final Paint bottomBorderPaint;

    private final int selectedIndicatorThickness;
    private final Paint selectedIndicatorPaint;

    private final int bottomBorderColor;

    private int selectedPosition;
    private float selectionOffset;
    private float indicatorOffset = 0.00f;
    private final DefaultTabColorizer defaultColorizer;

    private SlidingTabLayout.TabColorizer customTabColorizer;

    public SlidingTabStrip(Context context) {
        this(context, null);
    }

    public SlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A LinearLayout skips its own onDraw by default; clearing this flag makes onDraw run so
        // the underline is painted.
        setWillNotDraw(false);

        final float density = getResources().getDisplayMetrics().density;

        TypedValue outValue = new TypedValue();
        // Only the RGB of the resolved foreground color is kept; setColorAlpha replaces its alpha
        // with DEFAULT_ALPHA.
        context.getTheme().resolveAttribute(android.R.attr.colorForeground,
                outValue, true);
        final int themeForegroundColor = outValue.data;

        bottomBorderColor = setColorAlpha(themeForegroundColor,
                DEFAULT_ALPHA);

        defaultColorizer = new DefaultTabColorizer();
        defaultColorizer.setIndicatorColors(DEFAULT_INDICATOR_COLOR);

        // This computes to 0 px, so the border rectangle at the end of onDraw has zero height.
        bottomBorderThickness = (int) (0 * density);
        bottomBorderPaint = new Paint();
        bottomBorderPaint.setColor(bottomBorderColor);

        // Thickness is 3 dp truncated to whole pixels, e.g. density 2.0 gives 6 px.
        selectedIndicatorThickness = (int) (DEFAULT_THICKNESS_DP * density);
        selectedIndicatorPaint = new Paint();
    }

    /**
     * position is the tab being scrolled from and positionOffset the fraction from 0 toward the
     * next tab; invalidate schedules a redraw that uses both.
     */
    public void onViewPagerPageChanged(int position, float positionOffset) {
        selectedPosition = position;
        selectionOffset = positionOffset;
        invalidate();
    }

    public void setCustomTabColorizer(SlidingTabLayout.TabColorizer customTabColorizer) {
        this.customTabColorizer = customTabColorizer;
        invalidate();
    }

    /**
     * Clearing the custom colorizer lets these colors take effect; at least one color is required,
     * since getIndicatorColor takes the position modulo the array length.
     */
    public void setSelectedIndicatorColors(int... colors) {
        // Make sure that the custom colorizer is removed
        customTabColorizer = null;
        defaultColorizer.setIndicatorColors(colors);
        invalidate();
    }

    public void setIndicatorOffset(float strWidth,int deviceWidth) {
        // Integer division happens first: deviceWidth 1080 and strWidth 200 give 270 - 200 = 70 px
        // trimmed from each side. No redraw is requested here, so the change shows at the next
        // draw.
        indicatorOffset = deviceWidth / 4 - strWidth;
    }

    @Override
    public void onDraw(Canvas canvas) {
        final int height = getHeight();
        final int childCount = getChildCount();
        final SlidingTabLayout.TabColorizer tabColorizer = customTabColorizer != null
                ? customTabColorizer
                : defaultColorizer;

        // Thick colored underline below the current selection
        if (childCount > 0) {
            // selectedPosition must index an existing child, as getChildAt returns null outside
            // that range.
            View selectedTitle = getChildAt(selectedPosition);
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            int color = tabColorizer.getIndicatorColor(selectedPosition);

            // Blending happens only mid-scroll and when a next tab exists, so the last tab never
            // blends.
            if (selectionOffset > 0f && selectedPosition < (getChildCount() - 1)) {
                int nextColor = tabColorizer.getIndicatorColor(selectedPosition + 1);
                if (color != nextColor) {
                    // Offset 0.25 gives 25% of the next color and 75% of the current one; the
                    // result is fully opaque.
                    color = blendColors(nextColor, color, selectionOffset);
                }

                // Draw the selection partway between the tabs
                View nextTitle = getChildAt(selectedPosition + 1);
                // With the current tab at 0 to 100, the next at 100 to 250 and offset 0.5, the
                // underline spans 50 to 175.
                left = (int) (selectionOffset * nextTitle.getLeft() +
                        (1.0f - selectionOffset) * left);
                right = (int) (selectionOffset * nextTitle.getRight() +
                        (1.0f - selectionOffset) * right);
            }

            selectedIndicatorPaint.setColor(color);

            // A nonzero offset insets both edges equally; a negative value widens the underline
            // instead.
            if (indicatorOffset != 0) {
                canvas.drawRect(left + indicatorOffset, height - selectedIndicatorThickness, right - indicatorOffset,
                        height, selectedIndicatorPaint);
            } else {
                canvas.drawRect(left, height - selectedIndicatorThickness, right,
                        height, selectedIndicatorPaint);
            }
        }

        // Underline along the entire bottom edge
        canvas.drawRect(0, height - bottomBorderThickness, getWidth(), height, bottomBorderPaint);
    }

    /**
     * Set the alpha value of the {@code color} to be the given {@code alpha} value.
     */
    private static int setColorAlpha(int color, byte alpha) {
        // The byte alpha widens to an int, so 0x26 arrives as 38.
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Blend {@code color1} and {@code color2} using the given ratio.
     *
     * @param ratio of which to blend. 1.0 will return {@code color1}, 0.5 will give an even blend,
     *              0.0 will return {@code color2}.
     */
    private static int blendColors(int color1, int color2, float ratio) {
        // Channels are mixed linearly and truncated, e.g. red 255 and 0 at ratio 0.5 give 127;
        // alpha is dropped.
        final float inverseRatio = 1f - ratio;
        float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
        float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
        float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
        return Color.rgb((int) r, (int) g, (int) b);
    }

    public static class DefaultTabColorizer implements SlidingTabLayout.TabColorizer {
        private int[] indicatorColors;

        private DefaultTabColorizer() {
        }

        @Override
        public final int getIndicatorColor(int position) {
            // Positions wrap around the color list: with two colors, position 3 uses the second
            // color.
            return indicatorColors[position % indicatorColors.length];
        }

        public void setIndicatorColors(int... colors) {
            indicatorColors = colors;
        }
    }
}
