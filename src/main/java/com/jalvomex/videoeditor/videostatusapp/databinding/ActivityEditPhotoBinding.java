/*
 * Binds the activity_edit_photo layout to typed fields. inflate builds the view tree and passes it
 * to bind, which looks up the crop view and two image buttons by ID and stores them. bind throws
 * NullPointerException naming the first ID it cannot find, so a returned binding always holds all
 * three views.
 */
package com.jalvomex.videoeditor.videostatusapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvomex.videoeditor.common.crop.view.CropImageView;
import com.jalvomex.videoeditor.videostatusapp.R;

public final class ActivityEditPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CropImageView cropView;

  @NonNull
  public final ImageButton ibCancel;

  @NonNull
  public final ImageButton ibFinished;

  private ActivityEditPhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull CropImageView cropView, @NonNull ImageButton ibCancel,
      @NonNull ImageButton ibFinished) {
    this.rootView = rootView;
    this.cropView = cropView;
    this.ibCancel = ibCancel;
    this.ibFinished = ibFinished;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root take layout params from parent. It is then
    // added by hand only when attachToParent is true, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_edit_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditPhotoBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its ID.
    int id;
    missingId: {
      // Each step sets id before its lookup, so after a break, id still holds the ID that failed.
      id = R.id.cropView;
      CropImageView cropView = rootView.findViewById(id);
      if (cropView == null) {
        break missingId;
      }

      id = R.id.ib_cancel;
      ImageButton ibCancel = rootView.findViewById(id);
      if (ibCancel == null) {
        break missingId;
      }

      id = R.id.ib_finished;
      ImageButton ibFinished = rootView.findViewById(id);
      if (ibFinished == null) {
        break missingId;
      }

      // rootView must itself be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityEditPhotoBinding((RelativeLayout) rootView, cropView, ibCancel, ibFinished);
    }
    // getResourceName returns the package:type/entry form; for example, a missing ib_cancel gives
    // a message ending in ":id/ib_cancel".
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
