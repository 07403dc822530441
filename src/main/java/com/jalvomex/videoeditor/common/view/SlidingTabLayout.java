/*
 * A horizontally scrolling row of tab titles bound to a ViewPager. setViewPager fills the strip
 * with one view per adapter page, either inflated from a custom layout or a default bold TextView,
 * and installs TabPageChangeListener, which moves the strip's indicator and scrolls the row as
 * pages scroll and forwards every event to the listener set through setOnPageChangeListener. Tab
 * clicks select the matching page. Layout, description and distribution settings are read only
 * while the strip is filled, so they must be set before setViewPager.
 */
package com.jalvomex.videoeditor.common.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ui.tabs.SlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class SlidingTabLayout extends HorizontalScrollView {

    private static final int TAB_PADDING_DP = 16;
    private static final int TAB_TEXT_SIZE_SP = 12;
    /**
     * Space kept to the left of the selected tab when scrolling, in dp; 24 at density 2 is 48 px.
     */
    private static final int SCROLL_OFFSET_DP = 24;
    private final SlidingTabStrip tabStrip;
    private Context context;
    private ViewPager viewPager;
    private int tabTitleViewId;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private SparseArray<String> tabDescriptions = new SparseArray<>();
    private boolean distributeEvenly;
    private int tabLayoutResId;
    private float tabTextWidth = 0;
    /**
     * Title views of tabs inflated from a custom layout, by page index; stays empty for default
     * tabs, so setTabText then does nothing.
     */
    private List<TextView> tabTitleViews = new ArrayList<>();
    private int scrollOffset;


    public SlidingTabLayout(Context context) {
        this(context, null);
        this.context = context;
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);

        scrollOffset = (int) (SCROLL_OFFSET_DP * getResources().getDisplayMetrics().density);

        tabStrip = new SlidingTabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    private void populateTabStrip() {
        final PagerAdapter adapter = viewPager.getAdapter();
        final TabClickListener tabClickListener = new TabClickListener();
        tabTitleViews.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView = null;
            TextView tabTitleView = null;

            if (tabLayoutResId != 0) {
                // If there is a custom tab view layout id set, try and inflate it
                tabView = LayoutInflater.from(getContext()).inflate(tabLayoutResId, tabStrip,
                        false);
                tabTitleView = tabView.findViewById(tabTitleViewId);
                tabTitleViews.add(tabTitleView);
            }

            if (tabView == null) {
                tabView = createDefaultTabView(getContext());
            }

            // A default tab is itself the title view.
            if (tabTitleView == null && TextView.class.isInstance(tabView)) {
                tabTitleView = (TextView) tabView;
            }

            // Width 0 with weight 1 on every tab gives each an equal share of the strip's width.
            if (distributeEvenly) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                lp.width = 0;
                lp.weight = 1;
            }

            // Titles come from the adapter; tabTitleView must be non-null here, so a custom layout
            // needs a TextView with tabTitleViewId or must itself be a TextView.
            tabTitleView.setText(adapter.getPageTitle(i));
            tabView.setOnClickListener(tabClickListener);
            String desc = tabDescriptions.get(i, null);
            if (desc != null) {
                tabView.setContentDescription(desc);
            }

            tabStrip.addView(tabView);
            // Only the pager's current page starts selected; later changes go through
            // onPageSelected.
            if (i == viewPager.getCurrentItem()) {
                tabView.setSelected(true);
            }
        }
    }

    /**
     * Scrolls so the tab at position, shifted by positionOffset pixels, sits near the left edge;
     * past the first tab scrollOffset is subtracted to keep part of the previous tab in view, e.g.
     * a tab at left 300 scrolls to 252 at density 2. Out-of-range positions are ignored.
     */
    private void scrollToTabPosition(int position, int positionOffset) {
        final int tabStripChildCount = tabStrip.getChildCount();
        if (tabStripChildCount == 0 || position < 0 || position >= tabStripChildCount) {
            return;
        }

        View selectedChild = tabStrip.getChildAt(position);
        if (selectedChild != null) {
            int targetScrollX = selectedChild.getLeft() + positionOffset;
            if (position > 0 || positionOffset > 0) {
                targetScrollX -= scrollOffset;
            }
            scrollTo(targetScrollX, 0);
        }
    }


    /**
     * Centred bold text at 12 sp with 16 dp padding on all sides and the theme's selectable
     * background for touch feedback.
     */
    public TextView createDefaultTabView(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TAB_TEXT_SIZE_SP);

        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        TypedValue outValue = new TypedValue();
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground,
                outValue, true);
        textView.setBackgroundResource(outValue.resourceId);

        int padding = (int) (TAB_PADDING_DP * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    /**
     * Must be called before setViewPager; the descriptions are applied when tabs are built.
     */
    public void setTabContentDescription(int position, String description) {
        tabDescriptions.put(position, description);
    }

    public void setTabViewResource(int layoutResId, int titleViewId) {
        this.tabLayoutResId = layoutResId;
        this.tabTitleViewId = titleViewId;
    }

    public void setTabTextWidth(float strWidth, int deviceWidth) {
        tabTextWidth = strWidth;
        tabStrip.setIndicatorOffset(strWidth, deviceWidth);
    }

    /**
     * The position indexes tabTitleViews, which only holds custom-layout tabs.
     */
    public void setTabText(int position, String content){
        if(tabTitleViews == null || tabTitleViews.isEmpty()){
            return;
        }
        tabTitleViews.get(position).setText(content);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (viewPager != null) {
            scrollToTabPosition(viewPager.getCurrentItem(), 0);
        }
    }

    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        tabStrip.setCustomTabColorizer(tabColorizer);
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public void setSelectedIndicatorColors(int... colors) {
        tabStrip.setSelectedIndicatorColors(colors);
    }

    /**
     * Clears the old tabs first so repeated calls do not duplicate them; a null pager leaves the
     * strip empty. The pager's own page-change listener is replaced by this layout's, which
     * forwards to pageChangeListener.
     */
    public void setViewPager(ViewPager viewPager) {
        tabStrip.removeAllViews();

        this.viewPager = viewPager;
        if (viewPager != null) {
            viewPager.setOnPageChangeListener(new TabPageChangeListener());
            populateTabStrip();
        }
    }

    public interface TabColorizer {

        int getIndicatorColor(int position);
    }

    public class TabPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Last scroll state reported by the pager, used by onPageSelected.
         */
        private int scrollState;

        private TabPageChangeListener() {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            int tabStripChildCount = tabStrip.getChildCount();
            if ((tabStripChildCount == 0) || (position < 0) || (position >= tabStripChildCount)) {
                return;
            }

            tabStrip.onViewPagerPageChanged(position, positionOffset);

            View selectedTitle = tabStrip.getChildAt(position);
            // Scrolls in proportion to the swipe: halfway (0.5) through a 200 px tab adds 100 px.
            int extraOffset = (selectedTitle != null)
                    ? (int) (positionOffset * selectedTitle.getWidth())
                    : 0;
            scrollToTabPosition(position, extraOffset);

            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            scrollState = state;
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // During a swipe onPageScrolled already updates the strip and the scroll, so here they
            // are only moved when no scroll is in progress.
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                tabStrip.onViewPagerPageChanged(position, 0f);
                scrollToTabPosition(position, 0);
            }

            // Exactly one tab, the selected page's, is marked selected.
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                tabStrip.getChildAt(i).setSelected(position == i);
            }

            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }

    }

    public class TabClickListener implements OnClickListener {
        private TabClickListener() {
        }

        @Override
        public void onClick(View v) {
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                if (v == tabStrip.getChildAt(i)) {
                    viewPager.setCurrentItem(i);
                    return;
                }
            }
        }
    }
}
