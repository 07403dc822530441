/*
 * Subscription purchase screen offering weekly and yearly plans through the application's shared
 * BillingManager. initViews records a one-time first-visit event, pads the top for the status bar,
 * wires the plan buttons, and fills prices from the manager's SkuDetails, or from fixed string
 * resources when none are loaded. Tapping a plan stores its SKU in selectedSku before the purchase
 * flow starts, so the retry dialog and onPurchaseSuccess later read the same value. Results come
 * back through the PurchaseListener callbacks registered in updatePrices, and failures show one of
 * two lazily built dialogs only while the resumed flag is set.
 */
package com.jalvomex.videoeditor.videostatusapp.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.video.maker.common.util.ScreenUtils;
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
import com.jalvomex.videoeditor.videostatusapp.databinding.ActivityVipBinding;

import java.util.Set;

import lib.store.SdkInitializer;

public class VipActivity extends BaseActivity<ActivityVipBinding> implements BillingManager.PurchaseListener {

    /**
     * Shown when the purchase listener reports failure; its positive button retries selectedSku.
     */
    private ContentDialog subscribeFailDialog;
    /**
     * Shown when starting the flow returns null or a billing- or service-unavailable code; its
     * button opens app settings.
     */
    private ContentDialog upgradeFailDialog;
    private BillingManager billingManager;
    /**
     * Set before super.onResume and cleared before super.onPause; both dialogs are skipped while
     * it is false.
     */
    private boolean resumed;
    /**
     * SKU of the last plan tapped; null until a plan is tapped.
     */
    private String selectedSku;

    @Override
    public void initViews() {
        // SdkInitializer stores the flag, so First_Subspage is recorded only on a visit that finds
        // it unset, normally the first.
        if (!SdkInitializer.hasFlag("first_subspage")) {
            SdkInitializer.setFlag("first_subspage");
            AnalyticsTracker.getInstance(this).recordString("First_Subspage", "1");
        }
        // Uses the status bar height; when it is 0 or less, topSpace keeps its layout height.
        int navBarHeight = ScreenUtils.getStatusBarHeight(this);
        if (navBarHeight > 0) {
            ViewGroup.LayoutParams layoutParams = binding.topSpace.getLayoutParams();
            layoutParams.height = navBarHeight;
            binding.topSpace.setLayoutParams(layoutParams);
        }
        binding.ibClose.setOnClickListener(this::onBackClick);
        // Each plan handler sets selectedSku before onSubscribe, so later callbacks know which
        // plan was tried.
        binding.yearlyItem.setOnClickListener(view -> {
            selectedSku = "premium_year";
            onSubscribe(selectedSku);
        });
        binding.weekItem.setOnClickListener(view -> {
            selectedSku = "premium_week";
            onSubscribe(selectedSku);
        });
        binding.tvPolicy.setOnClickListener(this::onManageSubscriptionClick);
        updatePrices();
    }

    private void updatePrices() {
        billingManager = XApp.getInstance().getPurchaseManager();
        // Registering this activity as the listener is how onPurchaseSuccess and onPurchaseFailed
        // get called.
        billingManager.setListener(this);
        if (billingManager.getSkuDetails() != null && billingManager.getSkuDetails().size() > 0) {
            Set<String> subs = billingManager.getSkuDetails().keySet();
            for (String sku : subs) {
                SkuDetails skuDetails = billingManager.getSkuDetails().get(sku);
                if (skuDetails != null) {
                    // Strips surrounding whitespace and non-breaking spaces, then removes ".00"
                    // when the price ends with it: "$24.00" becomes "$24", while "$24.99" stays as
                    // it is.
                    String price = skuDetails.getPrice().trim().replace("\u00A0", "");
                    if (price.endsWith(".00")) {
                        price = price.replace(".00", "");
                    }
                    // A SKU other than these two leaves the labels unchanged.
                    if (sku.equals("premium_year")) {
                        binding.yearPrice.setText(String.format(getString(R.string._n_year_price), price));
                    } else if (sku.equals("premium_week")) {
                        binding.weekPrice.setText(String.format(getString(R.string._n_week_price), price));
                    }
                }
            }
        } else {
            // Fallback when no SkuDetails are loaded; only this branch sets the yearly unit text.
            binding.yearPrice.setText(R.string._24_99_year);
            binding.tvYearUnit.setText(R.string._0_49_week);
            binding.weekPrice.setText(R.string._1_99_week);
        }
    }

    private void onBackPressedClick(View v) {
        finish();
    }

    private void onYearlyClick(View v) {
        selectedSku = "premium_year";
        onSubscribe(selectedSku);
    }

    private void onWeeklyClick(View v) {
        selectedSku = "premium_week";
        onSubscribe(selectedSku);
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

    private void onPolicyClick(View v) {
        IntentLauncher.openSubscribePolicy(this);
    }

    private void onResubscribeClick(View v) {
        onSubscribe(selectedSku);
    }

    private void onUpdateGmsConfirmed(Context context, View v) {
        IntentLauncher.openAppSettings(context, "com.google.android.gms");
        upgradeFailDialog.dismiss();
    }

    private void showUpgradeFailDialog(Context context) {
        if (upgradeFailDialog == null) {
            upgradeFailDialog = new ContentDialog(context);
            upgradeFailDialog
                    .setContent(context.getString(R.string.subs_fail_tips))
                    .setTitle(context.getString(R.string.dlg_upgrade_failed))
                    .setPositiveText(context.getString(R.string.dlg_ok))
                    .setPositiveClickListener(v -> onUpdateGmsConfirmed(context, v));
        }

        // Any still-attached instance is removed before the checks, so the removal happens even
        // when the dialog is then not shown.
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

    private void showSubscribeFailDialog() {
        if (subscribeFailDialog == null) {
            subscribeFailDialog = new ContentDialog(this);
            subscribeFailDialog
                    .setContent(getString(R.string.subscription_failed))
                    .setTitle(getString(R.string.subscript_failed_content))
                    .setPositiveText(getString(R.string.try_again))
                    .setNegativeText(getString(R.string.later))
                    .setPositiveClickListener(v -> onSubscribe(selectedSku));

        }
        // Here the resumed and visible checks come before removal, so a visible dialog stays
        // attached and is not shown a second time.
        if (!resumed || subscribeFailDialog.isVisible()) {
            return;
        }

        if (subscribeFailDialog.isAdded()) {
            getSupportFragmentManager().beginTransaction()
                    .remove(subscribeFailDialog)
                    .commit();
        }
        subscribeFailDialog.show(getSupportFragmentManager(), subscribeFailDialog.getClass().getSimpleName());
    }

    private void onSubscribe(String sku) {
        if (billingManager != null) {
            BillingResult result = billingManager.launchPurchaseFlow(this, sku, BillingClient.SkuType.SUBS);
            // A null result or either unavailable code shows the upgrade dialog; any other code
            // leads to no action here.
            if (result == null || (result.getResponseCode() == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE || result.getResponseCode() == BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE)) {
                if (!isFinishing()) {
                    showUpgradeFailDialog(this);
                }
            }
        } else {
            // With no manager, only a toast is shown and no flow starts.
            ToastUtils.showToast(this, getString(R.string.billing_unavailable));
        }
    }

    @Override
    public void onPurchaseSuccess() {
        AnalyticsTracker.getInstance(this).recordString("subs_success", "1");
        // Any SKU other than premium_week is counted as yearly.
        if (selectedSku.equals("premium_week")) {
            AnalyticsTracker.getInstance(this).recordString("subs_success_w","1");
        } else {
            AnalyticsTracker.getInstance(this).recordString("subs_success_y","1");
        }
        // Opens the detail screen and finishes this one, so going back does not return to the
        // offer.
        IntentLauncher.openVipDetail(this);
        finish();
    }

    @Override
    public ActivityVipBinding createBinding(@NonNull LayoutInflater inflater) {
        return ActivityVipBinding.inflate(inflater);
    }

    public void onBackClick(View v) {
        finish();
    }

    @Override
    public void onPurchaseFailed() {
        // No dialog is shown once the activity is finishing.
        if (!isFinishing()) {
            showSubscribeFailDialog();
        }
    }

    public void onManageSubscriptionClick(View v) {
        IntentLauncher.openSubscribePolicy(this);
    }
}
