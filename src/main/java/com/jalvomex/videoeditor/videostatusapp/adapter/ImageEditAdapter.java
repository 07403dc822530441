/*
 * Holds a fixed number of image slots, each either empty or holding a picked media bean, and
 * highlights one slot as selected. addImage fills slots in order, resetImage or the remove button
 * clears them, and replaceImage swaps one in place. After an add or a clear, the selection moves
 * to the first empty slot. The list keeps exactly count entries because every change removes one
 * entry and inserts one at the same index.
 */
package com.jalvomex.videoeditor.videostatusapp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.common.Logger;
import base.kit.app.feature.ui.image.ImageLoader;

import com.jalvomex.videoeditor.common.view.SquareImageView;
import com.jalvomex.videoeditor.videostatusapp.R;
import com.jalvomex.videoeditor.videostatusapp.model.bean.MediaEntityBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageEditAdapter extends RecyclerView.Adapter<ImageEditAdapter.ImageHolder> {

    private List<MediaEntityBean> images = new ArrayList<>();
    private Context context;
    /**
     * Number of slots. getItemCount returns this rather than the list size, so the list must stay
     * this long.
     */
    private int count;
    /**
     * Index of the highlighted slot. It starts at the first slot and becomes -1 once no slot is
     * empty.
     */
    private int selectedPosition = 0;
    private ImageEditListener listener;

    public ImageEditAdapter(Context mCxt, int count) {
        this.count = count;
        this.context = mCxt;
        fillPlaceholders();
    }

    /**
     * No-op click handlers, set on empty slots so a recycled row does not keep the handlers of a
     * filled slot it showed before.
     */
    public static void ignoreRemoveClick(View view) {

    }

    public static void ignoreItemClick(View view) {

    }

    /**
     * Returns the lowest index whose bean has an empty or null path, or -1 if every slot is
     * filled.
     */
    private int findEmptyIndex() {
        int selectedIndex = -1;
        for (int i = 0; i < images.size(); i++) {
            MediaEntityBean image = images.get(i);
            if (TextUtils.isEmpty(image.path)) {
                selectedIndex = i;
                break;
            }
        }
        return selectedIndex;
    }

    private void fillPlaceholders() {
        for (int i = 0; i < count; i++) {
            MediaEntityBean image = new MediaEntityBean();
            images.add(image);
        }
    }

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageHolder(LayoutInflater.from(context).inflate(R.layout.list_item_edit_img, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ImageHolder holder, final int position) {
        final MediaEntityBean image = images.get(position);
        holder.selectionView.setVisibility(View.GONE);
        if (TextUtils.isEmpty(image.path)) {
            holder.removeButton.setVisibility(View.GONE);
            holder.imageView.setImageDrawable(null);
            holder.removeButton.setOnClickListener(ImageEditAdapter::ignoreRemoveClick);
            holder.itemView.setOnClickListener(ImageEditAdapter::ignoreItemClick);
        } else {
            holder.removeButton.setVisibility(View.VISIBLE);
            File avatarFile = new File(image.path);
            Logger.error("ImageEditAdapter", "file size:" + avatarFile.length());
            ImageLoader.getInstance().loadThumbnail(context, image.path,
                    holder.imageView, 2);
            holder.removeButton.setOnClickListener(view -> {
                if (listener != null) {
                    // The slot is cleared here before the listener hears of it, and only when a
                    // listener is set. The position was captured when the row was bound.
                    resetImage(position);
                    listener.onRemoveClick(image, position);
                }
            });
            holder.itemView.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onImageSelect(image, position);
                }
            });
        }
        if (position == selectedPosition) {
            holder.selectionView.setVisibility(View.VISIBLE);
        } else {
            holder.selectionView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return count;
    }

    public void addImage(MediaEntityBean image) {
        // Precondition: an empty slot must exist, since an index of -1 from findEmptyIndex would
        // make remove(-1) throw. Example with three slots [A, empty, empty]: the image lands in
        // slot 1 and the selection moves to slot 2.
        selectedPosition = -1;
        int itemIndex = findEmptyIndex();
        images.remove(itemIndex);
        images.add(itemIndex, image);
        this.notifyItemChanged(itemIndex);
        selectedPosition = findEmptyIndex();
        if (selectedPosition <= images.size() - 1) {
            this.notifyItemChanged(selectedPosition);
        }
    }

    public void resetImage(int position) {
        images.remove(position);
        images.add(position, new MediaEntityBean());
        // Clearing can leave an earlier empty slot, so the selection jumps to the lowest empty
        // index. For example, clearing slot 0 of [A, B, empty] selects slot 0. The whole list is
        // rebound because both the old and the new highlight change.
        selectedPosition = findEmptyIndex();
        this.notifyDataSetChanged();
    }

    public void replaceImage(int position, MediaEntityBean image) {
        images.remove(position);
        images.add(position, image);
        // Replacing keeps the selection where it is and redraws only this slot.
        this.notifyItemChanged(position);
    }

    public void setListener(ImageEditListener listener) {
        this.listener = listener;
    }

    public interface ImageEditListener {
        void onImageSelect(MediaEntityBean image, int position);

        void onRemoveClick(MediaEntityBean image, int position);
    }

    public static class ImageHolder extends RecyclerView.ViewHolder {

        private View selectionView;
        private SquareImageView imageView;
        private ImageButton removeButton;

        public ImageHolder(@NonNull View itemView) {
            super(itemView);
            selectionView = itemView.findViewById(R.id.sel_view);
            imageView = itemView.findViewById(R.id.iv_img);
            removeButton = itemView.findViewById(R.id.ib_remove);
        }
    }

}
