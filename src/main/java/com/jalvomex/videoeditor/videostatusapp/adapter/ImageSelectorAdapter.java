/*
 * Shows a grid of media entries. Image entries can be picked up to a maximum count, and any other
 * entry acts as a camera button. Picking marks the bean as selected, shows its overlay and reports
 * it to the listener. Unpicking happens only through deselectItem, which the owner calls with a
 * bean whose name matches. The selected count lives in the adapter, while the selected flag lives
 * in each bean.
 */
package com.jalvomex.videoeditor.videostatusapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import base.kit.app.feature.ui.image.ImageLoader;

import com.jalvomex.videoeditor.videostatusapp.R;
import com.jalvomex.videoeditor.videostatusapp.model.bean.MediaEntityBean;

import java.util.ArrayList;
import java.util.List;

public class ImageSelectorAdapter extends RecyclerView.Adapter<ImageSelectorAdapter.ItemHolder> {

    private List<MediaEntityBean> items = new ArrayList<>();
    private Context context;
    private ImageSelectListener listener;
    /**
     * Number of beans picked through clicks, compared with maxCount to cap selection and lowered
     * by deselectItem.
     */
    private int selectedCount = 0;
    private int maxCount;

    public ImageSelectorAdapter(Context mCxt, List<MediaEntityBean> datas, int maxCount, ImageSelectListener listener) {
        this.context = mCxt;
        // Entries are copied into the adapter's own list. The listener must be non-null because it
        // is called without a check.
        this.items.addAll(datas);
        this.listener = listener;
        this.maxCount = maxCount;
    }

    private void onImageClicked(@NonNull final ItemHolder holder, final MediaEntityBean entityBean, View view) {
        // When the limit is reached, or the image is already selected, further clicks are ignored
        // without any notice to the listener.
        if (selectedCount < maxCount && !entityBean.selected) {
            selectedCount++;
            // The overlay is shown directly on the clicked holder without notifying the adapter.
            // Example: with maxCount 2 and two picks made, a third click does nothing.
            holder.selectView.setVisibility(View.VISIBLE);
            entityBean.selected = true;
            listener.onItemSelected(entityBean);
        }
    }

    private void onCameraClicked(View view) {
        listener.onCameraClick();
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.list_item_selector_img, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemHolder holder, int position) {
        final MediaEntityBean entityBean = items.get(position);
        // The type string decides the row: a value starting with "image" is shown as a cropped
        // thumbnail, and anything else as the centred camera icon. A null type would throw here.
        if (entityBean.type.startsWith("image")) {
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.getInstance().loadLocalImage(context, entityBean.path, holder.imageView);
            if (entityBean.selected) {
                holder.selectView.setVisibility(View.VISIBLE);
            } else {
                holder.selectView.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(view -> onImageClicked(holder, entityBean, view));
        } else {
            // Camera rows hide the overlay so that a recycled image row does not still show as
            // selected.
            holder.selectView.setVisibility(View.GONE);
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER);
            holder.imageView.setImageResource(R.drawable.ic_camera);
            holder.itemView.setOnClickListener(view -> listener.onCameraClick());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setData(List<MediaEntityBean> datas) {
        this.items.clear();
        this.items.addAll(datas);
        this.notifyDataSetChanged();
    }

    public List<MediaEntityBean> getItems() {
        // Returns the live list, so changes made by the caller affect what the rows bind.
        return items;
    }

    public void deselectItem(MediaEntityBean itemToDelete) {
        for (int i = 0; i < items.size(); i++) {
            MediaEntityBean item = items.get(i);
            // Matches by name, so the first bean with an equal name is cleared; itemToDelete.name
            // must be non-null.
            if (itemToDelete.name.equals(item.name)) {
                item.selected = false;
                selectedCount--;
                this.notifyItemChanged(i);
                break;
            }
        }
    }

    public interface ImageSelectListener {
        void onItemSelected(MediaEntityBean entityBean);

        void onCameraClick();
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private FrameLayout selectView;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_img);
            selectView = itemView.findViewById(R.id.select_item);
        }
    }

}
