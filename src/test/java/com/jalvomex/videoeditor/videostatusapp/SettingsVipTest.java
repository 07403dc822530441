/*
 * Drives the settings screen, the paywall, the VIP detail screen and the subscription policy page
 * through real clicks under Robolectric, each reached from the screen returned by
 * HomeFlowTest.home(). The static helpers reach each screen the way the user does, and other tests
 * reuse them: settings() goes through the menu button, paywall() goes through the user centre's
 * upgrade button, and dialog() finds the "ContentDialog" fragment once the main looper has
 * drained. Results are read from Robolectric's record of started intents, loaded URLs and shown
 * toasts. No other app is running, so handlers are registered with the shadow package manager
 * first.
 */
package com.jalvomex.videoeditor.videostatusapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.jalvomex.videoeditor.videostatusapp.ui.activity.MainActivity;
import com.jalvomex.videoeditor.videostatusapp.ui.activity.PrivacyActivity;
import com.jalvomex.videoeditor.videostatusapp.ui.activity.SettingActivity;
import com.jalvomex.videoeditor.videostatusapp.ui.activity.SubscribePolicyActivity;
import com.jalvomex.videoeditor.videostatusapp.ui.activity.VipActivity;
import com.jalvomex.videoeditor.videostatusapp.ui.activity.VipDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import app.ads.BillingManager;
import app.prefs.ConfigPrefs;
import lib.store.SdkInitializer;

/** Jobs 30-33: settings, the paywall answering unpaid, VIP detail and the subscription policy. */
@RunWith(RobolectricTestRunner.class)
public class SettingsVipTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, because the home screen that every helper starts from loads its
        // content from this server.
        AppTestSupport.startServer();
    }

    /**
     * The cast fails with ClassCastException if AppTestSupport.next() yields any activity other
     * than the one the menu click opened.
     */
    static SettingActivity settings() throws Exception {
        MainActivity main = HomeFlowTest.home();
        main.findViewById(R.id.ib_menu).performClick();
        return (SettingActivity) AppTestSupport.next();
    }

    /** Another app on the device that handles intent, as an email or messaging app would. */
    static void installHandler(Intent intent) {
        // A resolver entry makes package manager queries for this exact intent return one
        // activity, as they would with such an app installed.
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.packageName = "com.example.mail";
        handler.activityInfo.name = "Compose";
        // Entries match the intent as given, so the same action with another MIME type needs a
        // separate call.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, handler);
    }

    static String startedClass(Activity activity) {
        // This consumes the next recorded start, so a second call returns the start after it.
        // getComponent() is null for an implicit intent, so use this only where an explicit
        // activity start is expected.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** The paywall as the user reaches it: home, avatar, upgrade. */
    static VipActivity paywall() throws Exception {
        // Going home, then avatar, then upgrade gives the paywall the same intent and back stack
        // that a user would produce.
        UserCentreTest.userCentre(HomeFlowTest.home()).findViewById(R.id.btn_upgrade).performClick();
        return (VipActivity) AppTestSupport.next();
    }

    static DialogFragment dialog(androidx.fragment.app.FragmentActivity activity) {
        // Idling first lets a pending fragment transaction commit, otherwise a dialog shown just
        // before is not found yet. The result is null when no fragment carries the tag, and the
        // rotation check relies on that.
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ContentDialog");
    }

    @Test
    public void switchesAreKeptAndTurningTheWatermarkOffAsksToUpgrade() throws Exception {
        // The watermark switch starts selected, and tapping its row while unpaid opens the paywall
        // and leaves the preference on.
        SettingActivity settings = settings();
        View watermark = settings.findViewById(R.id.watermark_switch);
        assertTrue(watermark.isSelected());
        settings.findViewById(R.id.auto_watermark_item).performClick();
        assertEquals(VipActivity.class.getName(), startedClass(settings));
        assertTrue(ConfigPrefs.isWatermarkEnabled());

        // The preference and switch are forced off here, yet the next tap still leaves both on
        // rather than toggling them.
        ConfigPrefs.setWatermarkEnabled(false);
        watermark.setSelected(false);
        settings.findViewById(R.id.auto_watermark_item).performClick();
        assertTrue(ConfigPrefs.isWatermarkEnabled());
        assertTrue(watermark.isSelected());

        // A single tap on the auto-like row turns both the preference and its switch off, and no
        // paywall check stands in the way.
        settings.findViewById(R.id.auto_like_item).performClick();
        assertFalse(ConfigPrefs.isAutoLikeEnabled());
        assertFalse(settings.findViewById(R.id.like_switch).isSelected());
        settings.findViewById(R.id.ib_back).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void shareContactRateAndPrivacyRows() throws Exception {
        // Both MIME spellings are registered so the share and contact intents resolve whichever
        // type each one sets.
        installHandler(new Intent(Intent.ACTION_SEND).setType("plain/text"));
        installHandler(new Intent(Intent.ACTION_SEND).setType("text/plain"));
        // Binding the in-app review service is made to fail, so the rate row runs its failure
        // path: loading view shown, then hidden, then the failure toast.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE");
        SettingActivity settings = settings();

        settings.findViewById(R.id.share_item).performClick();
        // The share row starts a chooser, so the actual text intent is read from the chooser's
        // EXTRA_INTENT.
        Intent chooser = shadowOf(settings.getApplication()).getNextStartedActivity();
        Intent text = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=com.jalvomex.videoeditor.videostatusapp", text.getStringExtra(Intent.EXTRA_TEXT));

        settings.findViewById(R.id.contact_item).performClick();
        Intent email = shadowOf(settings.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("feedback@mail.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        settings.findViewById(R.id.rate_item).performClick();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.loading_view).getVisibility());
        // The review attempt finishes asynchronously, so waitFor polls. The loading view must be
        // visible right after the click and gone before the toast is checked.
        AppTestSupport.waitFor(() -> settings.findViewById(R.id.loading_view).getVisibility() == View.GONE);
        AppTestSupport.waitFor(() -> "Rating failed, please try again later".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        settings.findViewById(R.id.privacy_item).performClick();
        PrivacyActivity privacy = (PrivacyActivity) AppTestSupport.next();
        WebView page = privacy.findViewById(R.id.webView);
        assertEquals("https://privacy.example/", shadowOf(page).getLastLoadedUrl());
        // Robolectric's WebView loads nothing, so onPageFinished is called by hand to run the
        // client code that hides the loading overlay.
        shadowOf(page).getWebViewClient().onPageFinished(page, "https://privacy.example/");
        assertEquals(View.GONE, privacy.findViewById(R.id.fl_loading_view).getVisibility());
        privacy.findViewById(R.id.ib_back).performClick();
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void paywallAnswersUnpaidAndEveryFailureCanBeRetried() throws Exception {
        // Registers a details page for the Play services package so the dialog's positive button
        // has an activity to start.
        installHandler(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(android.net.Uri.parse("package:com.google.android.gms")));
        VipActivity vip = paywall();
        assertTrue(SdkInitializer.hasFlag("first_subspage"));
        // No products are offered by the billing client here, so the price texts show $24.99/year
        // and $1.99/week.
        assertEquals("$24.99/year", ((TextView) vip.findViewById(R.id.year_price)).getText().toString());
        assertEquals("$1.99/week", ((TextView) vip.findViewById(R.id.week_price)).getText().toString());

        // Tapping a plan while billing answers unpaid shows a dialog whose positive button opens
        // that package's settings page, checked by action and data.
        vip.findViewById(R.id.yearly_item).performClick();
        DialogFragment upgradeFailed = dialog(vip);
        upgradeFailed.getView().findViewById(R.id.rl_positive).performClick();
        Intent settingsPage = shadowOf(vip).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settingsPage.getAction());
        assertEquals("package:com.google.android.gms", settingsPage.getDataString());
        // Draining the looper lets the dismissed dialog leave the fragment manager before the next
        // plan tap looks it up.
        shadowOf(Looper.getMainLooper()).idle();

        vip.findViewById(R.id.week_item).performClick();
        dialog(vip).getView().findViewById(R.id.rl_positive).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(vip).getNextStartedActivity().getAction());
        shadowOf(Looper.getMainLooper()).idle();

        // The result of launchBillingFlow is passed on as the purchase outcome. Even with
        // purchaseState 1 and the "unsigned" signature, the manager shows "Subscription failed"
        // and grants no premium.
        BillingResult ok = BillingClient.newBuilder(vip).setListener((result, purchases) -> { })
                .build().launchBillingFlow(vip, null);
        BillingManager.getInstance().onPurchasesUpdated(ok, Collections.singletonList(
                new Purchase("{\"productId\":\"premium_year\",\"purchaseToken\":\"t\",\"purchaseState\":1}", "unsigned")));
        DialogFragment failed = dialog(vip);
        assertEquals("Subscription failed", ((TextView) failed.getView().findViewById(R.id.tv_dialog_title)).getText().toString());
        // The positive button on the failure dialog retries, so a dialog is added again while
        // premium stays off.
        failed.getView().findViewById(R.id.rl_positive).performClick();
        assertTrue(dialog(vip).isAdded());
        assertFalse(XApp().hasPremium());

        // A second paywall is built from the same intent, and its dialog is gone after recreate(),
        // so a rotation drops the dialog instead of restoring it.
        ActivityController<VipActivity> rotated = Robolectric.buildActivity(VipActivity.class, vip.getIntent()).setup();
        rotated.get().findViewById(R.id.week_item).performClick();
        assertTrue(dialog(rotated.get()).isAdded());
        rotated.recreate();
        assertTrue(dialog(rotated.get()) == null);

        // The policy link starts SubscribePolicyActivity, and the close button finishes the
        // paywall.
        vip.findViewById(R.id.tv_policy).performClick();
        assertEquals(SubscribePolicyActivity.class.getName(), startedClass(vip));
        vip.findViewById(R.id.ib_close).performClick();
        assertTrue(vip.isFinishing());
    }

    @Test
    public void offeredPricesVipDetailAndPolicyPage() throws Exception {
        // A yearly product is offered only while the home and detail screens load. The finally
        // block empties the shared list so later tests see no offers even if startup throws.
        BillingClient.OFFERED_PRODUCTS.add(new SkuDetails("{\"productId\":\"premium_year\",\"type\":\"subs\",\"price\":\"US$\u00A019.00\"}"));
        VipDetailActivity detail;
        try {
            HomeFlowTest.home();
            detail = (VipDetailActivity) AppTestSupport.start(new Intent(RuntimeEnvironment.getApplication(), VipDetailActivity.class));
        } finally {
            BillingClient.OFFERED_PRODUCTS.clear();
        }
        // The subtitle reads "Weekly Premium" even though only a yearly product was offered, and
        // the yearly row is shown.
        assertEquals("Weekly Premium", ((TextView) detail.findViewById(R.id.subTitle)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.yearly_item).getVisibility());
        detail.findViewById(R.id.yearly_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(XApp().hasPremium());

        String offered = ((TextView) detail.findViewById(R.id.year_price)).getText().toString();
        BillingManager.getInstance().getSkuDetails().clear();
        assertEquals("US$19/year", offered);

        SubscribePolicyActivity policy = (SubscribePolicyActivity) AppTestSupport.start(new Intent(RuntimeEnvironment.getApplication(), SubscribePolicyActivity.class));
        policy.findViewById(R.id.ib_close).performClick();
        assertTrue(policy.isFinishing());
    }

    /**
     * Shortcut to the application singleton used for the premium checks.
     */
    private static com.jalvomex.videoeditor.videostatusapp.base.XApp XApp() {
        return com.jalvomex.videoeditor.videostatusapp.base.XApp.getInstance();
    }
}
