/*
 * Binds the dlg_exit layout into one object with a RelativeLayout root and typed references to
 * five child views: a FrameLayout named ad_container and four TextViews. Both inflate overloads
 * inflate the layout and pass it to bind, which callers can also use on a view they already have.
 * bind checks the children in a fixed nested order and returns from the innermost check only when
 * all five are found. Otherwise control leaves the labelled block, and a NullPointerException
 * reports the first missing id.
 */
package com.jalvomex.videoeditor.videostatusapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvomex.videoeditor.videostatusapp.R;

public final class DlgExitBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvNo;

    @NonNull
    public final TextView tvYes;

    /**
     * Private, so every instance comes from bind with all five children already non-null.
     */
    private DlgExitBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout adContainer,
            @NonNull TextView content, @NonNull TextView title, @NonNull TextView tvNo, @NonNull TextView tvYes) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.content = content;
        this.title = title;
        this.tvNo = tvNo;
        this.tvYes = tvYes;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DlgExitBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent, so the root's layout_ attributes are ignored and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DlgExitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent only supplies layout params here. When attachToParent is true, parent
        // must be non-null because addView is called on it directly.
        View regionView = inflater.inflate(R.layout.dlg_exit, parent, false);
        if (attachToParent) {
            parent.addView(regionView);
        }
        return bind(regionView);
    }

    @NonNull
    public static DlgExitBinding bind(@NonNull View rootView) {
        // Records the id being looked up, so the exception names the first absent child. For
        // example, if content and tv_yes are both missing, content is checked first and is the one
        // reported.
        int id;
        missingId: {
            id = R.id.ad_container;
            // The generic result of findViewById is cast at this assignment, so a non-FrameLayout
            // view with this id throws ClassCastException here.
            FrameLayout adContainer = rootView.findViewById(R.id.ad_container);
            if (adContainer != null) {
                id = R.id.content;
                TextView content = rootView.findViewById(R.id.content);
                if (content != null) {
                    id = R.id.title;
                    TextView title = rootView.findViewById(R.id.title);
                    if (title != null) {
                        id = R.id.tv_no;
                        TextView tvNo = rootView.findViewById(R.id.tv_no);
                        if (tvNo != null) {
                            id = R.id.tv_yes;
                            TextView tvYes = rootView.findViewById(R.id.tv_yes);
                            if (tvYes != null) {
                                // Reached only after all five lookups succeed. rootView must be a
                                // RelativeLayout for this cast to succeed.
                                return new DlgExitBinding((RelativeLayout) rootView, adContainer, content, title, tvNo, tvYes);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
    // Runs only after a lookup has returned null and converts the saved id into its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
