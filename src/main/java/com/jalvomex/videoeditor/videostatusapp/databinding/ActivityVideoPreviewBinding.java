/*
 * Binds the activity_video_preview layout into one object that holds a typed reference to each of
 * its eight named child views and to the RelativeLayout root. Both inflate overloads inflate the
 * layout and pass the result to bind, and callers can also call bind on a view they already have.
 * bind looks up each child in a fixed order and builds the object only when every lookup finds a
 * view; otherwise it throws a NullPointerException that names the first id that was not found.
 */
package com.jalvomex.videoeditor.videostatusapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvomex.videoeditor.videostatusapp.R;
import com.jalvomex.videoeditor.videostatusapp.ui.widget.SampleCoverVideo;

public final class ActivityVideoPreviewBinding implements ViewBinding {
    /**
     * Returned by getRoot and set from the view that bind receives, cast to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView aeNextBtn;

    @NonNull
    public final SampleCoverVideo aePreviewPlayer;

    @NonNull
    public final LinearLayout aeTitleContainer;

    @NonNull
    public final RelativeLayout errorView;

    @NonNull
    public final ImageView ibBack;

    @NonNull
    public final ImageButton ibLike;

    @NonNull
    public final View line;

    @NonNull
    public final TextView tvReload;

    /**
     * Private, so the only way to get an instance is through bind, and bind has already checked
     * every argument for null.
     */
    private ActivityVideoPreviewBinding(@NonNull RelativeLayout rootView, @NonNull TextView aeNextBtn,
            @NonNull SampleCoverVideo aePreviewPlayer, @NonNull LinearLayout aeTitleContainer,
            @NonNull RelativeLayout errorView, @NonNull ImageView ibBack, @NonNull ImageButton ibLike,
            @NonNull View line, @NonNull TextView tvReload) {
        this.rootView = rootView;
        this.aeNextBtn = aeNextBtn;
        this.aePreviewPlayer = aePreviewPlayer;
        this.aeTitleContainer = aeTitleContainer;
        this.errorView = errorView;
        this.ibBack = ibBack;
        this.ibLike = ibLike;
        this.line = line;
        this.tvReload = tvReload;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * With a null parent, LayoutInflater ignores the layout_ attributes on the root element, so
     * the returned root has no layout params taken from the XML.
     */
    @NonNull
    public static ActivityVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets LayoutInflater build layout params suited
        // to parent from the root's layout_ attributes. The view stays detached until the addView
        // call below.
        View regionView = inflater.inflate(R.layout.activity_video_preview, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(regionView);
        }
        return bind(regionView);
    }

    @NonNull
    public static ActivityVideoPreviewBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, so after an early exit it names the
        // first child that came back null. For example, if ib_back is absent, the four earlier
        // lookups succeed and the message reports ib_back.
        int id;
        missingId: {
            id = R.id.ae_next_btn;
            // The generic result of findViewById is cast at this assignment, so a view with this
            // id but a different type throws ClassCastException here instead of returning null.
            TextView aeNextBtn = rootView.findViewById(R.id.ae_next_btn);
            if (aeNextBtn != null) {
                id = R.id.ae_preview_player;
                SampleCoverVideo aePreviewPlayer = rootView.findViewById(R.id.ae_preview_player);
                if (aePreviewPlayer != null) {
                    id = R.id.ae_title_container;
                    LinearLayout aeTitleContainer = rootView.findViewById(R.id.ae_title_container);
                    if (aeTitleContainer != null) {
                        id = R.id.error_view;
                        RelativeLayout errorView = rootView.findViewById(R.id.error_view);
                        if (errorView != null) {
                            id = R.id.ib_back;
                            ImageView ibBack = rootView.findViewById(R.id.ib_back);
                            if (ibBack != null) {
                                id = R.id.ib_like;
                                ImageButton ibLike = rootView.findViewById(R.id.ib_like);
                                if (ibLike != null) {
                                    id = R.id.line;
                                    View line = rootView.findViewById(R.id.line);
                                    if (line != null) {
                                        id = R.id.tv_reload;
                                        TextView tvReload = rootView.findViewById(R.id.tv_reload);
                                        if (tvReload != null) {
                                            // rootView must itself be a RelativeLayout, or this
                                            // cast throws ClassCastException after all eight
                                            // lookups have passed.
                                            return new ActivityVideoPreviewBinding((RelativeLayout) rootView, aeNextBtn, aePreviewPlayer, aeTitleContainer, errorView, ibBack, ibLike, line, tvReload);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
    // Runs only after a lookup fails. getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
