/*
 * Binds the layout_small_native layout, a FrameLayout root holding a call-to-action Button, a
 * media ImageView and a title TextView, to typed fields. inflate creates the tree and then calls
 * bind, which can also wrap an existing tree. bind searches the ids in the order call to action,
 * media, title, and builds the binding only when all three are found. The first missing id is
 * reported by resource name in a NullPointerException.
 */
package com.jalvomex.videoeditor.videostatusapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvomex.videoeditor.videostatusapp.R;

/**
 * Holds references to views owned by the inflated tree; the fields stay valid as long as that tree
 * is used.
 */
public final class LayoutSmallNativeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final Button adCallToAction;

  @NonNull
  public final ImageView adMedia;

  @NonNull
  public final TextView adTitle;

  private LayoutSmallNativeBinding(@NonNull FrameLayout rootView,
      @NonNull Button adCallToAction, @NonNull ImageView adMedia, @NonNull TextView adTitle) {
    this.root = rootView;
    this.adCallToAction = adCallToAction;
    this.adMedia = adMedia;
    this.adTitle = adTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutSmallNativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSmallNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent shapes layout params only; adding to the parent is done by
    // hand below when asked.
    View root = inflater.inflate(R.layout.layout_small_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSmallNativeBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id to report it.
    int id;
    missingId: {
      id = R.id.ad_call_to_action;
      Button adCallToAction = rootView.findViewById(id);
      if (adCallToAction == null) {
        break missingId;
      }

      // Reached only when the button was found. A missing ad_media leaves id set to R.id.ad_media,
      // and ad_title is not searched for.
      id = R.id.ad_media;
      ImageView adMedia = rootView.findViewById(id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.ad_title;
      TextView adTitle = rootView.findViewById(id);
      if (adTitle == null) {
        break missingId;
      }

      // A FrameLayout root is assumed; any other root element fails this cast with
      // ClassCastException.
      return new LayoutSmallNativeBinding((FrameLayout) rootView, adCallToAction, adMedia, adTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
