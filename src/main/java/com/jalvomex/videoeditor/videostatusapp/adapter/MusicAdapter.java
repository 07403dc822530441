/*
 * Lists audio entries, each with its name, a clock-formatted duration and three buttons, and
 * passes button taps to one MusicActionListener set through setListener. Selection is
 * single-choice: selectedPosition indexes the one entry whose selected flag is true, or is -1 when
 * none is. Selecting a different row clears the old entry's flag and notifies that row with the
 * "resetPlayState" payload, which the payload overload of onBindViewHolder uses to turn its handle
 * button off.
 */
package com.jalvomex.videoeditor.videostatusapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.common.TimeFormatter;

import com.jalvomex.videoeditor.videostatusapp.R;
import com.jalvomex.videoeditor.videostatusapp.model.bean.MediaEntityBean;

import java.util.ArrayList;
import java.util.List;

public class MusicAdapter extends RecyclerView.Adapter<MusicAdapter.ItemHolder> {
    public interface MusicActionListener {
        void onHandleClick(MediaEntityBean media);
        void onApplyClick(MediaEntityBean media);
        void onCutClick(MediaEntityBean media);
    }

    private List<MediaEntityBean> musicList = new ArrayList<>();
    private MusicActionListener listener;
    /**
     * Index into musicList of the selected entry, or -1 when nothing is selected.
     */
    private int selectedPosition = -1;
    private Context context;

    public MusicAdapter(Context mCxt) {
        context = mCxt;
    }

    /**
     * Toggles the tapped row. Example: with row 2 selected, tapping row 5 clears row 2, sets
     * selectedPosition to 5 and marks row 5; tapping row 5 again flips its flag to false and
     * resets selectedPosition to -1. The listener is told of every tap, in either direction.
     */
    private void handleItemClick(int position, final MediaEntityBean item,
                                 @NonNull ItemHolder holder, View view) {
        if (selectedPosition != -1 && selectedPosition != position) {
            musicList.get(selectedPosition).selected = false;
            notifyItemChanged(selectedPosition, "resetPlayState");
        }
        selectedPosition = position;
        item.selected = !item.selected;
        if (!item.selected) {
            selectedPosition = -1;
        }
        // The tapped holder's button is set directly, so this row is not notified or rebound.
        holder.handleButton.setSelected(item.selected);
        if (listener != null) {
            listener.onHandleClick(item);
        }
    }

    private void applyMusic(final MediaEntityBean item, View view) {
        if (listener != null) {
            listener.onApplyClick(item);
        }
    }

    /**
     * Unlike a handle tap, a cut tap only selects: a row that is already selected keeps its state,
     * and onCutClick fires either way.
     */
    private void cutMusic(final MediaEntityBean item, int position,
                          @NonNull ItemHolder holder, View view) {
        if (!item.selected) {
            if (selectedPosition != -1 && selectedPosition != position) {
                musicList.get(selectedPosition).selected = false;
                notifyItemChanged(selectedPosition, "resetPlayState");
            }
            selectedPosition = position;
            item.selected = !item.selected;
            if (!item.selected) {
                selectedPosition = -1;
            }
            holder.handleButton.setSelected(item.selected);
        }
        if (listener != null) {
            listener.onCutClick(item);
        }
    }

    private void clearSelection() {
        for (MediaEntityBean musicEntity : musicList) {
            musicEntity.selected = false;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        final MediaEntityBean item = musicList.get(position);
        holder.nameView.setText(item.name);
        holder.msgView.setText(TimeFormatter.formatMillisClock(item.duration));
        holder.handleButton.setSelected(item.selected);
        // The position and holder from this bind are captured, so a click acts on the row as it
        // was bound.
        holder.handleButton
                .setOnClickListener(v -> handleItemClick(position, item, holder, v));
        holder.applyButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onApplyClick(item);
            }
        });
        holder.cutButton.setOnClickListener(v -> cutMusic(item, position, holder, v));
    }

    @Override
    public int getItemCount() {
        return musicList.size();
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView applyButton;
        private ImageButton handleButton;
        private TextView msgView;
        private ImageButton cutButton;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_music_name);
            applyButton = itemView.findViewById(R.id.btn_apply);
            handleButton = itemView.findViewById(R.id.btn_handle);
            msgView = itemView.findViewById(R.id.tv_music_msg);
            cutButton = itemView.findViewById(R.id.btn_cut);
        }
    }

    /**
     * The call to super runs the full two-argument bind; a "resetPlayState" payload then forces
     * the handle button off, and only the first payload is checked.
     */
    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position,
                                 @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // A previously selected item only needs its play state cleared
        if (payloads.size() > 0) {
            if (payloads.get(0).equals("resetPlayState")) {
                holder.handleButton.setSelected(false);
            }
        }
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(context)
                .inflate(R.layout.list_item_music, parent, false));
    }

    /**
     * Copies the incoming references and clears every bean's selected flag, so a reused bean never
     * starts out selected.
     */
    public void setData(List<MediaEntityBean> data) {
        musicList.clear();
        musicList.addAll(data);
        clearSelection();
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    public void setListener(MusicActionListener mListener) {
        listener = mListener;
    }
}
