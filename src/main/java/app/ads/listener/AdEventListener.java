/*
 * Callback contract that reports an ad's lifecycle: ready, failed, shown, clicked and closed.
 */
package app.ads.listener;

public interface AdEventListener {

    void onAdReady(String adinfo, String adUnit);

    void onAdFailed(String adinfo, String adUnit);

    void onAdShowed(String adinfo);

    void onAdClicked();

    void onAdClosed(String adinfo);
}
