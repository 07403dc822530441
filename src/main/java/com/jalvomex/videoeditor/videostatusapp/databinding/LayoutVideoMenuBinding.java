/*
 * Binds the layout_video_menu layout, a FrameLayout root with two TextView menu entries, menu_del
 * and menu_make, to typed fields. inflate builds the tree and then runs bind, which can also wrap
 * a tree built elsewhere. bind finds menu_del first and menu_make second, and only creates the
 * binding when both are present. Otherwise it names the first missing id in a
 * NullPointerException.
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

public final class LayoutVideoMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final TextView menuDel;

  @NonNull
  public final TextView menuMake;

  /**
   * Only reached from bind, so both menu fields are known to be non-null.
   */
  private LayoutVideoMenuBinding(@NonNull FrameLayout rootView, @NonNull TextView menuDel,
      @NonNull TextView menuMake) {
    this.root = rootView;
    this.menuDel = menuDel;
    this.menuMake = menuMake;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutVideoMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach. The parent only gives layout params, and any attach is done on
    // the next lines.
    View root = inflater.inflate(R.layout.layout_video_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoMenuBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id to report it.
    int id;
    missingId: {
      id = R.id.menu_del;
      TextView menuDel = rootView.findViewById(id);
      if (menuDel == null) {
        break missingId;
      }

      // If menu_del was found but menu_make was not, the block is left with id set to
      // R.id.menu_make.
      id = R.id.menu_make;
      TextView menuMake = rootView.findViewById(id);
      if (menuMake == null) {
        break missingId;
      }

      // A root element that is not a FrameLayout fails this cast.
      return new LayoutVideoMenuBinding((FrameLayout) rootView, menuDel, menuMake);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
