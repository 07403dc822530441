/*
 * Serves as the process-wide Application: it keeps a static singleton, counts started activities
 * through its own lifecycle callbacks, and holds SKU and purchase lists that other code fills and
 * clears. onCreate sets up LitePal, a built-in license key, the BillingManager connection and an
 * RxJava error handler, then asks TemplateRepository for a remote license that replaces the
 * built-in one when it differs. Each time the started-activity count rises from zero, billing is
 * reconnected if needed and, unless a premium SKU is active, the splash screen is opened. Premium
 * state is read only from activeSkus, which callers must fill beforehand.
 */
package com.jalvomex.videoeditor.videostatusapp.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import app.common.Logger;
import app.loader.listener.LoadListener;
import app.ads.TemplateRepository;
import app.ads.BillingManager;
import app.graphics.matrix.IntentLauncher;

import com.android.billingclient.api.Purchase;
import com.quaveren.sxvideoengine.License;
import com.jalvomex.videoeditor.videostatusapp.R;
import com.jalvomex.videoeditor.videostatusapp.model.bean.LicenseBean;
import com.jalvomex.videoeditor.videostatusapp.ui.activity.SplashActivity;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class XApp extends MultiDexApplication implements Application.ActivityLifecycleCallbacks {
    /**
     * Set in attachBaseContext, before onCreate, so getInstance returns null and getAppContext
     * throws NullPointerException if called before that point.
     */
    private static XApp instance;
    public static boolean isLaunching;
    public static boolean isInForeground;
    /**
     * Activities started and not yet stopped; 0 means none is visible, which onActivityStarted
     * uses to detect the app coming to the front.
     */
    private int activityCount = 0;
    /**
     * Created in onCreate, so addActivity and removeActivity throw NullPointerException if called
     * before it.
     */
    private List<BaseActivity> activities;
    private BillingManager purchaseManager;
    private List<String> pendingSkus = new ArrayList<>();
    private List<String> activeSkus = new ArrayList<>();
    private List<Purchase> allPurchases = new ArrayList<>();
    private List<Purchase> validPurchases = new ArrayList<>();

    /**
     * Assigned only by getPremiumTitle, and keeps its previous value when no matching purchase is
     * found.
     */
    private Purchase currentPurchase;

    private String licenseKey;

    public static XApp getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }
    /**
     * Goes to the home screen. context must be an Activity whenever no home activity resolves or
     * startActivity throws, because both fallbacks cast it and finish it instead.
     */
    public static void returnToHome(Context context) {
        try {
            isInForeground = false;
            Intent i = new Intent(Intent.ACTION_MAIN);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addCategory(Intent.CATEGORY_HOME);
            if (i.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(i);
            }
            else {
                ((Activity) context).finish();
            }
        } catch (Exception ignored) {
            ((Activity) context).finish();
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Assigning instance right after the base context is attached makes the static accessors
        // usable before onCreate runs.
        instance = this;
        MultiDex.install(this);
    }

    public void addAllPurchase(Purchase purchase) {
        allPurchases.add(purchase);
    }
    public void addPendingSku(String s) {
        pendingSkus.add(s);
    }
    public void addActiveSku(String s) {
        activeSkus.add(s);
    }

    public void addValidPurchase(Purchase purchase) {
        this.validPurchases.add(purchase);
    }

    public void addActivity(BaseActivity activity) {
        this.activities.add(activity);
    }

    public void clearValidPurchases() {
        this.validPurchases.clear();
    }
    public void clearPendingSkus() {
        this.pendingSkus.clear();
    }
    public void clearActiveSkus() {
        this.activeSkus.clear();
    }
    /**
     * Empties validPurchases, the same list clearValidPurchases empties; allPurchases is left as
     * it is.
     */
    public void clearPurchases() {
        this.validPurchases.clear();
    }
    public Purchase getCurrentPurchase() {
        return currentPurchase;
    }

    /**
     * Re-runs initPurchaseManager whenever the manager reports it is not connected.
     * purchaseManager is first set in onCreate, so a call before that throws NullPointerException.
     */
    public BillingManager getPurchaseManager() {
        if (!purchaseManager.isConnected()) {
            initPurchaseManager();
        }
        return purchaseManager;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
        Logger.error("XApp", "onActivityCreated:"+ activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        Logger.error("XApp", "onActivityDestroyed:"+ activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        Logger.error("XApp", "onActivityPaused:"+ activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        Logger.error("XApp", "onActivityResumed:"+ activity.getClass().getSimpleName());
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
        Logger.error("XApp", "onActivitySaveInstanceState:"+ activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        Logger.error("XApp", "onActivityStarted:"+ activity.getClass().getSimpleName());
        // The check runs before the increment, so it fires only on a 0-to-1 change: a cold start,
        // or a return after every activity stopped. Moving between two activities starts the new
        // one before the old one stops (count 1, 2, 1), so it does not fire.
        if (activityCount == 0) {
            BillingManager.canRetry = true;
            getPurchaseManager();
            // Excluding SplashActivity keeps the splash screen from reopening itself when it is
            // the activity being started.
            if (!hasPremium() && !(activity instanceof SplashActivity)) {
                //检查订阅有效性
                IntentLauncher.openSplash(activity);
            }
        }
        activityCount++;
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        activityCount--;
        Logger.error("XApp", "onActivityStopped:"+ activity.getClass().getSimpleName());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
        // Callbacks are registered first so activities started after creation are counted.
        // activities and purchaseManager are also created here, before any caller can reach
        // addActivity or getPurchaseManager.
        LitePal.initialize(this);
        activities = new ArrayList<>();
        // The field and License.init start from the same built-in value, so fetchLicense
        // re-initialises only when the remote key differs from it.
        licenseKey = "YOUR_SXVIDEO_LICENSE";
        License.init("YOUR_SXVIDEO_LICENSE");
        initPurchaseManager();
        initRxErrorHandler();
        fetchLicense();
    }

    private void fetchLicense() {
        TemplateRepository.getInstance().loadLicense(new LoadListener<LicenseBean>() {
            @Override
            public void onPrepare() {

            }

            @Override
            public void onLoadComplete(LicenseBean bean) {
                // A null bean, an empty license or any load failure leaves the current key in
                // place. A matching key causes no re-init.
                if (bean != null && !TextUtils.isEmpty(bean.getLicense())) {
                    if (!XApp.getLicenseKey(XApp.this).equals(bean.getLicense())) {
                        XApp.setLicenseKey(XApp.this, bean.getLicense());
                        License.init(bean.getLicense());
                    }
                }
            }

            @Override
            public void onLoadFail(Throwable t) {

            }
        });
    }

    private void initRxErrorHandler() {
        // Prints any error RxJava cannot deliver to a subscriber, replacing its default of handing
        // the error to the thread's uncaught-exception handler.
        RxJavaPlugins.setErrorHandler(Throwable::printStackTrace);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        unregisterActivityLifecycleCallbacks(this);
    }

    /**
     * Also picks currentPurchase. With premium_year active it takes the first valid purchase with
     * that SKU, otherwise the first premium_week one. Example: activeSkus [premium_week] plus a
     * matching valid purchase sets currentPurchase to it and returns the weekly title. The weekly
     * title is returned even when no SKU is active.
     */
    public String getPremiumTitle() {
        String premiumTitle;
        if (activeSkus.size() > 0 && activeSkus.contains("premium_year")) {
            for (Purchase p : validPurchases) {
                if (p.getSku().equals("premium_year")) {
                    currentPurchase = p;
                    break;
                }
            }
            premiumTitle = getString(R.string.premium_year);
        }
        else {
            for (Purchase p : validPurchases) {
                if (p.getSku().equals("premium_week")) {
                    currentPurchase = p;
                    break;
                }
            }
            premiumTitle = getString(R.string.premium_week);
        }
        return premiumTitle;
    }
    public boolean hasPremium() {
        // Only activeSkus is consulted; pendingSkus and the purchase lists have no effect.
        return activeSkus.contains("premium_year") || activeSkus.contains("premium_week");
    }
    public boolean hasYearlyPremium() {
        return activeSkus.contains("premium_year");
    }

    public void initPurchaseManager() {
        purchaseManager = BillingManager.getInstance();
        purchaseManager.startBilling();
    }

    public void removeActivity(BaseActivity baseActivity) {
        this.activities.remove(baseActivity);
    }

    /**
     * List.remove(Object) drops only the first equal entry, so a SKU added twice remains listed
     * once.
     */
    public void removePendingSku(String sku) {
        this.pendingSkus.remove(sku);
    }

    public static String getLicenseKey(XApp xApp) {
        return xApp.licenseKey;
    }

    public static String setLicenseKey(XApp xApp, String key) {
        xApp.licenseKey = key;
        return key;
    }
}
