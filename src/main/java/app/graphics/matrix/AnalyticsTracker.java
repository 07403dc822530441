/*
 * Wraps Firebase Analytics so callers can log single-value events and change collection, session
 * and user settings. getInstance lazily creates one shared tracker from the application context.
 * Every recording method reads its Firebase handle through that shared instance, which fetches the
 * handle on first use. Event names and parameter keys pass through sanitizeKey, and string values
 * pass through truncate, before anything is logged.
 */
package app.graphics.matrix;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsTracker {
    private Context context;
    private FirebaseAnalytics analytics;
    private static AnalyticsTracker instance;

    public AnalyticsTracker(Context context) {
        // Keeps the application context rather than the caller's, since this object may sit in the
        // static instance for the life of the process.
        this.context = context.getApplicationContext();
    }

    private String truncate(String value) {
        // Cuts a non-empty string longer than 100 chars to its first 100 chars; null and empty
        // strings pass through unchanged.
        return !TextUtils.isEmpty(value) && value.length() > 100 ? value.substring(0, 100) : value;
    }

    private FirebaseAnalytics getAnalytics() {
        // The handle is fetched lazily. If getInstance throws, the exception is swallowed and the
        // field stays null, so the next call tries again.
        if (this.analytics == null) {
            try {
                this.analytics = FirebaseAnalytics.getInstance(this.context);
            } catch (Exception e) {
            }
        }

        return this.analytics;
    }

    public static AnalyticsTracker getInstance(Context context) {
        // The context from the first call decides the instance; contexts passed on later calls are
        // ignored.
        if (instance == null) {
            instance = new AnalyticsTracker(context);
        }

        return instance;
    }

    // Starts the key with a letter, cuts it to 40 chars and replaces anything but letters, digits and '_'
    private String sanitizeKey(String key) {
        // Null or empty keys are returned as they are.
        if (!TextUtils.isEmpty(key)) {
            if (!Character.isLetter(key.charAt(0))) {
                key = "K" + key;
            }

            if (key.length() > 40) {
                key = key.substring(0, 40);
            }

            // Each disallowed char is replaced at every occurrence in one step, e.g. "1st-run"
            // becomes "K1st-run" and then "K1st_run". Replacement keeps the length, so the 40-char
            // cut above still holds.
            for(int i = 0; i < key.length(); ++i) {
                if (!Character.isLetterOrDigit(key.charAt(i)) && key.charAt(i) != '_') {
                    key = key.replace(key.charAt(i), '_');
                }
            }
        }
        return key;
    }

    public void recordDouble(String category, double value) {
        FirebaseAnalytics firebaseAnalytics = instance.getAnalytics();
        Bundle bundle = new Bundle();
        // The number is stored under the fixed parameter key "value".
        bundle.putDouble("value", value);
        firebaseAnalytics.logEvent(this.sanitizeKey(category), bundle);
    }

    public void recordLong(String category, long value) {
        FirebaseAnalytics firebaseAnalytics = instance.getAnalytics();
        Bundle bundle = new Bundle();
        bundle.putLong("value", value);
        firebaseAnalytics.logEvent(this.sanitizeKey(category), bundle);
    }

    public void recordBundle(String category, Bundle values) {
        // The caller's bundle is logged as it is, so its own keys are not sanitized or truncated.
        instance.getAnalytics().logEvent(this.sanitizeKey(category), values);
    }

    public void recordString(String category, String action) {
        try {
            FirebaseAnalytics firebaseAnalytics = instance.getAnalytics();
            Bundle bundle = new Bundle();
            // Only OutOfMemoryError is caught around building and logging the event; other
            // exceptions still reach the caller.
            bundle.putString("action", this.truncate(action));
            firebaseAnalytics.logEvent(this.sanitizeKey(category), bundle);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

    }

    public void recordParamDouble(String category, String action, double value) {
        FirebaseAnalytics firebaseAnalytics = instance.getAnalytics();
        Bundle bundle = new Bundle();
        // Here the action becomes the parameter key, so it is sanitized the same way as the event
        // name.
        bundle.putDouble(this.sanitizeKey(action), value);
        firebaseAnalytics.logEvent(this.sanitizeKey(category), bundle);
    }

    public void recordParamLong(String category, String action, long value) {
        FirebaseAnalytics firebaseAnalytics = instance.getAnalytics();
        Bundle bundle = new Bundle();
        bundle.putLong(this.sanitizeKey(action), value);
        firebaseAnalytics.logEvent(this.sanitizeKey(category), bundle);
    }

    public void recordParamString(String category, String action, String label) {
        try {
            FirebaseAnalytics firebaseAnalytics = instance.getAnalytics();
            Bundle bundle = new Bundle();
            bundle.putString(this.sanitizeKey(action), this.truncate(label));
            firebaseAnalytics.logEvent(this.sanitizeKey(category), bundle);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

    }

    public void setCollectionEnabled(boolean enabled) {
        instance.getAnalytics().setAnalyticsCollectionEnabled(enabled);
    }

    public void setSessionTimeout(long milliseconds) {
        instance.getAnalytics().setSessionTimeoutDuration(milliseconds);
    }

    public void setUserId(String userId) {
        instance.getAnalytics().setUserId(userId);
    }

    public void setUserProperty(String name, String value) {
        instance.getAnalytics().setUserProperty(name, value);
    }
}
