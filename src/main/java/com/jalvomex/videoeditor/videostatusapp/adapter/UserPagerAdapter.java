/*
 * Pages through a caller-supplied list of fragments and titles each page from a fixed pair of
 * string resources chosen by position. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the
 * visible fragment is resumed.
 */
package com.jalvomex.videoeditor.videostatusapp.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jalvomex.videoeditor.videostatusapp.R;
import com.jalvomex.videoeditor.videostatusapp.base.BaseFragment;

import java.util.List;

public class UserPagerAdapter extends FragmentPagerAdapter {
    /**
     * Indexed by page position, so getPageTitle covers only positions 0 and 1; position 2 would
     * throw ArrayIndexOutOfBoundsException.
     */
    private int[] titleResIds = {R.string.tab_my_video, R.string.tab_fav};
    private List<BaseFragment> fragments;
    private Context context;

    public UserPagerAdapter(Context context, List<BaseFragment> mFragments, @NonNull FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        fragments = mFragments;
        this.context = context;
    }

    /**
     * Measures the first title's pixel width with a new Paint, so it uses that Paint's default
     * text size, not the tab's own text style.
     */
    public float getTitleWidth() {
        Paint paint = new Paint();
        Rect bounds = new Rect();
        paint.getTextBounds(context.getString(titleResIds[0]), 0, context.getString(titleResIds[0]).length(), bounds);
        return bounds.width();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public @Nullable CharSequence getPageTitle(int position) {
        return context.getString(titleResIds[position]);
    }
}
