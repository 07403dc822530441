/*
 * Binds the video-play layout, activity_video_play, to a RelativeLayout root and eleven required
 * children. These include two SampleCoverVideo players, a loading card and a row of image buttons.
 * inflate loads the layout and passes its root to bind. bind finds each child by id in a fixed
 * order and hands them to the private constructor, which stores them under names that often differ
 * from their ids. Both players must be present in the same layout, so bind fails if either the
 * portrait or the landscape player is missing.
 */
package com.jalvomex.videoeditor.videostatusapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.jalvomex.videoeditor.videostatusapp.R;
import com.jalvomex.videoeditor.videostatusapp.ui.widget.SampleCoverVideo;

public final class ActivityVideoPlayBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout actionBar;

    /**
     * Holds the ImageButton with id ib_back.
     */
    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final ImageButton fbButton;

    @NonNull
    public final ImageButton instagramButton;

    /**
     * Holds the CardView with id fl_loading_view.
     */
    @NonNull
    public final CardView loadingView;

    @NonNull
    public final ImageButton moreButton;

    /**
     * Holds the SampleCoverVideo with id ae_preview_player.
     */
    @NonNull
    public final SampleCoverVideo previewPlayer;

    /**
     * Holds the SampleCoverVideo with id ae_preview_player_landscape; it is required alongside
     * previewPlayer, not instead of it.
     */
    @NonNull
    public final SampleCoverVideo previewPlayerLandscape;

    @NonNull
    public final ImageButton shareButton;

    /**
     * Typed as plain View, so the top_space element can be any widget.
     */
    @NonNull
    public final View topSpace;

    @NonNull
    public final ImageButton whatsappButton;

    /**
     * Parameters follow bind's lookup order; fbButton, instagramButton, moreButton, shareButton
     * and whatsappButton receive ib_fb, ib_ins, ib_more, ib_share and ib_wa respectively.
     */
    private ActivityVideoPlayBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout actionBar, @NonNull SampleCoverVideo aePreviewPlayer,
            @NonNull SampleCoverVideo aePreviewPlayerLandscape, @NonNull CardView flLoadingView,
            @NonNull ImageButton ibBack, @NonNull ImageButton ibFb, @NonNull ImageButton ibIns,
            @NonNull ImageButton ibMore, @NonNull ImageButton ibShare, @NonNull ImageButton ibWa,
            @NonNull View topSpace) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.previewPlayer = aePreviewPlayer;
        this.previewPlayerLandscape = aePreviewPlayerLandscape;
        this.loadingView = flLoadingView;
        this.backButton = ibBack;
        this.fbButton = ibFb;
        this.instagramButton = ibIns;
        this.moreButton = ibMore;
        this.shareButton = ibShare;
        this.whatsappButton = ibWa;
        this.topSpace = topSpace;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root proper layout params while
        // leaving the attach decision to the flag.
        View root = inflater.inflate(R.layout.activity_video_play, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVideoPlayBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // Lookups stop at the first null, and the break carries id to the throw; for example, a
        // layout without ib_more ends with id equal to R.id.ib_more, and top_space is never looked
        // up.
        missingId: {
            id = R.id.action_bar;
            FrameLayout actionBar = rootView.findViewById(id);
            if (actionBar == null) {
                break missingId;
            }

            // SampleCoverVideo comes from this app's ui.widget package, so the layout element with
            // this id must be that class or a subclass.
            id = R.id.ae_preview_player;
            SampleCoverVideo aePreviewPlayer = rootView.findViewById(id);
            if (aePreviewPlayer == null) {
                break missingId;
            }

            id = R.id.ae_preview_player_landscape;
            SampleCoverVideo aePreviewPlayerLandscape = rootView.findViewById(id);
            if (aePreviewPlayerLandscape == null) {
                break missingId;
            }

            id = R.id.fl_loading_view;
            CardView flLoadingView = rootView.findViewById(id);
            if (flLoadingView == null) {
                break missingId;
            }

            id = R.id.ib_back;
            ImageButton ibBack = rootView.findViewById(id);
            if (ibBack == null) {
                break missingId;
            }

            id = R.id.ib_fb;
            ImageButton ibFb = rootView.findViewById(id);
            if (ibFb == null) {
                break missingId;
            }

            id = R.id.ib_ins;
            ImageButton ibIns = rootView.findViewById(id);
            if (ibIns == null) {
                break missingId;
            }

            id = R.id.ib_more;
            ImageButton ibMore = rootView.findViewById(id);
            if (ibMore == null) {
                break missingId;
            }

            id = R.id.ib_share;
            ImageButton ibShare = rootView.findViewById(id);
            if (ibShare == null) {
                break missingId;
            }

            id = R.id.ib_wa;
            ImageButton ibWa = rootView.findViewById(id);
            if (ibWa == null) {
                break missingId;
            }

            id = R.id.top_space;
            View topSpace = rootView.findViewById(id);
            if (topSpace == null) {
                break missingId;
            }

            // Runs only when all eleven lookups succeeded; the root must be a RelativeLayout, or
            // the cast throws ClassCastException.
            return new ActivityVideoPlayBinding((RelativeLayout) rootView, actionBar,
                    aePreviewPlayer, aePreviewPlayerLandscape, flLoadingView, ibBack, ibFb, ibIns,
                    ibMore, ibShare, ibWa, topSpace);
        }
        // getResourceName gives the full package:type/entry form of the missing id for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
