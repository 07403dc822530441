/*
 * Binds the activity_vip layout into one object that holds a typed reference to each of sixteen
 * named child views and to its ConstraintLayout root. Callers either inflate the layout through
 * one of the inflate overloads, both of which hand the new view to bind, or call bind directly on
 * a view that is already inflated. bind checks the children one after another in a fixed order,
 * each check nested inside the previous one, and returns only from the innermost level. Any child
 * that is not found leaves the labelled block and ends in a NullPointerException naming that
 * child's id. Apart from these final references the object holds no state.
 */
package com.jalvomex.videoeditor.videostatusapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvomex.videoeditor.videostatusapp.R;

public final class ActivityVipBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout, and the value getRoot returns.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout actionBar;

    @NonNull
    public final Space divider;

    @NonNull
    public final ImageButton ibClose;

    @NonNull
    public final FrameLayout noAds;

    @NonNull
    public final FrameLayout noWatermark;

    @NonNull
    public final TextView subTitle;

    @NonNull
    public final ImageView topBg;

    @NonNull
    public final View topSpace;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvPolicy;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvYearUnit;

    @NonNull
    public final FrameLayout weekItem;

    @NonNull
    public final TextView weekPrice;

    @NonNull
    public final TextView yearPrice;

    @NonNull
    public final FrameLayout yearlyItem;

    /**
     * Private, so bind is the only caller and every argument reaching it has already passed a null
     * check. The parameter order must match the order in which bind passes its locals, since most
     * parameters share a type and a swap would still compile.
     */
    private ActivityVipBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout actionBar,
            @NonNull Space divider, @NonNull ImageButton ibClose, @NonNull FrameLayout noAds,
            @NonNull FrameLayout noWatermark, @NonNull TextView subTitle, @NonNull ImageView topBg,
            @NonNull View topSpace, @NonNull TextView tvCancel, @NonNull TextView tvPolicy,
            @NonNull TextView tvTitle, @NonNull TextView tvYearUnit, @NonNull FrameLayout weekItem,
            @NonNull TextView weekPrice, @NonNull TextView yearPrice, @NonNull FrameLayout yearlyItem) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.divider = divider;
        this.ibClose = ibClose;
        this.noAds = noAds;
        this.noWatermark = noWatermark;
        this.subTitle = subTitle;
        this.topBg = topBg;
        this.topSpace = topSpace;
        this.tvCancel = tvCancel;
        this.tvPolicy = tvPolicy;
        this.tvTitle = tvTitle;
        this.tvYearUnit = tvYearUnit;
        this.weekItem = weekItem;
        this.weekPrice = weekPrice;
        this.yearPrice = yearPrice;
        this.yearlyItem = yearlyItem;
    }

    /**
     * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout, so callers need no
     * cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Same as the three-argument overload with no parent and no attaching, so the root's layout_
     * attributes from the XML are not applied.
     */
    @NonNull
    public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent is used only to build matching layout params; attachment is left to
        // the explicit addView below.
        View regionView = inflater.inflate(R.layout.activity_vip, parent, false);
        // parent must be non-null whenever attachToParent is true, since addView is called on it
        // without a check.
        if (attachToParent) {
            parent.addView(regionView);
        }
        return bind(regionView);
    }

    @NonNull
    public static ActivityVipBinding bind(@NonNull View rootView) {
        // Holds the id of whichever lookup is running, so when control breaks out it names the
        // first missing child.
        int id;
        missingId: {
            // Lookup order decides which id is reported when several are missing. If both divider
            // and tv_title are absent, divider is checked first, so the exception names divider
            // and tv_title is never looked up.
            id = R.id.action_bar;
            FrameLayout actionBar = rootView.findViewById(R.id.action_bar);
            if (actionBar != null) {
                id = R.id.divider;
                // Typed as Space, so a view with this id of another type throws ClassCastException
                // at this assignment instead of returning null.
                Space divider = rootView.findViewById(R.id.divider);
                if (divider != null) {
                    id = R.id.ib_close;
                    ImageButton ibClose = rootView.findViewById(R.id.ib_close);
                    if (ibClose != null) {
                        id = R.id.no_ads;
                        FrameLayout noAds = rootView.findViewById(R.id.no_ads);
                        if (noAds != null) {
                            id = R.id.no_watermark;
                            FrameLayout noWatermark = rootView.findViewById(R.id.no_watermark);
                            if (noWatermark != null) {
                                id = R.id.subTitle;
                                TextView subTitle = rootView.findViewById(R.id.subTitle);
                                if (subTitle != null) {
                                    id = R.id.topBg;
                                    ImageView topBg = rootView.findViewById(R.id.topBg);
                                    if (topBg != null) {
                                        id = R.id.top_space;
                                        // Declared as plain View, so any view type with this id is
                                        // accepted and only its absence fails.
                                        View topSpace = rootView.findViewById(R.id.top_space);
                                        if (topSpace != null) {
                                            id = R.id.tv_cancel;
                                            TextView tvCancel = rootView.findViewById(R.id.tv_cancel);
                                            if (tvCancel != null) {
                                                id = R.id.tv_policy;
                                                TextView tvPolicy = rootView.findViewById(R.id.tv_policy);
                                                if (tvPolicy != null) {
                                                    id = R.id.tv_title;
                                                    TextView tvTitle = rootView.findViewById(R.id.tv_title);
                                                    if (tvTitle != null) {
                                                        id = R.id.tv_year_unit;
                                                        TextView tvYearUnit = rootView.findViewById(R.id.tv_year_unit);
                                                        if (tvYearUnit != null) {
                                                            id = R.id.week_item;
                                                            FrameLayout weekItem = rootView.findViewById(R.id.week_item);
                                                            if (weekItem != null) {
                                                                id = R.id.week_price;
                                                                TextView weekPrice = rootView.findViewById(R.id.week_price);
                                                                if (weekPrice != null) {
                                                                    id = R.id.year_price;
                                                                    TextView yearPrice = rootView.findViewById(R.id.year_price);
                                                                    if (yearPrice != null) {
                                                                        id = R.id.yearly_item;
                                                                        FrameLayout yearlyItem = rootView.findViewById(R.id.yearly_item);
                                                                        if (yearlyItem != null) {
                                                                            // Reached only after all sixteen lookups succeed.
                                                                            // rootView must be a ConstraintLayout, or this cast
                                                                            // throws ClassCastException.
                                                                            return new ActivityVipBinding((ConstraintLayout) rootView, actionBar, divider, ibClose, noAds, noWatermark, subTitle, topBg, topSpace, tvCancel, tvPolicy, tvTitle, tvYearUnit, weekItem, weekPrice, yearPrice, yearlyItem);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when some nested check failed. A successful bind has already returned
            // from the innermost level.
            break missingId;
        }
    // Converts the saved numeric id into its full resource name so the exception message shows
    // which child is missing.
    String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
