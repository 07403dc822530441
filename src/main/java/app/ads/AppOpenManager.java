/*
 * Process-wide singleton that registers itself for activity lifecycle callbacks and decides
 * whether an app-open ad may be offered. init must run before isAdAvailable, because that method
 * reads the stored app to check the premium flag. Availability also requires lastShownTime to fall
 * within the last four hours.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.jalvomex.videoeditor.videostatusapp.base.XApp;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    public static final String TAG = "AppOpenManager";
    public static boolean adShowing;
    private Activity currentActivity;
    private XApp app;
    private Listener listener;
    private long lastShownTime = 0L;

    private AppOpenManager() {
    }

    public static AppOpenManager getInstance() {
        return InstanceHolder.get();
    }

    public void init(XApp app) {
        this.app = app;

        this.app.registerActivityLifecycleCallbacks(this);
    }

    /**
     * Utility method to check if less than n hours have passed since the stored time.
     */
    private boolean isWithinHours(long numHours) {

        // Elapsed milliseconds since lastShownTime. With numHours 4 the limit is 4 × 3,600,000 =
        // 14,400,000 ms, so a gap of 14,399,999 passes and 14,400,000 does not.
        long dateDifference = System.currentTimeMillis() - lastShownTime;
        long numMilliSecondsPerHour = 3600000;

        return (dateDifference < numHours * numMilliSecondsPerHour);
    }

    public boolean isAdAvailable() {
        return isWithinHours(4) && !app.hasPremium();
    }

    public interface Listener {
        void onDismissed();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Any activity being destroyed clears the held activity, so no destroyed activity stays
        // referenced here.
        this.currentActivity = null;
    }

    public static class InstanceHolder {
        private static AppOpenManager instance = new AppOpenManager();

        private InstanceHolder() {
        }

        public static AppOpenManager get() {
            return instance;
        }
    }
}
