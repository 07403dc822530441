/*
 * Binds list_item_selector_img, a SquareFrameLayout root holding a square image (iv_img) and a
 * second SquareFrameLayout (select_item). The two are looked up in that order; bind stops at the
 * first one that is absent and reports its id in a NullPointerException.
 */
package com.jalvomex.videoeditor.videostatusapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvomex.videoeditor.common.view.SquareFrameLayout;
import com.jalvomex.videoeditor.common.view.SquareImageView;
import com.jalvomex.videoeditor.videostatusapp.R;

public final class ListItemSelectorImgBinding implements ViewBinding {
  @NonNull
  private final SquareFrameLayout rootView;

  @NonNull
  public final SquareImageView ivImg;

  /**
   * bind finds this by the select_item id, so it is a different object from rootView unless the
   * root itself carries that id, because findViewById also matches the view it is called on.
   */
  @NonNull
  public final SquareFrameLayout selectItem;

  private ListItemSelectorImgBinding(@NonNull SquareFrameLayout rootView,
      @NonNull SquareImageView ivImg, @NonNull SquareFrameLayout selectItem) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.selectItem = selectItem;
  }

  @Override
  @NonNull
  public SquareFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSelectorImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSelectorImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_selector_img, parent, false);
    if (attachToParent) {
      // Only the raw view is added; parent must be non-null here or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSelectorImgBinding bind(@NonNull View rootView) {
    // Looks up each view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.iv_img;
      SquareImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.select_item;
      SquareFrameLayout selectItem = rootView.findViewById(id);
      if (selectItem == null) {
        break missingId;
      }

      // The root cast is not checked before this line, so a layout with a different root type
      // fails here with ClassCastException.
      return new ListItemSelectorImgBinding((SquareFrameLayout) rootView, ivImg, selectItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
