/*
 * Binds list_item_native, whose root FrameLayout is itself the ad container, so bind does no child
 * lookup and only casts the given view.
 */
package com.jalvomex.videoeditor.videostatusapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvomex.videoeditor.videostatusapp.R;

public final class ListItemNativeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  private ListItemNativeBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemNativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemNativeBinding bind(@NonNull View rootView) {
    // This check is explicit because no findViewById call here would fail first on a null root,
    // and a cast of null would pass silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    FrameLayout adContainer = (FrameLayout) rootView;

    // rootView and adContainer end up as the same FrameLayout instance, so getRoot() and
    // adContainer are interchangeable; a root of another type throws ClassCastException at the
    // cast above.
    return new ListItemNativeBinding((FrameLayout) rootView, adContainer);
  }
}
