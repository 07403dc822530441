/*
 * Holds the six views of one list_item_music row, rooted in a RelativeLayout: an apply text, cut
 * and handle image buttons, a cover image and two text lines. Callers either inflate the layout,
 * optionally adding it to a parent, or pass an existing tree to bind. Either way, bind checks the
 * ids in a fixed order and builds the holder only after every lookup succeeds.
 */
package com.jalvomex.videoeditor.videostatusapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvomex.videoeditor.videostatusapp.R;

public final class ListItemMusicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The lookup in bind casts the found view to TextView, so the layout element with id btn_apply
   * must be a TextView or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final TextView applyBtn;

  @NonNull
  public final ImageButton cutBtn;

  @NonNull
  public final ImageButton handleBtn;

  @NonNull
  public final ImageView musicCover;

  @NonNull
  public final TextView musicMsg;

  @NonNull
  public final TextView musicName;

  private ListItemMusicBinding(@NonNull RelativeLayout rootView, @NonNull TextView applyBtn,
      @NonNull ImageButton cutBtn, @NonNull ImageButton handleBtn, @NonNull ImageView musicCover,
      @NonNull TextView musicMsg, @NonNull TextView musicName) {
    this.rootView = rootView;
    this.applyBtn = applyBtn;
    this.cutBtn = cutBtn;
    this.handleBtn = handleBtn;
    this.musicCover = musicCover;
    this.musicMsg = musicMsg;
    this.musicName = musicName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMusicBinding bind(@NonNull View rootView) {
    // Looks up each view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_apply;
      TextView applyBtn = rootView.findViewById(id);
      if (applyBtn == null) {
        break missingId;
      }

      id = R.id.btn_cut;
      ImageButton cutBtn = rootView.findViewById(id);
      if (cutBtn == null) {
        break missingId;
      }

      id = R.id.btn_handle;
      ImageButton handleBtn = rootView.findViewById(id);
      if (handleBtn == null) {
        break missingId;
      }

      id = R.id.iv_music_cover;
      ImageView musicCover = rootView.findViewById(id);
      if (musicCover == null) {
        break missingId;
      }

      id = R.id.tv_music_msg;
      TextView musicMsg = rootView.findViewById(id);
      if (musicMsg == null) {
        break missingId;
      }

      id = R.id.tv_music_name;
      TextView musicName = rootView.findViewById(id);
      if (musicName == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null; the cast of the root to
      // RelativeLayout is checked only at this point.
      return new ListItemMusicBinding((RelativeLayout) rootView, applyBtn, cutBtn, handleBtn,
          musicCover, musicMsg, musicName);
    }
    // For example, if btn_cut is absent, the lookups stop at the second one with id equal to
    // R.id.btn_cut, and the remaining four ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
