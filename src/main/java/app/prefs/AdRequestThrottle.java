/*
 * Rate-limits requests in memory: isRequestThrottled answers true while less than
 * minIntervalMillis has passed since the last allowed call.
 */
package app.prefs;

import app.graphics.matrix.PreferenceHelper;

public class AdRequestThrottle {

    public static final String TAG = "AdConfigStore";
    private static final String PREF_NAME = "ad_prefer";

    private static long lastRequestTime;

    private static PreferenceHelper prefs = new PreferenceHelper(PREF_NAME);

    public static long minIntervalMillis = 10000;

    public static boolean isRequestThrottled() {
        long curTime = System.currentTimeMillis();
        long diff = curTime - lastRequestTime;
        // The time is recorded only when a call is allowed: calls at 1000, 5000 and 12000 ms give
        // allowed, throttled, then allowed.
        if (0 < diff && diff < minIntervalMillis) {
            return true;
        }
        lastRequestTime = curTime;
        return false;
    }

}
