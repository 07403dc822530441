/*
 * Binds the activity_subscribe_policy layout, which needs only a RelativeLayout action bar and a
 * close button under a RelativeLayout root. inflate loads the layout and passes it to bind. bind
 * checks both ids and builds the binding, or throws, naming the missing one.
 */
package com.jalvomex.videoeditor.videostatusapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvomex.videoeditor.videostatusapp.R;

public final class ActivitySubscribePolicyBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * action_bar is looked up as a RelativeLayout in this layout, so its element there must be
     * that type.
     */
    @NonNull
    public final RelativeLayout actionBar;

    @NonNull
    public final ImageButton closeButton;

    /**
     * The view with id ib_close is stored as closeButton.
     */
    private ActivitySubscribePolicyBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout actionBar, @NonNull ImageButton ibClose) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.closeButton = ibClose;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySubscribePolicyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySubscribePolicyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_subscribe_policy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySubscribePolicyBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // On a break, id is R.id.action_bar or R.id.ib_close, whichever lookup returned null
        // first.
        missingId: {
            id = R.id.action_bar;
            RelativeLayout actionBar = rootView.findViewById(id);
            if (actionBar == null) {
                break missingId;
            }

            id = R.id.ib_close;
            ImageButton ibClose = rootView.findViewById(id);
            if (ibClose == null) {
                break missingId;
            }

            // The root must be a RelativeLayout for this cast to succeed.
            return new ActivitySubscribePolicyBinding((RelativeLayout) rootView, actionBar,
                    ibClose);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
