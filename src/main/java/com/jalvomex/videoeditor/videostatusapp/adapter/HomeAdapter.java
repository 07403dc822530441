/*
 * Builds the home feed from template preview beans whose type picks the row. Type 1 is a
 * subscription prompt showing the yearly price from the billing manager, type 3 is an empty
 * native-ad slot, and any other type is a template card. getItemViewType returns the bean's type,
 * so onCreateViewHolder and onBindViewHolder must agree on these numbers for their holder casts to
 * hold. addData appends to the list and setData replaces it. removeVipItem strips the prompt and
 * then the ad slot, notifying only the rows that moved. Clicking a card passes its template id to
 * the listener; clicking the prompt opens the subscription screen.
 */
package com.jalvomex.videoeditor.videostatusapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.video.maker.common.util.ScreenUtils;
import app.ads.BillingManager;
import app.graphics.matrix.IntentLauncher;
import base.kit.app.feature.ui.image.ImageLoader;

import com.android.billingclient.api.SkuDetails;
import com.jalvomex.videoeditor.videostatusapp.R;
import com.jalvomex.videoeditor.videostatusapp.base.XApp;
import com.jalvomex.videoeditor.videostatusapp.model.bean.TemplatePreviewBean;
import com.jalvomex.videoeditor.videostatusapp.ui.widget.CornersGifView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<TemplatePreviewBean> beans = new ArrayList<>();
    private Context context;
    private HomeItemClickListener itemClickListener;
    private boolean vipShown;

    public HomeAdapter(Context mCxt) {
        this.context = mCxt;
    }

    public void addData(List<TemplatePreviewBean> data) {
        beans.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Types double as view types; any value other than 1 or 3 falls through to the card
        // layout.
        return beans.get(position).getType();
    }

    // 广告项固定插在第 5 个位置，类型为 3
    public void addAdItem() {
        // Needs at least five beans, since index 4 is read directly. The check stops a second ad
        // slot from being inserted when this is called twice. The list changes without any notify
        // call, so the caller must refresh the rows afterwards.
        if (beans.get(4).getType() == 3) return;
        TemplatePreviewBean adBean = new TemplatePreviewBean();
        adBean.setType(3);
        beans.add(4, adBean);
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    public void setData(List<TemplatePreviewBean> data) {
        beans.clear();
        beans.addAll(data);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(HomeItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final TemplatePreviewBean bean = beans.get(position);
        if (bean.getType() == 1) {
            VipHolder vipHolder = (VipHolder) holder;
            BillingManager purchaseManager = XApp.getInstance().getPurchaseManager();
            // When SKU details are loaded, only the entry keyed premium_year writes the price. If
            // the map holds only other SKUs, the price text is left as the layout had it. With no
            // details at all, a fixed string resource is shown instead.
            if (null != purchaseManager.getSkuDetails() && purchaseManager.getSkuDetails().size() > 0) {
                Set<String> skuIdList = purchaseManager.getSkuDetails().keySet();
                for (String skuId : skuIdList) {
                    SkuDetails skuDetail = purchaseManager.getSkuDetails().get(skuId);
                    if (null != skuDetail) {
                        String price = skuDetail.getPrice();
                        //去掉价格中的不间断空格
                        price = price.trim().replace("\u00a0", "");
                        // Whole prices drop their decimals: "US$24.00" becomes "US$24", while
                        // "24.99" is kept as is.
                        if (price.endsWith(".00")) {
                            price = price.replace(".00", "");
                        }
                        if (skuId.equals("premium_year")) {
                            vipHolder.priceView.setText(String.format(context.getString(R.string.then_n_year), price));
                        }
                    }
                }
            } else {
                vipHolder.priceView.setText(R.string.then_24_99_year);
            }
            // The context must be an Activity, since it is cast to one to open the subscription
            // screen.
            vipHolder.itemView.setOnClickListener(view -> IntentLauncher.openVip((Activity) context));
        } else if (bean.getType() != 3) {
            // Ad rows have nothing to bind.
            ItemHolder itemHolder = (ItemHolder) holder;

            ViewGroup.LayoutParams lp = itemHolder.previewView.getLayoutParams();
            // Card width is half of the screen width minus 32dp, e.g. (1080 - 96) / 2 = 492px when
            // 32dp is 96px.
            lp.width = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context,
                    32)) / 2;
            itemHolder.previewView.setLayoutParams(lp);
            itemHolder.nameView.setText(bean.getName());
            ImageLoader.getInstance().loadImage(bean.getCoverUrl(),
                    itemHolder.previewView, lp.width,
                    ScreenUtils.dp2px(context, 292), R.drawable.ic_gif_default);
            // The bean, not the position, is captured, so the id stays correct after rows above
            // are removed.
            holder.itemView.setOnClickListener(view -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(bean.getId());
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new VipHolder(LayoutInflater.from(context).inflate(R.layout.list_item_home_vip_guide, parent, false));
        } else if (viewType == 3) {
            return new AdHolder(LayoutInflater.from(context).inflate(R.layout.list_item_native, parent, false));
        }
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.layout_home_item, parent, false));
    }

    private void addVipItem(boolean notify) {
        vipShown = true;
        TemplatePreviewBean vipBean = new TemplatePreviewBean();
        vipBean.setType(1);
        beans.add(0, vipBean);
        if (notify) {
            notifyDataSetChanged();
        }
    }

    public void removeVipItem() {
        // Only the first type 1 bean is removed. The ad slot is then removed whether or not a
        // prompt was found.
        for (int i = 0; i < beans.size(); i++) {
            TemplatePreviewBean bean = beans.get(i);
            if (bean.getType() == 1) {
                vipShown = false;
                beans.remove(i);
                notifyItemRemoved(i);
                // Rows after the removed one shift up by one, so they are rebound from i to the
                // end instead of refreshing the whole list.
                notifyItemRangeChanged(i, beans.size() - i);
                break;
            }
        }
        removeAdItem();
    }

    private void removeAdItem() {
        for (int i = 0; i < beans.size(); i++) {
            TemplatePreviewBean bean = beans.get(i);
            if (bean.getType() == 3) {
                // Uses the same removal pattern for the first type 3 bean, stopping after one
                // removal.
                beans.remove(i);
                notifyItemRemoved(i);
                notifyItemRangeChanged(i, beans.size() - i);
                break;
            }
        }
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

    public static class VipHolder extends RecyclerView.ViewHolder {

        private TextView priceView;

        public VipHolder(@NonNull View itemView) {
            super(itemView);
            priceView = itemView.findViewById(R.id.tv_price);
        }
    }

    public static class AdHolder extends RecyclerView.ViewHolder {

        private FrameLayout adContainer;

        public AdHolder(@NonNull View itemView) {
            super(itemView);
            adContainer = itemView.findViewById(R.id.ad_container);
        }

    }

    private void onItemClicked(final TemplatePreviewBean bean, View itemView) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(bean.getId());
        }
    }

    private void onVipClicked(View view) {
        IntentLauncher.openVip((Activity) context);
    }

    public interface HomeItemClickListener {
        void onItemClick(int templateId);
    }

}
