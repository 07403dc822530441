/*
 * Checks the interstitial flow on its own. The test resets the throttle's static timestamp,
 * preloads an ad from a fully set-up splash activity, and waits until one is available. It then
 * shows it for "check_video" and records events through a listener. A second show right after must
 * fail with "Show ad too fast" and not show anything.
 */
package com.jalvomex.videoeditor.videostatusapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalvomex.videoeditor.videostatusapp.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.ads.InterstitialManager;
import app.ads.listener.AdEventListener;
import app.prefs.AdRequestThrottle;

/** Job 34: an interstitial is preloaded from the splash, shown, and throttled for 10 s. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {

    @Test
    public void preloadedAdShowsOnceThenTheThrottleLetsTheFlowGoOn() throws Exception {
        AppTestSupport.startServer();
        // lastRequestTime is static and outlives earlier tests in the same JVM. Setting it to 0
        // places the last request far in the past, so the preload is not throttled.
        Field last = AdRequestThrottle.class.getDeclaredField("lastRequestTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        InterstitialManager ads = InterstitialManager.getInstance();
        ads.preload(Robolectric.buildActivity(SplashActivity.class).setup().get());
        AppTestSupport.waitFor(ads::isAdAvailable);

        List<String> events = new ArrayList<>();
        AdEventListener listener = new AdEventListener() {
            // Ready and click callbacks are not recorded, so the event list holds only show, close
            // and fail entries.
            @Override
            public void onAdReady(String type, String msg) {
            }

            @Override
            public void onAdFailed(String type, String msg) {
                events.add("failed " + type + ": " + msg);
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed(String type) {
                events.add("closed " + type);
            }

            @Override
            public void onAdShowed(String type) {
                events.add("showed " + type);
            }
        };
        ads.showAd("check_video", listener);
        // Waits for the close, then expects the show to have been the first event.
        AppTestSupport.waitFor(() -> events.contains("closed check_video"));
        assertEquals("showed check_video", events.get(0));

        ads.showAd("make_video", listener);
        // The failure arrives synchronously, since it is checked without waiting. The list then
        // holds exactly showed, closed and failed.
        assertEquals("failed make_video: Show ad too fast", events.get(events.size() - 1));
        assertTrue(events.size() == 3);
    }
}
