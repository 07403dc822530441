/*
 * Binds the activity_vip_detail layout into one object with a ConstraintLayout root and fifteen
 * typed child references. Both inflate overloads inflate the layout and pass the view to bind, and
 * bind can also wrap a view the caller already has. bind checks each child in turn; each missing
 * child breaks out of the labelled block at once, so the code reads as a flat list of guards
 * instead of nested checks. After all fifteen checks pass it builds the object. Otherwise it
 * throws a NullPointerException naming the first id that was not found.
 */
package com.jalvomex.videoeditor.videostatusapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvomex.videoeditor.videostatusapp.R;

/**
 * A view binding for layout activity_vip_detail.xml.
 */
public final class ActivityVipDetailBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout, and the value getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout actionBar;

  @NonNull
  public final TextView discountTip;

  @NonNull
  public final Space divider;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final FrameLayout noAds;

  @NonNull
  public final FrameLayout noWatermark;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final ImageView topBg;

  @NonNull
  public final View topSpace;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvPolicy;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvYearUnit;

  @NonNull
  public final TextView yearPrice;

  @NonNull
  public final FrameLayout yearlyItem;

  /**
   * Private, so only bind builds instances, and every argument has passed a null check first.
   * Arguments are matched by position, so the call in bind must keep this order.
   */
  private ActivityVipDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout actionBar, @NonNull TextView discountTip, @NonNull Space divider,
      @NonNull ImageButton ibClose, @NonNull FrameLayout noAds, @NonNull FrameLayout noWatermark,
      @NonNull TextView subTitle, @NonNull ImageView topBg, @NonNull View topSpace,
      @NonNull TextView tvCancel, @NonNull TextView tvPolicy, @NonNull TextView tvTitle,
      @NonNull TextView tvYearUnit, @NonNull TextView yearPrice, @NonNull FrameLayout yearlyItem) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.discountTip = discountTip;
    this.divider = divider;
    this.ibClose = ibClose;
    this.noAds = noAds;
    this.noWatermark = noWatermark;
    this.subTitle = subTitle;
    this.topBg = topBg;
    this.topSpace = topSpace;
    this.tvCancel = tvCancel;
    this.tvPolicy = tvPolicy;
    this.tvTitle = tvTitle;
    this.tvYearUnit = tvYearUnit;
    this.yearPrice = yearPrice;
    this.yearlyItem = yearlyItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are ignored and the view is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityVipDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to produce layout params for the root; with attach set to false,
    // attaching happens only in the addView below, and only when a non-null parent is supplied.
    View root = inflater.inflate(R.layout.activity_vip_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipDetailBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it names the child that was missing.
    int id;
    missingId: {
      // Each guard sets id, looks the child up, and breaks on null. For example, if no_ads is
      // missing, the first four guards pass, the fifth breaks, and the message names no_ads.
      id = R.id.action_bar;
      FrameLayout actionBar = rootView.findViewById(R.id.action_bar);
      if (actionBar == null) {
        break missingId;
      }

      // A wrong-typed view with this id throws ClassCastException at this assignment, because the
      // generic result of findViewById is cast here.
      id = R.id.discountTip;
      TextView discountTip = rootView.findViewById(R.id.discountTip);
      if (discountTip == null) {
        break missingId;
      }

      id = R.id.divider;
      Space divider = rootView.findViewById(R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ib_close;
      ImageButton ibClose = rootView.findViewById(R.id.ib_close);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.no_ads;
      FrameLayout noAds = rootView.findViewById(R.id.no_ads);
      if (noAds == null) {
        break missingId;
      }

      id = R.id.no_watermark;
      FrameLayout noWatermark = rootView.findViewById(R.id.no_watermark);
      if (noWatermark == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = rootView.findViewById(R.id.subTitle);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.topBg;
      ImageView topBg = rootView.findViewById(R.id.topBg);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.top_space;
      // Declared as plain View, so this check fails only when no view with top_space exists,
      // whatever its type.
      View topSpace = rootView.findViewById(R.id.top_space);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(R.id.tv_cancel);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_policy;
      TextView tvPolicy = rootView.findViewById(R.id.tv_policy);
      if (tvPolicy == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_year_unit;
      TextView tvYearUnit = rootView.findViewById(R.id.tv_year_unit);
      if (tvYearUnit == null) {
        break missingId;
      }

      id = R.id.year_price;
      TextView yearPrice = rootView.findViewById(R.id.year_price);
      if (yearPrice == null) {
        break missingId;
      }

      id = R.id.yearly_item;
      FrameLayout yearlyItem = rootView.findViewById(R.id.yearly_item);
      if (yearlyItem == null) {
        break missingId;
      }

      // Reached only after all fifteen guards pass. A root that is not a ConstraintLayout makes
      // this cast throw ClassCastException.
      return new ActivityVipDetailBinding((ConstraintLayout) rootView, actionBar, discountTip,
          divider, ibClose, noAds, noWatermark, subTitle, topBg, topSpace, tvCancel, tvPolicy,
          tvTitle, tvYearUnit, yearPrice, yearlyItem);
    }
    // Runs only after a break. getResourceName gives the full package:type/entry name of the
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
