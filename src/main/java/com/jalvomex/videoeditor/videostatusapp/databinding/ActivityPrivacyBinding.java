/*
 * Binds the activity_privacy layout, a LinearLayout root holding a back button, a loading frame
 * and a WebView, to final fields. Inflating passes the root to bind. bind checks each child id in
 * turn and either builds the holder or throws with the resource name of the first missing id.
 */
package com.jalvomex.videoeditor.videostatusapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvomex.videoeditor.videostatusapp.R;

public final class ActivityPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout actionBar;

  @NonNull
  public final FrameLayout flLoadingView;

  @NonNull
  public final ImageButton ibBack;

  /**
   * Looked up under the id webView, unlike the snake_case ids of the other views here.
   */
  @NonNull
  public final WebView webView;

  private ActivityPrivacyBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout actionBar,
      @NonNull FrameLayout flLoadingView, @NonNull ImageButton ibBack, @NonNull WebView webView) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.flLoadingView = flLoadingView;
    this.ibBack = ibBack;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the result is the layout root; attachToParent then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to LinearLayout only when the result is built, so any other root type throws
   * ClassCastException even if all four ids resolve.
   */
  @NonNull
  public static ActivityPrivacyBinding bind(@NonNull View rootView) {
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

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityPrivacyBinding((LinearLayout) rootView, actionBar, flLoadingView, ibBack,
          webView);
    }
    // Reached only through a break, with id left at the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
