/*
 * Shows images by file path, loaded through the shared ImageLoader, and reports a tapped row's
 * position to the listener set through setListener. addPath appends a path, setPath replaces one
 * in place, and getPaths returns the adapter's own list.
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

import java.util.ArrayList;
import java.util.List;

public class PicAdapter extends RecyclerView.Adapter<PicAdapter.PicItemHolder> {
    public interface PicItemClickListener {
        void onItemClick(int position);
    }

    private PicItemClickListener listener;
    /**
     * Created as an ArrayList so getPaths can return it as one; callers get this live list, not a
     * copy.
     */
    private List<String> paths = new ArrayList<>();
    private Context context;

    public PicAdapter(Context cxt) {
        context = cxt;
    }

    private void handleItemClick(int position, View view){
        if (listener != null) {
            listener.onItemClick(position);
        }
    }

    /**
     * The new path is always the last row. Example: adding a third path inserts row 2.
     */
    public void addPath(String path){
        paths.add(path);
        notifyItemInserted(paths.size() - 1);
    }

    /**
     * Removing and then inserting at the same index keeps every other path where it was; position
     * must lie between 0 and size minus one, or the remove throws IndexOutOfBoundsException.
     */
    public void setPath(int position, String path) {
        paths.remove(position);
        paths.add(position, path);
        notifyItemChanged(position);
    }

    public ArrayList<String> getPaths() {
        return (ArrayList<String>) paths;
    }

    @Override
    public void onBindViewHolder(@NonNull PicItemHolder picItemHolder, int position) {
        String path = paths.get(position);
        ImageLoader.getInstance().loadLocalImage(context, path, picItemHolder.imageView);
        // Reports the position captured at bind, and reads the listener at click time, so a
        // listener set later still receives the click.
        picItemHolder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(position);
            }
        });
    }

    @NonNull
    @Override
    public PicItemHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new PicItemHolder(LayoutInflater.from(context).inflate(R.layout.list_item_pic, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    public void setListener(PicItemClickListener mListener){
        listener = mListener;
    }

    public static class PicItemHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        public PicItemHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_img);
        }

    }
}
