/*
 * Binds the user-center layout, activity_user_center, to a ConstraintLayout root and eight
 * required children. These include a SlidingTabLayout and a ViewPager, which calling code can pair
 * for tabbed pages. inflate loads the layout and passes the root to bind, which resolves each id
 * in turn and then calls the private constructor. Several fields take names that differ from their
 * ids, so a search by id will not match the field name. Any missing id makes bind throw, naming
 * that id.
 */
package com.jalvomex.videoeditor.videostatusapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.jalvomex.videoeditor.common.view.SlidingTabLayout;
import com.jalvomex.videoeditor.videostatusapp.R;

public final class ActivityUserCenterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the view with id ib_avatar, typed as ImageView rather than ImageButton.
     */
    @NonNull
    public final ImageView avatar;

    /**
     * Holds the ImageButton with id ib_back.
     */
    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final FrameLayout handleContainer;

    @NonNull
    public final SlidingTabLayout tabLayout;

    /**
     * Typed as plain View, so any widget carrying the top_space id satisfies the lookup.
     */
    @NonNull
    public final View topSpace;

    /**
     * Holds the Button with id btn_upgrade.
     */
    @NonNull
    public final Button upgradeButton;

    @NonNull
    public final TextView userState;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Parameters follow bind's lookup order, not the field declaration order, and are renamed on
     * assignment: btnUpgrade to upgradeButton, ibAvatar to avatar, ibBack to backButton.
     */
    private ActivityUserCenterBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnUpgrade,
            @NonNull FrameLayout handleContainer, @NonNull ImageView ibAvatar,
            @NonNull ImageButton ibBack, @NonNull SlidingTabLayout tabLayout, @NonNull View topSpace,
            @NonNull TextView userState, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.upgradeButton = btnUpgrade;
        this.handleContainer = handleContainer;
        this.avatar = ibAvatar;
        this.backButton = ibBack;
        this.tabLayout = tabLayout;
        this.topSpace = topSpace;
        this.userState = userState;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUserCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserCenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params here; attaching is decided by attachToParent.
        View root = inflater.inflate(R.layout.activity_user_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUserCenterBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // A break jumps past the constructor with id left at the failed lookup, for example
        // R.id.viewPager if the pager is absent.
        missingId: {
            id = R.id.btn_upgrade;
            Button btnUpgrade = rootView.findViewById(id);
            if (btnUpgrade == null) {
                break missingId;
            }

            id = R.id.handle_container;
            FrameLayout handleContainer = rootView.findViewById(id);
            if (handleContainer == null) {
                break missingId;
            }

            id = R.id.ib_avatar;
            ImageView ibAvatar = rootView.findViewById(id);
            if (ibAvatar == null) {
                break missingId;
            }

            id = R.id.ib_back;
            ImageButton ibBack = rootView.findViewById(id);
            if (ibBack == null) {
                break missingId;
            }

            // This id and viewPager are camelCase, unlike the other ids in this layout, and must
            // match the layout exactly.
            id = R.id.tabLayout;
            SlidingTabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.top_space;
            View topSpace = rootView.findViewById(id);
            if (topSpace == null) {
                break missingId;
            }

            id = R.id.user_state;
            TextView userState = rootView.findViewById(id);
            if (userState == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only after all eight lookups succeed; the root must be a ConstraintLayout
            // for the cast.
            return new ActivityUserCenterBinding((ConstraintLayout) rootView, btnUpgrade,
                    handleContainer, ibAvatar, ibBack, tabLayout, topSpace, userState, viewPager);
        }
        // Converts the numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
