/*
 * Binds the activity_statement layout, whose root is a ConstraintLayout, to typed references for
 * its text views and two nested containers. inflate loads the layout and passes the root to bind.
 * bind resolves eight ids in a fixed order and then calls the private constructor. The text views
 * include the agree and disagree buttons, which are TextViews here, not Button widgets. A missing
 * id stops the lookups at that point and ends in an exception naming it.
 */
package com.jalvomex.videoeditor.videostatusapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.jalvomex.videoeditor.videostatusapp.R;

public final class ActivityStatementBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnAgree;

    @NonNull
    public final TextView btnDisagree;

    @NonNull
    public final TextView morePrivacyLink;

    @NonNull
    public final TextView morePrivacyTitle;

    @NonNull
    public final TextView privacyContent;

    /**
     * Found as a NestedScrollView, so the privacy_content_layout element in the layout must be
     * that type or a subclass.
     */
    @NonNull
    public final NestedScrollView privacyContentLayout;

    /**
     * A ConstraintLayout nested inside the root, distinct from rootView even though both have the
     * same type.
     */
    @NonNull
    public final ConstraintLayout privacyOptionsLayout;

    @NonNull
    public final TextView privacyTitle;

    /**
     * Argument order matches the lookup order in bind; keep both in step if the layout gains or
     * loses a view.
     */
    private ActivityStatementBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnAgree,
            @NonNull TextView btnDisagree, @NonNull TextView morePrivacyLink,
            @NonNull TextView morePrivacyTitle, @NonNull TextView privacyContent,
            @NonNull NestedScrollView privacyContentLayout,
            @NonNull ConstraintLayout privacyOptionsLayout, @NonNull TextView privacyTitle) {
        this.rootView = rootView;
        this.btnAgree = btnAgree;
        this.btnDisagree = btnDisagree;
        this.morePrivacyLink = morePrivacyLink;
        this.morePrivacyTitle = morePrivacyTitle;
        this.privacyContent = privacyContent;
        this.privacyContentLayout = privacyContentLayout;
        this.privacyOptionsLayout = privacyOptionsLayout;
        this.privacyTitle = privacyTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStatementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStatementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but attachToRoot false gives the root the parent's layout
        // params while leaving attachment to the caller's flag.
        View root = inflater.inflate(R.layout.activity_statement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStatementBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // Each failed check breaks here with id set to the view that was not found; later ids are
        // not looked up.
        missingId: {
            id = R.id.btn_agree;
            TextView btnAgree = rootView.findViewById(id);
            if (btnAgree == null) {
                break missingId;
            }

            id = R.id.btn_disagree;
            TextView btnDisagree = rootView.findViewById(id);
            if (btnDisagree == null) {
                break missingId;
            }

            id = R.id.more_privacy_link;
            TextView morePrivacyLink = rootView.findViewById(id);
            if (morePrivacyLink == null) {
                break missingId;
            }

            id = R.id.more_privacy_title;
            TextView morePrivacyTitle = rootView.findViewById(id);
            if (morePrivacyTitle == null) {
                break missingId;
            }

            id = R.id.privacy_content;
            TextView privacyContent = rootView.findViewById(id);
            if (privacyContent == null) {
                break missingId;
            }

            id = R.id.privacy_content_layout;
            NestedScrollView privacyContentLayout = rootView.findViewById(id);
            if (privacyContentLayout == null) {
                break missingId;
            }

            id = R.id.privacy_options_layout;
            ConstraintLayout privacyOptionsLayout = rootView.findViewById(id);
            if (privacyOptionsLayout == null) {
                break missingId;
            }

            id = R.id.privacy_title;
            TextView privacyTitle = rootView.findViewById(id);
            if (privacyTitle == null) {
                break missingId;
            }

            // Runs only once all eight lookups succeed; a root that is not a ConstraintLayout
            // fails this cast with ClassCastException.
            return new ActivityStatementBinding((ConstraintLayout) rootView, btnAgree, btnDisagree,
                    morePrivacyLink, morePrivacyTitle, privacyContent, privacyContentLayout, privacyOptionsLayout,
                    privacyTitle);
        }
        // Resolves the numeric id to its package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
