/*
 * Binds the activity_image_selector layout. inflate creates the tree, and bind looks up eleven
 * required views: frames, buttons, texts and three RecyclerViews. Each is stored in a final field,
 * and the root is kept as a RelativeLayout. bind returns only when every lookup succeeds, and
 * otherwise throws NullPointerException naming the first missing ID.
 */
package com.jalvomex.videoeditor.videostatusapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalvomex.videoeditor.videostatusapp.R;

public final class ActivityImageSelectorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout actionBar;

  @NonNull
  public final FrameLayout albumView;

  @NonNull
  public final RelativeLayout bottom;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final TextView btnExpand;

  @NonNull
  public final FrameLayout flLoadingView;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final RecyclerView rvAlbum;

  @NonNull
  public final RecyclerView rvImage;

  @NonNull
  public final TextView selTip;

  @NonNull
  public final RecyclerView selectPhotos;

  private ActivityImageSelectorBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout actionBar, @NonNull FrameLayout albumView,
      @NonNull RelativeLayout bottom, @NonNull Button btnDone, @NonNull TextView btnExpand,
      @NonNull FrameLayout flLoadingView, @NonNull ImageButton ibBack,
      @NonNull RecyclerView rvAlbum, @NonNull RecyclerView rvImage, @NonNull TextView selTip,
      @NonNull RecyclerView selectPhotos) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.albumView = albumView;
    this.bottom = bottom;
    this.btnDone = btnDone;
    this.btnExpand = btnExpand;
    this.flLoadingView = flLoadingView;
    this.ibBack = ibBack;
    this.rvAlbum = rvAlbum;
    this.rvImage = rvImage;
    this.selTip = selTip;
    this.selectPhotos = selectPhotos;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no layout params from a parent; the caller
    // must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The root is added to parent afterwards only when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_image_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageSelectorBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its ID.
    int id;
    missingId: {
      // Lookups run in field order, so when several IDs are missing the earliest is reported. For
      // example, if btn_done and rv_image are both absent, btn_done is named.
      id = R.id.action_bar;
      FrameLayout actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.album_view;
      FrameLayout albumView = rootView.findViewById(id);
      if (albumView == null) {
        break missingId;
      }

      id = R.id.bottom;
      RelativeLayout bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.btn_done;
      // findViewById returns whatever view has this ID. If that view is not a Button, the
      // assignment throws ClassCastException instead of taking the null branch.
      Button btnDone = rootView.findViewById(id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_expand;
      TextView btnExpand = rootView.findViewById(id);
      if (btnExpand == null) {
        break missingId;
      }

      id = R.id.fl_loading_view;
      FrameLayout flLoadingView = rootView.findViewById(id);
      if (flLoadingView == null) {
        break missingId;
      }

      id = R.id.ib_back;
      ImageButton ibBack = rootView.findViewById(id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.rv_album;
      // findViewById searches rootView and all its descendants, so an ID used twice resolves to
      // whichever match the search meets first.
      RecyclerView rvAlbum = rootView.findViewById(id);
      if (rvAlbum == null) {
        break missingId;
      }

      id = R.id.rv_image;
      RecyclerView rvImage = rootView.findViewById(id);
      if (rvImage == null) {
        break missingId;
      }

      id = R.id.sel_tip;
      TextView selTip = rootView.findViewById(id);
      if (selTip == null) {
        break missingId;
      }

      id = R.id.select_photos;
      RecyclerView selectPhotos = rootView.findViewById(id);
      if (selectPhotos == null) {
        break missingId;
      }

      // Reaching here means all eleven lookups were non-null. The root cast requires the layout's
      // top view to be a RelativeLayout.
      return new ActivityImageSelectorBinding((RelativeLayout) rootView, actionBar, albumView,
          bottom, btnDone, btnExpand, flLoadingView, ibBack, rvAlbum, rvImage, selTip,
          selectPhotos);
    }
    // The message gives the full resource name, such as one ending in ":id/sel_tip" when sel_tip
    // is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
