/*
 * Stand-in for the IronSource mediation SDK, an ad service that cannot be had here. An interstitial
 * loads at once and reports ready; showing it reports opened, show succeeded and closed, as a user
 * who closes the ad would.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class IronSource {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static InterstitialListener listener;
    private static boolean initialized;
    private static boolean ready;

    public enum AD_UNIT {
        REWARDED_VIDEO, INTERSTITIAL, OFFERWALL, BANNER
    }

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
        initialized = true;
    }

    public static String getAdvertiserId(Context context) {
        // Returns the device's ANDROID_ID, whereas IronSource returns the advertising ID.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static void setUserId(String userId) {
    }

    public static void setMetaData(String key, String value) {
    }

    public static void setInterstitialListener(InterstitialListener interstitialListener) {
        listener = interstitialListener;
    }

    public static void removeInterstitialListener() {
        listener = null;
    }

    public static void loadInterstitial() {
        MAIN_HANDLER.post(() -> {
            if (listener == null) {
                return;
            }
            if (initialized) {
                ready = true;
                listener.onInterstitialAdReady();
            } else {
                listener.onInterstitialAdLoadFailed(new com.ironsource.mediationsdk.logger.IronSourceError(508, "init not called"));
            }
        });
    }

    public static boolean isInterstitialReady() {
        return ready;
    }

    public static void showInterstitial() {
        if (listener == null) {
            return;
        }
        if (!ready) {
            listener.onInterstitialAdShowFailed(new com.ironsource.mediationsdk.logger.IronSourceError(509, "no ad loaded"));
            return;
        }
        ready = false;
        listener.onInterstitialAdOpened();
        listener.onInterstitialAdShowSucceeded();
        MAIN_HANDLER.post(() -> {
            if (listener != null) {
                listener.onInterstitialAdClosed();
            }
        });
    }

    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }
}
