/*
 * Wraps one inflated list_item_edit_img layout and keeps direct references to its remove button,
 * square image and selection view, so callers avoid repeated findViewById calls. Both inflate
 * overloads build the view tree and pass it to bind. bind resolves each child by id and constructs
 * the holder only when all three exist; otherwise it throws a NullPointerException naming the
 * missing id.
 */
package com.jalvomex.videoeditor.videostatusapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvomex.videoeditor.common.view.SquareFrameLayout;
import com.jalvomex.videoeditor.common.view.SquareImageView;
import com.jalvomex.videoeditor.videostatusapp.R;

public final class ListItemEditImgBinding implements ViewBinding {
  @NonNull
  private final SquareFrameLayout rootView;

  @NonNull
  public final ImageButton ibRemove;

  @NonNull
  public final SquareImageView ivImg;

  @NonNull
  public final View selView;

  private ListItemEditImgBinding(@NonNull SquareFrameLayout rootView, @NonNull ImageButton ibRemove,
      @NonNull SquareImageView ivImg, @NonNull View selView) {
    this.rootView = rootView;
    this.ibRemove = ibRemove;
    this.ivImg = ivImg;
    this.selView = selView;
  }

  @Override
  @NonNull
  public SquareFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemEditImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemEditImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater take layout parameters from parent without attaching the
    // view; attachment happens explicitly below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_edit_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemEditImgBinding bind(@NonNull View rootView) {
    // Looks up each view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.ib_remove;
      ImageButton ibRemove = rootView.findViewById(id);
      if (ibRemove == null) {
        break missingId;
      }

      id = R.id.iv_img;
      SquareImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.sel_view;
      View selView = rootView.findViewById(id);
      if (selView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a SquareFrameLayout; any other root type fails here
      // with ClassCastException, and only after all three children were found.
      return new ListItemEditImgBinding((SquareFrameLayout) rootView, ibRemove, ivImg, selView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
