/*
 * Binds the activity_main layout, whose root is a ConstraintLayout. bind looks up twelve required
 * views, including a SmartRefreshLayout with its MaterialHeader, a RecyclerView, an error panel
 * and a ViewStub. It stores each in a final field, so callers reach them without further lookups.
 * A missing view makes bind throw NullPointerException naming the first absent ID, so a returned
 * binding has no null fields.
 */
package com.jalvomex.videoeditor.videostatusapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalvomex.videoeditor.videostatusapp.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actionBar;

  @NonNull
  public final SmartRefreshLayout aeListRefresh;

  @NonNull
  public final RecyclerView aePreviewImgList;

  @NonNull
  public final RelativeLayout errorView;

  @NonNull
  public final FrameLayout flLoadingView;

  @NonNull
  public final ImageButton ibAvatar;

  @NonNull
  public final ImageButton ibMenu;

  /**
   * Holds the ViewStub itself. After the stub is inflated it leaves the hierarchy, so this field
   * keeps pointing at the detached stub rather than the inflated layout.
   */
  @NonNull
  public final ViewStub layoutGuide;

  /**
   * Typed as plain View, so any view type carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final MaterialHeader refreshHeader;

  @NonNull
  public final View topSpace;

  @NonNull
  public final TextView tvReload;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout actionBar,
      @NonNull SmartRefreshLayout aeListRefresh, @NonNull RecyclerView aePreviewImgList,
      @NonNull RelativeLayout errorView, @NonNull FrameLayout flLoadingView,
      @NonNull ImageButton ibAvatar, @NonNull ImageButton ibMenu, @NonNull ViewStub layoutGuide,
      @NonNull View line, @NonNull MaterialHeader refreshHeader, @NonNull View topSpace,
      @NonNull TextView tvReload) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.aeListRefresh = aeListRefresh;
    this.aePreviewImgList = aePreviewImgList;
    this.errorView = errorView;
    this.flLoadingView = flLoadingView;
    this.ibAvatar = ibAvatar;
    this.ibMenu = ibMenu;
    this.layoutGuide = layoutGuide;
    this.line = line;
    this.refreshHeader = refreshHeader;
    this.topSpace = topSpace;
    this.tvReload = tvReload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: there is no parent for layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. The root is added to parent manually only when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its ID.
    int id;
    missingId: {
      // Lookups follow field order, so if both action_bar and tv_reload were missing, only
      // action_bar would be reported.
      id = R.id.action_bar;
      LinearLayout actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.ae_list_refresh;
      // The generic findViewById casts at assignment. A view with this ID that is not a
      // SmartRefreshLayout throws ClassCastException rather than reaching the null check.
      SmartRefreshLayout aeListRefresh = rootView.findViewById(id);
      if (aeListRefresh == null) {
        break missingId;
      }

      id = R.id.ae_preview_img_list;
      RecyclerView aePreviewImgList = rootView.findViewById(id);
      if (aePreviewImgList == null) {
        break missingId;
      }

      id = R.id.error_view;
      RelativeLayout errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.fl_loading_view;
      FrameLayout flLoadingView = rootView.findViewById(id);
      if (flLoadingView == null) {
        break missingId;
      }

      id = R.id.ib_avatar;
      ImageButton ibAvatar = rootView.findViewById(id);
      if (ibAvatar == null) {
        break missingId;
      }

      id = R.id.ib_menu;
      ImageButton ibMenu = rootView.findViewById(id);
      if (ibMenu == null) {
        break missingId;
      }

      id = R.id.layout_guide;
      // The stub must still be in the tree when bind runs. Once inflated, it is no longer found by
      // this ID and bind fails here.
      ViewStub layoutGuide = rootView.findViewById(id);
      if (layoutGuide == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.refresh_header;
      // The header is looked up from rootView like every other view, so it may sit anywhere under
      // the root, including inside the refresh layout.
      MaterialHeader refreshHeader = rootView.findViewById(id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.top_space;
      View topSpace = rootView.findViewById(id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.tv_reload;
      TextView tvReload = rootView.findViewById(id);
      if (tvReload == null) {
        break missingId;
      }

      // All twelve lookups passed. The root cast requires the inflated layout's top view to be a
      // ConstraintLayout, or ClassCastException follows.
      return new ActivityMainBinding((ConstraintLayout) rootView, actionBar, aeListRefresh,
          aePreviewImgList, errorView, flLoadingView, ibAvatar, ibMenu, layoutGuide, line,
          refreshHeader, topSpace, tvReload);
    }
    // id still holds the failing lookup's ID. For example, a missing top_space gives a message
    // ending in ":id/top_space".
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
