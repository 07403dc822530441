/*
 * Binds the views of the activity_make_video layout to typed fields, so callers can reach them
 * without repeated lookups. Either inflate overload inflates the layout and hands the root to
 * bind. bind finds each required child by id, wraps the two recommendation slots in their own
 * LayoutHomeItemBinding, and builds the holder through the private constructor. A missing child
 * stops bind with an exception naming the first absent id, so every field of a returned instance
 * is non-null.
 */
package com.jalvomex.videoeditor.videostatusapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalvomex.videoeditor.common.view.GradientColorTextView;
import com.jalvomex.videoeditor.videostatusapp.R;
import com.jalvomex.videoeditor.videostatusapp.ui.widget.SampleCoverVideo;

/**
 * Each public field is final and set once in the constructor, so a binding keeps pointing at the
 * same views for its whole lifetime. Views from another inflated copy of the layout need a new
 * inflate or bind call.
 */
public final class ActivityMakeVideoBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, and typed as ConstraintLayout because bind
   * casts the given root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout actionBar;

  @NonNull
  public final SampleCoverVideo aePlayer;

  /**
   * Holds the ViewStub itself. Once a stub is inflated it removes itself from its parent, so this
   * field (and makeGuide) keeps pointing at the detached stub, not at the inflated layout.
   */
  @NonNull
  public final ViewStub editGuide;

  @NonNull
  public final RelativeLayout errorView;

  /**
   * A ConstraintLayout Group has no view of its own: setting its visibility changes the visibility
   * of every view it references.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final ImageView ibAddPhoto;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ImageButton ibDelMusic;

  @NonNull
  public final ImageButton ibDelWatermark;

  @NonNull
  public final ImageView ibEnter;

  @NonNull
  public final ImageButton ibLike;

  @NonNull
  public final ImageView ivMusic;

  @NonNull
  public final ImageView ivWaterMark;

  @NonNull
  public final View line;

  @NonNull
  public final ViewStub makeGuide;

  @NonNull
  public final ConstraintLayout musicItem;

  @NonNull
  public final LinearLayout photoItem;

  /**
   * A nested binding for an included item view rather than a plain view, so that item's children
   * are reached through this object's own fields.
   */
  @NonNull
  public final LayoutHomeItemBinding recommendTemplate1;

  @NonNull
  public final LayoutHomeItemBinding recommendTemplate2;

  @NonNull
  public final RecyclerView rvPhotoList;

  @NonNull
  public final View topSpace;

  @NonNull
  public final TextView tvMark;

  @NonNull
  public final TextView tvMusicName;

  @NonNull
  public final TextView tvPhotoCount;

  @NonNull
  public final TextView tvReload;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final GradientColorTextView tvWithoutWaterMark;

  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final RelativeLayout viewWithoutWatermark;

  @NonNull
  public final FrameLayout watermarkView;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ActivityMakeVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout actionBar, @NonNull SampleCoverVideo aePlayer,
      @NonNull ViewStub editGuide, @NonNull RelativeLayout errorView, @NonNull Group group,
      @NonNull ImageView ibAddPhoto, @NonNull ImageButton ibBack, @NonNull ImageButton ibDelMusic,
      @NonNull ImageButton ibDelWatermark, @NonNull ImageView ibEnter,
      @NonNull ImageButton ibLike, @NonNull ImageView ivMusic, @NonNull ImageView ivWaterMark,
      @NonNull View line, @NonNull ViewStub makeGuide, @NonNull ConstraintLayout musicItem,
      @NonNull LinearLayout photoItem, @NonNull LayoutHomeItemBinding recommendTemplate1,
      @NonNull LayoutHomeItemBinding recommendTemplate2, @NonNull RecyclerView rvPhotoList,
      @NonNull View topSpace, @NonNull TextView tvMark, @NonNull TextView tvMusicName,
      @NonNull TextView tvPhotoCount, @NonNull TextView tvReload, @NonNull TextView tvTitle,
      @NonNull GradientColorTextView tvWithoutWaterMark, @NonNull FrameLayout videoContainer,
      @NonNull RelativeLayout viewWithoutWatermark, @NonNull FrameLayout watermarkView) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.aePlayer = aePlayer;
    this.editGuide = editGuide;
    this.errorView = errorView;
    this.group = group;
    this.ibAddPhoto = ibAddPhoto;
    this.ibBack = ibBack;
    this.ibDelMusic = ibDelMusic;
    this.ibDelWatermark = ibDelWatermark;
    this.ibEnter = ibEnter;
    this.ibLike = ibLike;
    this.ivMusic = ivMusic;
    this.ivWaterMark = ivWaterMark;
    this.line = line;
    this.makeGuide = makeGuide;
    this.musicItem = musicItem;
    this.photoItem = photoItem;
    this.recommendTemplate1 = recommendTemplate1;
    this.recommendTemplate2 = recommendTemplate2;
    this.rvPhotoList = rvPhotoList;
    this.topSpace = topSpace;
    this.tvMark = tvMark;
    this.tvMusicName = tvMusicName;
    this.tvPhotoCount = tvPhotoCount;
    this.tvReload = tvReload;
    this.tvTitle = tvTitle;
    this.tvWithoutWaterMark = tvWithoutWaterMark;
    this.videoContainer = videoContainer;
    this.viewWithoutWatermark = viewWithoutWatermark;
    this.watermarkView = watermarkView;
  }

  /**
   * Returns the top-level view of the layout, the ancestor of every view held in the fields.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing, so the root's layout_* attributes are not turned
   * into any container's LayoutParams.
   */
  @NonNull
  public static ActivityMakeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMakeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout root itself; with true it would return the
    // parent instead. Attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_make_video, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly; a null parent with true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so if bind throws, root has already been added to parent.
    return bind(root);
  }

  /**
   * Searches rootView and its descendants, so rootView must be this layout's root or contain all
   * of these ids. If it is not a ConstraintLayout, the final cast throws ClassCastException even
   * when every id is found.
   */
  @NonNull
  public static ActivityMakeVideoBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    // Breaking out of this labeled block skips the return, and id still holds the value last
    // assigned, so the code after the block knows which lookup failed. The lookups run in the
    // order written: if both tv_mark and tv_title are absent, tv_mark is reported.
    missingId: {
      id = R.id.action_bar;
      FrameLayout actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.ae_player;
      SampleCoverVideo aePlayer = rootView.findViewById(id);
      if (aePlayer == null) {
        break missingId;
      }

      id = R.id.edit_guide;
      ViewStub editGuide = rootView.findViewById(id);
      if (editGuide == null) {
        break missingId;
      }

      id = R.id.error_view;
      RelativeLayout errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = rootView.findViewById(id);
      if (group == null) {
        break missingId;
      }

      id = R.id.ib_add_photo;
      ImageView ibAddPhoto = rootView.findViewById(id);
      if (ibAddPhoto == null) {
        break missingId;
      }

      id = R.id.ib_back;
      ImageButton ibBack = rootView.findViewById(id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.ib_del_music;
      ImageButton ibDelMusic = rootView.findViewById(id);
      if (ibDelMusic == null) {
        break missingId;
      }

      id = R.id.ib_del_watermark;
      ImageButton ibDelWatermark = rootView.findViewById(id);
      if (ibDelWatermark == null) {
        break missingId;
      }

      id = R.id.ib_enter;
      ImageView ibEnter = rootView.findViewById(id);
      if (ibEnter == null) {
        break missingId;
      }

      id = R.id.ib_like;
      ImageButton ibLike = rootView.findViewById(id);
      if (ibLike == null) {
        break missingId;
      }

      id = R.id.iv_music;
      ImageView ivMusic = rootView.findViewById(id);
      if (ivMusic == null) {
        break missingId;
      }

      id = R.id.iv_water_mark;
      ImageView ivWaterMark = rootView.findViewById(id);
      if (ivWaterMark == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.make_guide;
      ViewStub makeGuide = rootView.findViewById(id);
      if (makeGuide == null) {
        break missingId;
      }

      id = R.id.music_item;
      ConstraintLayout musicItem = rootView.findViewById(id);
      if (musicItem == null) {
        break missingId;
      }

      id = R.id.photo_item;
      LinearLayout photoItem = rootView.findViewById(id);
      if (photoItem == null) {
        break missingId;
      }

      id = R.id.recommend_template_1;
      View recommendTemplate1 = rootView.findViewById(id);
      if (recommendTemplate1 == null) {
        break missingId;
      }
      // Bound right after its view is found, so any exception from LayoutHomeItemBinding.bind is
      // raised before the later ids here are checked.
      LayoutHomeItemBinding binding_recommendTemplate1 = LayoutHomeItemBinding.bind(recommendTemplate1);

      id = R.id.recommend_template_2;
      View recommendTemplate2 = rootView.findViewById(id);
      if (recommendTemplate2 == null) {
        break missingId;
      }
      LayoutHomeItemBinding binding_recommendTemplate2 = LayoutHomeItemBinding.bind(recommendTemplate2);

      id = R.id.rv_photo_list;
      RecyclerView rvPhotoList = rootView.findViewById(id);
      if (rvPhotoList == null) {
        break missingId;
      }

      id = R.id.top_space;
      View topSpace = rootView.findViewById(id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.tv_mark;
      TextView tvMark = rootView.findViewById(id);
      if (tvMark == null) {
        break missingId;
      }

      id = R.id.tv_music_name;
      TextView tvMusicName = rootView.findViewById(id);
      if (tvMusicName == null) {
        break missingId;
      }

      id = R.id.tv_photo_count;
      TextView tvPhotoCount = rootView.findViewById(id);
      if (tvPhotoCount == null) {
        break missingId;
      }

      id = R.id.tv_reload;
      TextView tvReload = rootView.findViewById(id);
      if (tvReload == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_without_water_mark;
      GradientColorTextView tvWithoutWaterMark = rootView.findViewById(id);
      if (tvWithoutWaterMark == null) {
        break missingId;
      }

      id = R.id.video_container;
      FrameLayout videoContainer = rootView.findViewById(id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.view_without_watermark;
      RelativeLayout viewWithoutWatermark = rootView.findViewById(id);
      if (viewWithoutWatermark == null) {
        break missingId;
      }

      id = R.id.watermark_view;
      FrameLayout watermarkView = rootView.findViewById(id);
      if (watermarkView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the local recommendTemplate views are passed on
      // as their bindings rather than as raw views.
      return new ActivityMakeVideoBinding((ConstraintLayout) rootView, actionBar, aePlayer,
          editGuide, errorView, group, ibAddPhoto, ibBack, ibDelMusic, ibDelWatermark, ibEnter,
          ibLike, ivMusic, ivWaterMark, line, makeGuide, musicItem, photoItem,
          binding_recommendTemplate1, binding_recommendTemplate2, rvPhotoList, topSpace, tvMark,
          tvMusicName, tvPhotoCount, tvReload, tvTitle, tvWithoutWaterMark, videoContainer,
          viewWithoutWatermark, watermarkView);
    }
    // getResourceName gives the full package:type/entry form, so a missing ae_player produces a
    // name ending in id/ae_player.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so code that wants to handle a missing view
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
