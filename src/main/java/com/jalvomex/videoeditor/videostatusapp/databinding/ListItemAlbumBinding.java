/*
 * Wraps the list_item_album layout, whose root is a single TextView. bind does no id lookup; it
 * stores that TextView as both the root and albumName. inflate builds the view first and then goes
 * through bind.
 */
package com.jalvomex.videoeditor.videostatusapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvomex.videoeditor.videostatusapp.R;

public final class ListItemAlbumBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  @NonNull
  public final TextView albumName;

  private ListItemAlbumBinding(@NonNull TextView rootView, @NonNull TextView albumName) {
    this.root = rootView;
    this.albumName = albumName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static ListItemAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the parent only sets layout params, and attachToParent true
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.list_item_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAlbumBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation, so a null rootView is rejected here by hand with a message
    // naming it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // albumName and root are the same TextView; a root of another type throws ClassCastException
    // at this cast.
    TextView albumName = (TextView) rootView;

    return new ListItemAlbumBinding((TextView) rootView, albumName);
  }
}
