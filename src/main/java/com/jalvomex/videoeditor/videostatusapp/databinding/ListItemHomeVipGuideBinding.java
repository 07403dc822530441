/*
 * Binds the list_item_home_vip_guide layout to fields for its background image, free-trial text
 * and price text, with a RelativeLayout root returned by getRoot. inflate builds the tree and
 * delegates to bind, which must find all three ids under the root before it constructs the holder.
 */
package com.jalvomex.videoeditor.videostatusapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvomex.videoeditor.videostatusapp.R;

public final class ListItemHomeVipGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final TextView freeTrial;

  @NonNull
  public final TextView tvPrice;

  private ListItemHomeVipGuideBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bg,
      @NonNull TextView freeTrial, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.bg = bg;
    this.freeTrial = freeTrial;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemHomeVipGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root gets no layout parameters from a container and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemHomeVipGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_home_vip_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemHomeVipGuideBinding bind(@NonNull View rootView) {
    // Looks up each view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.bg;
      ImageView bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.free_trial;
      TextView freeTrial = rootView.findViewById(id);
      if (freeTrial == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      return new ListItemHomeVipGuideBinding((RelativeLayout) rootView, bg, freeTrial, tvPrice);
    }
    // id still holds the id of the lookup that failed. For example, if bg and free_trial were
    // found but tv_price is missing, the message names tv_price as a full resource name of the
    // form package:id/tv_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
