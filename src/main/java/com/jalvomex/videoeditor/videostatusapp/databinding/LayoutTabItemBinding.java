/*
 * Wraps the layout_tab_item layout, whose root is itself a TextView. bind does no id lookup, so
 * there is no missing-view path. The same TextView is stored as both the root and tabTitle.
 */
package com.jalvomex.videoeditor.videostatusapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvomex.videoeditor.videostatusapp.R;

public final class LayoutTabItemBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  @NonNull
  public final TextView tabTitle;

  private LayoutTabItemBinding(@NonNull TextView rootView, @NonNull TextView tabTitle) {
    this.root = rootView;
    this.tabTitle = tabTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static LayoutTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabItemBinding bind(@NonNull View rootView) {
    // Explicit check because @NonNull is not enforced at runtime; without it, a null would get
    // through the casts below unnoticed.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tabTitle is the root itself, not a child, so getRoot() and tabTitle return the same object.
    // A root that is not a TextView throws ClassCastException.
    TextView tabTitle = (TextView) rootView;

    return new LayoutTabItemBinding((TextView) rootView, tabTitle);
  }
}
