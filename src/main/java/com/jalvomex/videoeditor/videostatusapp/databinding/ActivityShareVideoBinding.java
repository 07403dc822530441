/*
 * Turns the share-video screen layout into typed view references. The inflate methods load
 * activity_share_video and pass its root to bind. bind finds fifteen child views by id and passes
 * them, with the root, to the private constructor. The resulting object holds only final
 * references, so it reflects the view tree found at bind time, and callers reach the layout
 * through getRoot and the public fields. If the layout lacks any listed id, bind throws instead of
 * returning a partly filled binding.
 */
package com.jalvomex.videoeditor.videostatusapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.jalvomex.videoeditor.videostatusapp.R;

/**
 * Instances can only come from bind, since the constructor is private, so any instance has all
 * sixteen references set.
 */
public final class ActivityShareVideoBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout actionBar;

    @NonNull
    public final TextView btnExpand;

    @NonNull
    public final CardView flLoadingView;

    @NonNull
    public final TextView galleryContent;

    @NonNull
    public final ImageButton ibBack;

    @NonNull
    public final ImageButton ibFb;

    @NonNull
    public final ImageButton ibIns;

    @NonNull
    public final ImageButton ibShare;

    @NonNull
    public final ImageButton ibTwitter;

    @NonNull
    public final ImageButton ibWa;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final TextView listTitle;

    @NonNull
    public final TextView removeWatermark;

    @NonNull
    public final RelativeLayout shareList;

    @NonNull
    public final VideoView videoView;

    /**
     * Only stores references: bind has already checked each one against null before calling this.
     */
    private ActivityShareVideoBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout actionBar,
            @NonNull TextView btnExpand, @NonNull CardView flLoadingView, @NonNull TextView galleryContent,
            @NonNull ImageButton ibBack, @NonNull ImageButton ibFb, @NonNull ImageButton ibIns,
            @NonNull ImageButton ibShare, @NonNull ImageButton ibTwitter, @NonNull ImageButton ibWa,
            @NonNull ImageView ivPlay, @NonNull TextView listTitle, @NonNull TextView removeWatermark,
            @NonNull RelativeLayout shareList, @NonNull VideoView videoView) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.btnExpand = btnExpand;
        this.flLoadingView = flLoadingView;
        this.galleryContent = galleryContent;
        this.ibBack = ibBack;
        this.ibFb = ibFb;
        this.ibIns = ibIns;
        this.ibShare = ibShare;
        this.ibTwitter = ibTwitter;
        this.ibWa = ibWa;
        this.ivPlay = ivPlay;
        this.listTitle = listTitle;
        this.removeWatermark = removeWatermark;
        this.shareList = shareList;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityShareVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityShareVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // without adding the view, leaving attachment to the attachToParent flag below.
        View root = inflater.inflate(R.layout.activity_share_video, parent, false);
        if (attachToParent) {
            // Adds the root as the last child of parent, using the layout params the inflater
            // derived from it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityShareVideoBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // A break leaves this block and skips the constructor, and id still holds the id whose
        // lookup returned null; for example, if ib_share is absent, control reaches the throw with
        // id equal to R.id.ib_share.
        missingId: {
            id = R.id.action_bar;
            FrameLayout actionBar = rootView.findViewById(id);
            if (actionBar == null) {
                break missingId;
            }

            id = R.id.btn_expand;
            TextView btnExpand = rootView.findViewById(id);
            if (btnExpand == null) {
                break missingId;
            }

            id = R.id.fl_loading_view;
            CardView flLoadingView = rootView.findViewById(id);
            if (flLoadingView == null) {
                break missingId;
            }

            id = R.id.gallery_content;
            TextView galleryContent = rootView.findViewById(id);
            if (galleryContent == null) {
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

            id = R.id.ib_share;
            ImageButton ibShare = rootView.findViewById(id);
            if (ibShare == null) {
                break missingId;
            }

            id = R.id.ib_twitter;
            ImageButton ibTwitter = rootView.findViewById(id);
            if (ibTwitter == null) {
                break missingId;
            }

            id = R.id.ib_wa;
            ImageButton ibWa = rootView.findViewById(id);
            if (ibWa == null) {
                break missingId;
            }

            id = R.id.iv_play;
            ImageView ivPlay = rootView.findViewById(id);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.list_title;
            TextView listTitle = rootView.findViewById(id);
            if (listTitle == null) {
                break missingId;
            }

            id = R.id.remove_watermark;
            TextView removeWatermark = rootView.findViewById(id);
            if (removeWatermark == null) {
                break missingId;
            }

            id = R.id.share_list;
            RelativeLayout shareList = rootView.findViewById(id);
            if (shareList == null) {
                break missingId;
            }

            id = R.id.video_view;
            VideoView videoView = rootView.findViewById(id);
            if (videoView == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups found a view; the cast throws
            // ClassCastException if rootView is not a RelativeLayout.
            return new ActivityShareVideoBinding((RelativeLayout) rootView, actionBar, btnExpand,
                    flLoadingView, galleryContent, ibBack, ibFb, ibIns, ibShare, ibTwitter, ibWa, ivPlay,
                    listTitle, removeWatermark, shareList, videoView);
        }
        // getResourceName yields the full package:type/entry name, so the message points to the
        // exact id missing from the layout.
        String missingId = rootView.getResources().getResourceName(id);
        // The caller gets no binding at all.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
