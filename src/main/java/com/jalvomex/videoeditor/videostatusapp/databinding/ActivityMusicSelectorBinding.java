/*
 * Binds the activity_music_selector layout, a RelativeLayout root with a back button, a loading
 * frame and a music RecyclerView, to final fields. inflate inflates the layout and hands the root
 * to bind. bind looks up the four children by id and builds the holder only when none is missing;
 * otherwise it throws, naming the first absent id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalvomex.videoeditor.videostatusapp.R;

public final class ActivityMusicSelectorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout actionBar;

  @NonNull
  public final FrameLayout flLoadingView;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final RecyclerView rvMusicList;

  private ActivityMusicSelectorBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout actionBar, @NonNull FrameLayout flLoadingView,
      @NonNull ImageButton ibBack, @NonNull RecyclerView rvMusicList) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.flLoadingView = flLoadingView;
    this.ibBack = ibBack;
    this.rvMusicList = rvMusicList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMusicSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMusicSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not parent. Attaching happens
    // in the next step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_music_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout; otherwise the cast at construction throws
   * ClassCastException after all four lookups have succeeded.
   */
  @NonNull
  public static ActivityMusicSelectorBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.action_bar;
      FrameLayout actionBar = rootView.findViewById(id);
      if (actionBar == null) {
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

      id = R.id.rv_music_list;
      RecyclerView rvMusicList = rootView.findViewById(id);
      if (rvMusicList == null) {
        break missingId;
      }

      return new ActivityMusicSelectorBinding((RelativeLayout) rootView, actionBar, flLoadingView,
          ibBack, rvMusicList);
    }
    // id still holds the last id tried. For example, when only the list is missing it is
    // rv_music_list, giving a name ending in id/rv_music_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
