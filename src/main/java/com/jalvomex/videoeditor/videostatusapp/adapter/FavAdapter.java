/*
 * Lists favourite templates as preview cards, loading each cover through the image loader and
 * passing the clicked item's preview bean to an optional listener. setData replaces the whole list
 * and refreshes every row. Rows are bound only once the shared asset manager has a preview map.
 */
package com.jalvomex.videoeditor.videostatusapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.common.Logger;
import app.video.maker.common.util.ScreenUtils;
import app.ads.AssetManager;
import base.kit.app.feature.ui.image.ImageLoader;

import com.jalvomex.videoeditor.videostatusapp.R;
import com.jalvomex.videoeditor.videostatusapp.model.bean.FavInfo;
import com.jalvomex.videoeditor.videostatusapp.model.bean.TemplatePreviewBean;
import com.jalvomex.videoeditor.videostatusapp.ui.widget.CornersGifView;

import java.util.ArrayList;
import java.util.List;

public class FavAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<FavInfo> favInfos = new ArrayList<>();
    private Context context;
    private FavItemClickListener itemClickListener;
    /**
     * Fetched once in the constructor; its preview map gates the binding of every row.
     */
    private AssetManager templateManager;

    public FavAdapter(Context mCxt) {
        this.context = mCxt;
        templateManager = AssetManager.getInstance();
    }

    public void setData(List<FavInfo> data) {
        // The entries are copied into the adapter's own list, so later changes to the caller's
        // list do not show until setData is called again.
        favInfos.clear();
        favInfos.addAll(data);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(FavItemClickListener mItemClickListener) {
        this.itemClickListener = mItemClickListener;
    }

    @Override
    public int getItemCount() {
        return favInfos.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final FavInfo favInfo = favInfos.get(position);
        Logger.error("FavAdapter", "favInfo:" + favInfo.toString());
        // If the preview map is still null, the row is left unbound: no name, image or click
        // handler is set for it.
        if (null != templateManager.getPreviewMap()) {
            ItemHolder itemHolder = (ItemHolder) holder;

            ViewGroup.LayoutParams lp = itemHolder.previewView.getLayoutParams();
            // Card width is half the screen width after 32dp of margins. For example, a 1080px
            // screen where 32dp equals 96px gives (1080 - 96) / 2 = 492px.
            lp.width = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context,
                    32)) / 2;
            itemHolder.previewView.setLayoutParams(lp);
            itemHolder.nameView.setText(favInfo.getTemplateName());
            // GIF covers go through plain loadImage and other covers through the rounded loader
            // with radius 8. Both request the card width by 292dp and fall back to the default GIF
            // drawable.
            if (favInfo.getCoverUrl().endsWith(".gif")) {
                ImageLoader.getInstance().loadImage(favInfo.getCoverUrl(),
                        itemHolder.previewView, lp.width,
                        ScreenUtils.dp2px(context, 292), R.drawable.ic_gif_default);
            } else {
                ImageLoader.getInstance().loadRoundedImage(favInfo.getCoverUrl(),
                        itemHolder.previewView, lp.width,
                        ScreenUtils.dp2px(context, 292), R.drawable.ic_gif_default,8);
            }
            holder.itemView.setOnClickListener(view -> {
                // The listener is optional, so clicks made before setOnItemClickListener do
                // nothing.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(favInfo.getPreviewBean());
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.layout_home_item, parent, false));
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {

        private CornersGifView previewView;
        private TextView nameView;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            previewView = itemView.findViewById(R.id.preview);
            nameView = itemView.findViewById(R.id.tv_name);
        }
    }

    private void onFavClicked(final FavInfo template, View imageView) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(template.getPreviewBean());
        }
    }

    public interface FavItemClickListener {
        void onItemClick(TemplatePreviewBean previewBean);
    }
}
