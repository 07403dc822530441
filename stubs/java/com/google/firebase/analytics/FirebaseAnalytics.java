/*
 * Stand-in for Firebase Analytics, the maker's analytics service, which cannot be had here: each event
 * is written to the log.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Log.i("FirebaseAnalytics", name + " " + params);
    }

    public void setUserProperty(String name, String value) {
        Log.i("FirebaseAnalytics", "user property " + name + "=" + value);
    }

    public void setUserId(String id) {
        Log.i("FirebaseAnalytics", "user id " + id);
    }

    public void setSessionTimeoutDuration(long milliseconds) {
    }

    /**
     * Empty: logging goes on even when disabled, where Firebase stops collecting.
     */
    public void setAnalyticsCollectionEnabled(boolean enabled) {
    }
}
