/*
 * Binds the layout_make_guide layout, a ConstraintLayout root with an action bar FrameLayout, a
 * finger ImageView and a make space view. inflate makes the tree and passes it to bind, which
 * checks the three ids in the order action_bar, iv_finger, make_space. The binding is built only
 * when all three are found. Otherwise the first missing id is turned into its resource name and
 * thrown in a NullPointerException.
 */
package com.jalvomex.videoeditor.videostatusapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvomex.videoeditor.videostatusapp.R;

public final class LayoutMakeGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FrameLayout actionBar;

  @NonNull
  public final ImageView ivFinger;

  /**
   * Held as a plain View, so no particular class is required for make_space.
   */
  @NonNull
  public final View makeSpace;

  private LayoutMakeGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout actionBar, @NonNull ImageView ivFinger, @NonNull View makeSpace) {
    this.root = rootView;
    this.actionBar = actionBar;
    this.ivFinger = ivFinger;
    this.makeSpace = makeSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutMakeGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMakeGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; attachToParent true with a null parent fails at addView
    // below.
    View root = inflater.inflate(R.layout.layout_make_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMakeGuideBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id to report it.
    int id;
    missingId: {
      id = R.id.action_bar;
      FrameLayout actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.iv_finger;
      ImageView ivFinger = rootView.findViewById(id);
      if (ivFinger == null) {
        break missingId;
      }

      // Example: if make_space alone is missing, the two earlier lookups succeed, id ends as
      // R.id.make_space, and the message names make_space.
      id = R.id.make_space;
      View makeSpace = rootView.findViewById(id);
      if (makeSpace == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; otherwise
      // ClassCastException is thrown here.
      return new LayoutMakeGuideBinding((ConstraintLayout) rootView, actionBar, ivFinger,
          makeSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
