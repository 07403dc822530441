/*
 * Binds the layout_home_item layout, a FrameLayout root holding a preview CornersGifView and a
 * name TextView, to typed fields. inflate creates the tree and then runs bind, or bind can wrap a
 * tree that already exists. bind looks up preview first and tv_name second, and throws a
 * NullPointerException naming whichever id is absent first.
 */
package com.jalvomex.videoeditor.videostatusapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvomex.videoeditor.videostatusapp.R;
import com.jalvomex.videoeditor.videostatusapp.ui.widget.CornersGifView;

public final class LayoutHomeItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /**
   * Found by R.id.preview; the lookup assigns the result to CornersGifView, so a view of another
   * class under that id would fail the assignment.
   */
  @NonNull
  public final CornersGifView preview;

  @NonNull
  public final TextView tvName;

  private LayoutHomeItemBinding(@NonNull FrameLayout rootView, @NonNull CornersGifView preview,
      @NonNull TextView tvName) {
    this.root = rootView;
    this.preview = preview;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutHomeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. The parent is used only for layout params, and the optional attach
    // happens by hand below.
    View root = inflater.inflate(R.layout.layout_home_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeItemBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id to report it.
    int id;
    missingId: {
      id = R.id.preview;
      CornersGifView preview = rootView.findViewById(id);
      if (preview == null) {
        break missingId;
      }

      // Reached only after preview has been found; if tv_name is missing, id holds R.id.tv_name
      // for the error message.
      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException at this cast.
      return new LayoutHomeItemBinding((FrameLayout) rootView, preview, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
