/*
 * Binds the fragment_fav layout, a FrameLayout root holding an empty-state ImageView and a
 * RecyclerView, to typed fields. Callers either inflate a new tree, which then goes through bind,
 * or call bind on a tree they already have. Both routes end in the same lookup, which throws a
 * NullPointerException naming the first id that is absent.
 */
package com.jalvomex.videoeditor.videostatusapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalvomex.videoeditor.videostatusapp.R;

public final class FragmentFavBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Private, so every instance comes from bind, which has already checked that both views exist.
   */
  private FragmentFavBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivEmpty,
      @NonNull RecyclerView rvList) {
    this.root = rootView;
    this.ivEmpty = ivEmpty;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentFavBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_ attributes get no container to build layout
    // params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only to build matching layout params. Attaching is done
    // by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_fav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id to report it.
    int id;
    missingId: {
      id = R.id.iv_empty;
      ImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new FragmentFavBinding((FrameLayout) rootView, ivEmpty, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
