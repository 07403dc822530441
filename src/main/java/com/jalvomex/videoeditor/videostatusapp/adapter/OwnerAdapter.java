/*
 * Shows local videos as thumbnails loaded from each VideoInfo's path, and hands a tapped item's
 * VideoInfo to the listener given at construction. setVideos replaces the whole list, while
 * removeVideo drops a single entry by id and rebinds the rows after it so their positions stay
 * current.
 */
package com.jalvomex.videoeditor.videostatusapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import base.kit.app.feature.ui.image.ImageLoader;

import com.jalvomex.videoeditor.videostatusapp.R;
import com.jalvomex.videoeditor.videostatusapp.model.bean.VideoInfo;

import java.util.ArrayList;
import java.util.List;

public class OwnerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OwnerItemClickListener {
        void onItemClick(VideoInfo data);
    }

    private List<VideoInfo> videos = new ArrayList<>();
    private OwnerItemClickListener listener;
    private Context context;


    public OwnerAdapter(Context mCxt, OwnerItemClickListener mItemListener) {
        listener = mItemListener;
        context = mCxt;
    }

    private void onItemClicked(final VideoInfo data, View view) {
        if (listener != null) {
            listener.onItemClick(data);
        }
    }

    /**
     * Removes only the first entry whose getId matches. Example: with 5 videos and a match at
     * index 1, the list shrinks to 4, row 1 is animated out, and rows 1 to 3 are rebound. With no
     * match the list is unchanged.
     */
    public void removeVideo(VideoInfo data) {
        for (int i = 0; i < videos.size(); i++) {
            if (videos.get(i).getId() == data.getId()) {
                videos.remove(i);
                notifyItemRemoved(i);
                notifyItemRangeChanged(i, videos.size() - i);
                break;
            }
        }
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        private ImageView thumbView;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            thumbView = itemView.findViewById(R.id.iv_thumb);

        }
    }


    /**
     * Copies the references into the adapter's own list, so later changes to the caller's list do
     * not show until setVideos is called again.
     */
    public void setVideos(List<VideoInfo> data) {
        videos.clear();
        videos.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final VideoInfo data = videos.get(position);
        // The cast holds because onCreateViewHolder only creates ItemHolder instances.
        ItemHolder itemViewHolder = (ItemHolder) holder;
        ImageLoader.getInstance().loadLocalImage(context, data.getPath(), itemViewHolder.thumbView);
        // The click passes the bean captured at bind time, not one looked up by position when
        // clicked.
        holder.itemView.setOnClickListener(v -> onItemClicked(data, v));
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.list_item_owner, parent, false));
    }
}
