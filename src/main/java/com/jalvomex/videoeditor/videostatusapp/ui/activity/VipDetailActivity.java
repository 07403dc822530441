/*
 * Premium detail screen that shows the yearly plan and lets the user buy it through the
 * application's shared BillingManager. initViews fills the yearly price from SkuDetails or fixed
 * resources. refreshPriceUi then hides the offer when XApp reports a yearly premium and sets the
 * subtitle to XApp's premium title. Purchases always use the premium_year SKU, and success
 * refreshes the same views in place rather than leaving the screen. Failures show one of two
 * lazily built dialogs, which are skipped unless the resumed flag, set in onResume and cleared in
 * onPause, is true.
 */
package com.jalvomex.videoeditor.videostatusapp.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import app.common.ToastUtils;
import app.graphics.matrix.AnalyticsTracker;
import app.graphics.matrix.IntentLauncher;
import app.ads.BillingManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.jalvomex.videoeditor.common.view.ContentDialog;
import com.jalvomex.videoeditor.videostatusapp.R;
import com.jalvomex.videoeditor.videostatusapp.base.BaseActivity;
import com.jalvomex.videoeditor.videostatusapp.base.XApp;
import com.jalvomex.videoeditor.videostatusapp.databinding.ActivityVipDetailBinding;

import java.util.Set;

public class VipDetailActivity extends BaseActivity<ActivityVipDetailBinding> implements BillingManager.PurchaseListener {

    private boolean resumed;
    private BillingManager billingManager;
    /**
     * Holds the dialog built in showUpgradeFailDialog, whose button opens app settings;
     * onUpdateGmsConfirmed dismisses this field.
     */
    private ContentDialog subscribeFailDialog;
    /**
     * Holds the retry dialog built in showSubscribeFailDialog, whose positive button calls
     * subscribeYearly again.
     */
    private ContentDialog upgradeFailDialog;

    @Override
    public void initViews() {
        binding.ibClose.setOnClickListener(this::onCloseClick);
        // loadPrices also registers this activity as the purchase listener; refreshPriceUi may
        // then hide the price views it just filled.
        loadPrices();
        refreshPriceUi();
        binding.yearlyItem.setOnClickListener(view -> {
            subscribeYearly();
        });
    }

    private void loadPrices() {
        billingManager = XApp.getInstance().getPurchaseManager();
        billingManager.setListener(this);
        if (billingManager.getSkuDetails() != null && billingManager.getSkuDetails().size() > 0) {
            Set<String> subs = billingManager.getSkuDetails().keySet();
            for (String sku: subs) {
                SkuDetails skuDetails = billingManager.getSkuDetails().get(sku);
                if (skuDetails != null) {
                    // Same cleanup as the other subscription screen: "$24.00" becomes "$24", while
                    // "$24.99" stays as it is.
                    String price = skuDetails.getPrice().trim().replace("\u00A0", "");
                    if (price.endsWith(".00")) {
                        price = price.replace(".00", "");
                    }
                    if (sku.equals("premium_year")) {
                        binding.yearPrice.setText(String.format(getString(R.string._n_year_price), price));
                    }
                }
            }
        } else {
            // Fallback when no SkuDetails are loaded; only this branch sets the yearly unit text.
            binding.yearPrice.setText(R.string._24_99_year);
            binding.tvYearUnit.setText(R.string._0_49_week);
        }
    }

    @Override
    public void onPause() {
        resumed = false;
        super.onPause();
    }

    @Override
    public void onResume() {
        resumed = true;
        super.onResume();
    }

    private void onBackPressedClick(View v) {
        finish();
    }

    private void onSubscribeClick(View v) {
        subscribeYearly();
    }

    private void onYearlyClick(View v) {
        subscribeYearly();
    }

    private void onUpdateGmsConfirmed(Context context, View v) {
        IntentLauncher.openAppSettings(context, "com.google.android.gms");
        // Dismisses subscribeFailDialog, the field holding the dialog whose button calls this
        // method.
        subscribeFailDialog.dismiss();
    }

    private void showSubscribeFailDialog() {
        if (upgradeFailDialog == null) {
            upgradeFailDialog = new ContentDialog(this);
            upgradeFailDialog
                    .setContent(getString(R.string.subscription_failed))
                    .setTitle(getString(R.string.subscript_failed_content))
                    .setPositiveText(getString(R.string.try_again))
                    .setNegativeText(getString(R.string.later))
                    .setPositiveClickListener(v -> subscribeYearly());

        }

        // Removal comes before the resumed and visible checks, so an attached instance is detached
        // even when nothing is shown.
        if (upgradeFailDialog.isAdded()) {
            getSupportFragmentManager().beginTransaction()
                    .remove(upgradeFailDialog)
                    .commit();
        }

        if (!resumed || upgradeFailDialog.isVisible()) {
            return;
        }

        upgradeFailDialog.show(getSupportFragmentManager(), upgradeFailDialog.getClass().getSimpleName());
    }

    private void showUpgradeFailDialog(Context context) {
        if (subscribeFailDialog == null) {
            subscribeFailDialog = new ContentDialog(context);
            subscribeFailDialog
                    .setContent(context.getString(R.string.subs_fail_tips))
                    .setTitle(context.getString(R.string.dlg_upgrade_failed))
                    .setPositiveText(context.getString(R.string.dlg_ok))
                    .setPositiveClickListener(v -> onUpdateGmsConfirmed(context, v));
        }

        if (subscribeFailDialog.isAdded()) {
            getSupportFragmentManager().beginTransaction()
                    .remove(subscribeFailDialog)
                    .commit();
        }

        if (!resumed || subscribeFailDialog.isVisible()) {
            return;
        }

        subscribeFailDialog.show(getSupportFragmentManager(), subscribeFailDialog.getClass().getSimpleName());
    }

    private void subscribeYearly() {
        if(billingManager != null) {
            // The SKU is fixed, so every purchase from this screen is the yearly plan.
            String sku = "premium_year";
            BillingResult result = billingManager.launchPurchaseFlow(this, sku, BillingClient.SkuType.SUBS);
            // A null result or either unavailable code shows the settings dialog; any other code
            // leads to no action here.
            if (result == null || (result.getResponseCode() == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE || result.getResponseCode() == BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE)) {
                if (!isFinishing()) {
                    showUpgradeFailDialog(this);
                }
            }
        } else {
            ToastUtils.showToast(this, getString(R.string.billing_unavailable));
        }
    }

    @Override
    public void onPurchaseSuccess() {
        // Refreshing first hides the offer on this screen, which stays open after a successful
        // purchase.
        refreshPriceUi();
        AnalyticsTracker.getInstance(this).recordString("subs_success", "1");
        AnalyticsTracker.getInstance(this).recordString("subs_success_y","1");
    }

    private void refreshPriceUi() {
        if(XApp.getInstance().hasYearlyPremium()){
            hidePriceViews();
        }
        // The subtitle is set on every call, whether or not the price views were hidden.
        binding.subTitle.setText(XApp.getInstance().getPremiumTitle());
    }

    private void hidePriceViews() {
        // INVISIBLE keeps the yearly item's space in the layout, while GONE removes the discount
        // tip entirely.
        binding.yearlyItem.setVisibility(View.INVISIBLE);
        binding.discountTip.setVisibility(View.GONE);
    }

    @Override
    public ActivityVipDetailBinding createBinding(@NonNull LayoutInflater inflater) {
        return ActivityVipDetailBinding.inflate(inflater);
    }

    public void onCloseClick(View v) {
        finish();
    }

    @Override
    public void onPurchaseFailed() {
        // No dialog is shown once the activity is finishing.
        if (!isFinishing()) {
            showSubscribeFailDialog();
        }
    }
}
