/*
 * Process-wide singleton around the IronSource interstitial API that initializes the SDK, keeps an
 * interstitial loaded, shows it on demand and forwards SDK callbacks to one AdEventListener while
 * recording analytics events. preload is the entry point; on the splash screen it first resolves
 * the advertiser ID in a background task, then initializes the SDK and loads. Every load goes
 * through loadAd, which installs a fresh SDK listener and is guarded by the loading and adShown
 * flags. The listener callbacks update those flags and ready, retry failed loads and reload after
 * each close. release drops the references and resets the load state.
 */
package app.ads;

import android.app.Activity;
import android.text.TextUtils;

import app.ads.listener.AdEventListener;
import app.common.Logger;
import app.graphics.matrix.AnalyticsTracker;
import app.graphics.matrix.TaskRunner;
import app.prefs.AdRequestThrottle;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.jalvomex.videoeditor.videostatusapp.base.XApp;
import com.jalvomex.videoeditor.videostatusapp.ui.activity.SplashActivity;

import java.lang.ref.WeakReference;

public class InterstitialManager {
    public static final String TAG = "AdManager";
    /**
     * Static, unlike the other state, so isReady() works without an instance. Only the ready
     * callback sets it; load failure, show failure and close clear it.
     */
    private static boolean ready = false;
    /**
     * Set only on the first preload call; later calls keep the first activity, which decides
     * whether the SDK init path runs.
     */
    private WeakReference<Activity> activityRef;
    private AdEventListener adListener;
    private String adType;
    private InterstitialListener listener;
    /**
     * Set once the SDK confirms the ad is on screen and cleared on close or show failure; loadAd
     * skips loading while it is true.
     */
    private boolean adShown;
    private XApp app = XApp.getInstance();
    /**
     * Counts consecutive load failures; reset by loadAd and by the ready callback, and retries are
     * scheduled only while it is at most 10.
     */
    private int loadRetries = 0;
    /**
     * True from a loadInterstitial call until the SDK reports ready or load failure; loadAd starts
     * no second request while it is set.
     */
    private boolean loading = false;

    public static InterstitialManager getInstance() {
        return InstanceHolder.get();
    }

    private InterstitialManager() {
    }

    private InterstitialListener createListener() {
        // Each call builds a new listener and stores it, so getListener returns the one most
        // recently handed to the SDK.
        return listener = new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {
                ready = true;
                loading = false;
                loadRetries = 0;
                Logger.error(TAG, "is onInterstitialAdReady ");
                AnalyticsTracker.getInstance(app).recordParamString("广告统计", "ironSource插页", "请求成功");
            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                ready = false;
                // The counter is incremented before the check, so failures one through ten each
                // schedule a reload after 2000 ms, and the eleventh failure stops retrying until
                // loadAd resets the count.
                loadRetries++;
                loading = false;
                try {
                    if (loadRetries <= 10) {
                        TaskRunner.runDelayed(2000L, () -> {
                            IronSource.loadInterstitial();
                            loading = true;
                            AnalyticsTracker.getInstance(app).recordParamString("广告统计", "ironSource插页", "发起请求");
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (adListener != null) {
                    adListener.onAdReady(adType, ironSourceError.getErrorMessage());
                }
                AnalyticsTracker.getInstance(app).recordParamString("广告统计", "ironSource插页", "请求失败：" + ironSourceError.getErrorMessage());
                Logger.error(TAG, "is onInterstitialAdLoadFailed: " + ironSourceError.getErrorMessage());
            }

            @Override
            public void onInterstitialAdOpened() {
                Logger.error(TAG, "is onInterstitialAdOpened: ");
            }

            @Override
            public void onInterstitialAdClosed() {
                AnalyticsTracker.getInstance(app).recordParamString("广告统计", "ironSource插页", "关闭");
                ready = false;
                adShown = false;
                Logger.error(TAG, "is onInterstitialAdClosed: ");
                if (adListener != null) {
                    adListener.onAdClosed(adType);
                }
                // The next ad starts loading right after a close, so a later showAd can find one
                // ready without another preload.
                try {
                    IronSource.loadInterstitial();
                    loading = true;
                    AnalyticsTracker.getInstance(app).recordParamString("广告统计", "ironSource插页", "发起请求");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onInterstitialAdShowSucceeded() {
                adShown = true;
                Logger.error(TAG, "is onInterstitialAdShowSucceeded: ");
                AnalyticsTracker.getInstance(app).recordParamString("广告统计", "ironSource插页", "展示成功");
                if (adListener != null) {
                    adListener.onAdShowed(adType);
                }
            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                ready = false;
                adShown = false;
                AnalyticsTracker.getInstance(app).recordParamString("广告统计", "ironSource插页", "展示失败：" + ironSourceError.getErrorMessage());
                Logger.error(TAG, "is onInterstitialAdShowFailed: ");
                if (adListener != null) {
                    adListener.onAdFailed(adType, ironSourceError.getErrorMessage());
                }
            }

            @Override
            public void onInterstitialAdClicked() {
                AnalyticsTracker.getInstance(app).recordParamString("广告统计", "ironSource插页", "点击");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                Logger.error(TAG, "is onInterstitialAdClicked: ");
            }
        };
    }

    private void fetchAdvertiserId(final Activity context) {
        // Resolves the advertiser ID off the calling thread through the deferred manager, then
        // initializes the SDK with the result in the done callback.
        TaskRunner.getDeferredManager().when(() -> {
                    return IronSource.getAdvertiserId(context);
                }
        ).done(res -> {
            initSdk(context, res);
        });
    }

    public static boolean isReady() {
        return ready;
    }

    private void initSdk(final Activity act, String adId) {
        try {
            // A null or empty advertiser ID leaves the SDK user ID unset; initialization goes
            // ahead either way.
            if (!TextUtils.isEmpty(adId)) {
                IronSource.setUserId(adId);
            }
            IronSource.setMetaData("Facebook_IS_CacheFlag", "IMAGE");
            IronSource.init(act, "YOUR_IRONSOURCE_APP_KEY", IronSource.AD_UNIT.INTERSTITIAL);
            loadAd();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void loadAd() {
        try {
            // Resets the retry budget, so each explicit load gets up to ten automatic retries.
            loadRetries = 0;
            IronSource.setInterstitialListener(createListener());
            // No request is made when the SDK already holds an ad, a request is in flight or an ad
            // is on screen, but the listener is replaced in every case.
            if (!IronSource.isInterstitialReady() && !loading && !adShown) {
                IronSource.loadInterstitial();
                loading = true;
                AnalyticsTracker.getInstance(app).recordParamString("广告统计", "ironSource插页", "发起请求");
            }
        } catch (Throwable throwable) {
            // The catch takes Throwable rather than Exception, so Errors thrown by the SDK are
            // also printed here and do not reach the caller.
            throwable.printStackTrace();
        }
    }

    public void release() {
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
        if (adListener != null) {
            adListener = null;
        }
        // The SDK listener is removed only when one was created here; ready and adShown keep their
        // values.
        if (listener != null) {
            listener = null;
            IronSource.removeInterstitialListener();
        }
        loadRetries = 0;
        loading = false;
    }

    public InterstitialListener getListener() {
        return listener;
    }

    /**
     * Asks the SDK directly, unlike the static isReady, which returns the flag kept by the
     * callbacks.
     */
    public boolean isAdAvailable() {
        return IronSource.isInterstitialReady();
    }

    public void requestAd(AdEventListener adEventListener) {
        // Premium users get no load and no listener change, and the passed listener is not
        // notified.
        if (app.hasPremium()) {
            return;
        }
        if (adListener == null || adListener != adEventListener) {
            adListener = adEventListener;
        }
        loadAd();
    }

    /**
     * preLoad App Interstitial ad.
     *
     * @param activity current activity
     */
    public void preload(Activity activity) {
        if (activityRef == null) {
            activityRef = new WeakReference<>(activity);
        }
        // Only a splash activity leads to the advertiser ID lookup and SDK initialization; any
        // other activity, or a cleared reference, goes straight to loadAd.
        if (activityRef.get() instanceof SplashActivity) {
            fetchAdvertiserId(activityRef.get());
            return;
        }
        loadAd();
    }

    /**
     * Show the loaded interstitial ad if ready, otherwise report a failure and load again.
     *
     * @param adType     placement type of the ad
     * @param adListener listener for the ad
     */
    public void showAd(String adType, AdEventListener adListener) {
        // Placement and listener are stored before the checks, so even a rejected call replaces
        // the listener that later SDK callbacks notify.
        this.adType = adType;
        this.adListener = adListener;

        if (app.hasPremium()) {
            if (this.adListener != null) {
                this.adListener.onAdFailed(adType, "had vip");
            }
            return;
        }
        // Checked after the premium test, so a premium user gets the "had vip" failure even when
        // requests are throttled.
        if (AdRequestThrottle.isRequestThrottled()) {
            if (this.adListener != null) {
                this.adListener.onAdFailed(adType, "Show ad too fast");
            }
            return;
        }
        Logger.error(TAG, "showInterstitialAd: " + this.adType);
        if (IronSource.isInterstitialReady()) {
            IronSource.showInterstitial();
        } else {
            // With nothing ready, the caller gets an immediate failure with an empty message, and
            // a load starts for the next attempt.
            if (this.adListener != null) {
                this.adListener.onAdFailed(adType, "");
            }
            loadAd();
        }
    }

    /**
     * The instance is created once, when the holder class is first loaded, and the same object is
     * returned on every get.
     */
    public static class InstanceHolder {
        private static InterstitialManager instance = new InterstitialManager();

        private InstanceHolder() {
        }

        public static InterstitialManager get() {
            return instance;
        }
    }

}
