/*
 * Binds the activity_settings layout to final fields: a FrameLayout root with a back button, a
 * loading frame, rows for each setting and three ImageView toggles. The inflate overloads inflate
 * the layout and pass the root to bind, which resolves fifteen child ids in a fixed order. bind
 * builds the holder only when all of them are found. The first absent id ends the lookups and is
 * reported by its resource name in a NullPointerException, so a returned binding never holds a
 * null field.
 */
package com.jalvomex.videoeditor.videostatusapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvomex.videoeditor.videostatusapp.R;

/**
 * Every field is assigned once in the private constructor, so the binding keeps these exact views
 * for as long as it is held.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout actionBar;

  @NonNull
  public final RelativeLayout autoLikeItem;

  @NonNull
  public final RelativeLayout autoWatermarkItem;

  /**
   * Bound as a plain TextView, so only TextView methods are available on it without a cast.
   */
  @NonNull
  public final TextView btnExpand;

  @NonNull
  public final RelativeLayout contactItem;

  @NonNull
  public final ImageButton ibBack;

  /**
   * likeSwitch, notificationSwitch and watermarkSwitch are ImageViews, not CompoundButtons, so
   * they hold no checked state of their own. Any on/off state has to be kept elsewhere and shown
   * through their image.
   */
  @NonNull
  public final ImageView likeSwitch;

  @NonNull
  public final FrameLayout loadingView;

  @NonNull
  public final RelativeLayout moreAppItem;

  @NonNull
  public final RelativeLayout notificationItem;

  @NonNull
  public final ImageView notificationSwitch;

  @NonNull
  public final RelativeLayout privacyItem;

  @NonNull
  public final RelativeLayout rateItem;

  @NonNull
  public final RelativeLayout shareItem;

  @NonNull
  public final ImageView watermarkSwitch;

  private ActivitySettingsBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout actionBar,
      @NonNull RelativeLayout autoLikeItem, @NonNull RelativeLayout autoWatermarkItem,
      @NonNull TextView btnExpand, @NonNull RelativeLayout contactItem, @NonNull ImageButton ibBack,
      @NonNull ImageView likeSwitch, @NonNull FrameLayout loadingView,
      @NonNull RelativeLayout moreAppItem, @NonNull RelativeLayout notificationItem,
      @NonNull ImageView notificationSwitch, @NonNull RelativeLayout privacyItem,
      @NonNull RelativeLayout rateItem, @NonNull RelativeLayout shareItem,
      @NonNull ImageView watermarkSwitch) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.autoLikeItem = autoLikeItem;
    this.autoWatermarkItem = autoWatermarkItem;
    this.btnExpand = btnExpand;
    this.contactItem = contactItem;
    this.ibBack = ibBack;
    this.likeSwitch = likeSwitch;
    this.loadingView = loadingView;
    this.moreAppItem = moreAppItem;
    this.notificationItem = notificationItem;
    this.notificationSwitch = notificationSwitch;
    this.privacyItem = privacyItem;
    this.rateItem = rateItem;
    this.shareItem = shareItem;
    this.watermarkSwitch = watermarkSwitch;
  }

  /**
   * Returns the FrameLayout that bind received, the ancestor of every bound view.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attach, so the root gets no LayoutParams from a container.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the inflater returns the layout root. The explicit
    // addView below needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in the order written, so if both like_switch and watermark_switch are missing,
   * the exception names like_switch.
   */
  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.action_bar;
      FrameLayout actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.auto_like_item;
      RelativeLayout autoLikeItem = rootView.findViewById(id);
      if (autoLikeItem == null) {
        break missingId;
      }

      id = R.id.auto_watermark_item;
      RelativeLayout autoWatermarkItem = rootView.findViewById(id);
      if (autoWatermarkItem == null) {
        break missingId;
      }

      id = R.id.btn_expand;
      TextView btnExpand = rootView.findViewById(id);
      if (btnExpand == null) {
        break missingId;
      }

      id = R.id.contact_item;
      RelativeLayout contactItem = rootView.findViewById(id);
      if (contactItem == null) {
        break missingId;
      }

      id = R.id.ib_back;
      ImageButton ibBack = rootView.findViewById(id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.like_switch;
      ImageView likeSwitch = rootView.findViewById(id);
      if (likeSwitch == null) {
        break missingId;
      }

      id = R.id.loading_view;
      FrameLayout loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.more_app_item;
      RelativeLayout moreAppItem = rootView.findViewById(id);
      if (moreAppItem == null) {
        break missingId;
      }

      id = R.id.notification_item;
      RelativeLayout notificationItem = rootView.findViewById(id);
      if (notificationItem == null) {
        break missingId;
      }

      id = R.id.notification_switch;
      ImageView notificationSwitch = rootView.findViewById(id);
      if (notificationSwitch == null) {
        break missingId;
      }

      id = R.id.privacy_item;
      RelativeLayout privacyItem = rootView.findViewById(id);
      if (privacyItem == null) {
        break missingId;
      }

      id = R.id.rate_item;
      RelativeLayout rateItem = rootView.findViewById(id);
      if (rateItem == null) {
        break missingId;
      }

      id = R.id.share_item;
      RelativeLayout shareItem = rootView.findViewById(id);
      if (shareItem == null) {
        break missingId;
      }

      id = R.id.watermark_switch;
      ImageView watermarkSwitch = rootView.findViewById(id);
      if (watermarkSwitch == null) {
        break missingId;
      }

      // Cast to FrameLayout only here, after all fifteen lookups, so a root of another type still
      // runs every lookup before failing with ClassCastException.
      return new ActivitySettingsBinding((FrameLayout) rootView, actionBar, autoLikeItem,
          autoWatermarkItem, btnExpand, contactItem, ibBack, likeSwitch, loadingView, moreAppItem,
          notificationItem, notificationSwitch, privacyItem, rateItem, shareItem, watermarkSwitch);
    }
    // getResourceName returns the package:type/entry form, so the message ends in id/ followed by
    // the missing entry name, for example id/share_item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
