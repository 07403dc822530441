/*
 * Shows an array of album names as a list of text rows and passes the clicked row's name to the
 * listener given at construction. The array is kept by reference, and nothing here refreshes the
 * rows when it changes.
 */
package com.jalvomex.videoeditor.videostatusapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvomex.videoeditor.videostatusapp.R;

public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumHolder> {

    private String[] data;
    private Context context;
    private AlbumItemClickListener listener;

    /**
     * The listener is called on every click without a null check, so a non-null one must be
     * supplied.
     */
    public AlbumAdapter(Context mCxt, String[] mData, AlbumItemClickListener mListener) {
        this.data = mData;
        this.context = mCxt;
        listener = mListener;
    }

    @NonNull
    @Override
    public AlbumHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AlbumHolder(LayoutInflater.from(context).inflate(R.layout.list_item_album, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AlbumHolder holder, final int position) {
        // The listener receives the name string itself, not the position; the position is captured
        // when the row is bound.
        holder.itemView.setOnClickListener(view -> listener.onItemClick(data[position]));
        holder.nameView.setText(data[position]);
    }

    @Override
    public int getItemCount() {
        // A null array gives zero rows instead of throwing.
        return data != null ? data.length : 0;
    }

    private void onItemClicked(final int position, View view) {
        listener.onItemClick(data[position]);
    }

    public static class AlbumHolder extends RecyclerView.ViewHolder {

        private TextView nameView;

        public AlbumHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.albumName);
        }

    }

    public interface AlbumItemClickListener {
        void onItemClick(String album);
    }
}
