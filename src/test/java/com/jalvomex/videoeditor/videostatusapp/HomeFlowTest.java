/*
 * Drives the app's start and home screen through Robolectric. The covered paths are a cold start,
 * the statement screen, returning from the background, the dialogs shown on the first resume,
 * paging the template grid, retrying a failed load, and the buttons that open other screens. The
 * static helpers home and grid are also used by the make-screen tests. Each test reaches a screen
 * through AppTestSupport's launchApp, next and start, and waits with waitFor for work the app does
 * off the main thread.
 */
package com.jalvomex.videoeditor.videostatusapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvomex.videoeditor.videostatusapp.adapter.HomeAdapter;
import com.jalvomex.videoeditor.videostatusapp.base.XApp;
import com.jalvomex.videoeditor.videostatusapp.ui.activity.MainActivity;
import com.jalvomex.videoeditor.videostatusapp.ui.activity.MakeVideoActivity;
import com.jalvomex.videoeditor.videostatusapp.ui.activity.PrivacyActivity;
import com.jalvomex.videoeditor.videostatusapp.ui.activity.SettingActivity;
import com.jalvomex.videoeditor.videostatusapp.ui.activity.SplashActivity;
import com.jalvomex.videoeditor.videostatusapp.ui.activity.StatementActivity;
import com.jalvomex.videoeditor.videostatusapp.ui.activity.UserCenterActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.ads.AssetManager;
import app.ads.BillingManager;
import lib.store.SdkInitializer;
import stub.server.TemplateServer;

/** Jobs 1-11: start, statement, hot start, the home grid and what it opens. */
@RunWith(RobolectricTestRunner.class)
public class HomeFlowTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
    }

    /** The home screen of a user who agreed to the statement earlier, its first page loaded. */
    static MainActivity home() throws Exception {
        SdkInitializer.setFlag("statement");
        assertTrue(AppTestSupport.launchApp() instanceof SplashActivity);
        MainActivity main = (MainActivity) AppTestSupport.next();
        RecyclerView grid = main.findViewById(R.id.ae_preview_img_list);
        AppTestSupport.waitFor(() -> grid.getAdapter().getItemCount() > 0);
        return main;
    }

    static RecyclerView grid(Activity main) {
        return main.findViewById(R.id.ae_preview_img_list);
    }

    @Test
    public void coldStartIsUnpaidAndLaterStartsGoStraightHome() throws Exception {
        // Checked before anything else: a fresh install has no premium. Billing must connect
        // before the launch.
        assertFalse(XApp.getInstance().hasPremium());
        AppTestSupport.waitFor(() -> BillingManager.getInstance().isConnected());
        MainActivity main = home();
        // The grid is laid out in two columns. Once loaded, the loading view is gone and the
        // preview map holds template 101.
        assertEquals(2, ((GridLayoutManager) grid(main).getLayoutManager()).getSpanCount());
        assertEquals(View.GONE, main.findViewById(R.id.fl_loading_view).getVisibility());
        assertTrue(AssetManager.getInstance().getPreviewMap().containsKey(101));
    }

    @Test
    public void statementDisagreeClosesAndThePrivacyLinkOpensThePolicy() throws Exception {
        AppTestSupport.launchApp();
        Activity statement = AppTestSupport.next();
        assertTrue(statement instanceof StatementActivity);
        // The privacy link opens PrivacyActivity, which next consumes, so the later launch's next
        // sees the statement screen again.
        statement.findViewById(R.id.more_privacy_link).performClick();
        assertTrue(AppTestSupport.next() instanceof PrivacyActivity);
        statement.findViewById(R.id.btn_disagree).performClick();
        // Disagreeing finishes the screen without setting the flag, so the following launch shows
        // the statement again.
        assertTrue(statement.isFinishing());
        assertFalse(SdkInitializer.hasFlag("statement"));
        AppTestSupport.launchApp();
        assertTrue(AppTestSupport.next() instanceof StatementActivity);
    }

    @Test
    public void returningToTheAppShowsTheHotSplashThenTheLoadDoneDialog() throws Exception {
        SdkInitializer.setFlag("statement");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // Drops the starts queued during setup, so the next start read is the one the restart
        // triggers.
        shadowOf(RuntimeEnvironment()).clearNextStartedActivities();
        // Stopping and restarting the activity stands for leaving the app and coming back. The
        // test expects a splash started with the "is_hot_start" extra set to true.
        home.pause().stop();
        home.restart().start();
        Intent hot = shadowOf(RuntimeEnvironment()).getNextStartedActivity();
        assertTrue(hot.getBooleanExtra("is_hot_start", false));
        SplashActivity splash = (SplashActivity) AppTestSupport.start(hot);
        // Back on the hot-start splash must finish it, leaving XApp.isInForeground true.
        splash.onBackPressed();
        AppTestSupport.waitFor(splash::isFinishing);
        assertTrue(XApp.isInForeground);

        // The test sets XApp.isLaunching by hand before resuming and expects the load-done dialog
        // to show, then close on its OK button.
        XApp.isLaunching = true;
        home.resume();
        Dialog loadDone = ShadowDialog.getLatestDialog();
        assertTrue(loadDone.isShowing());
        loadDone.findViewById(R.id.bt_dlg_ok).performClick();
        assertFalse(loadDone.isShowing());
    }

    @Test
    public void firstResumeShowsLoadDoneThenTheEnterAdThenTheGuideOnce() throws Exception {
        MainActivity main = home();
        Dialog loadDone = ShadowDialog.getLatestDialog();
        assertTrue(loadDone.isShowing());
        // Waits until the interstitial is ready before pressing OK. Only after that press does the
        // test expect the "show_template_guide" flag and the guide finger.
        AppTestSupport.waitFor(() -> app.ads.InterstitialManager.getInstance().isAdAvailable());
        loadDone.findViewById(R.id.bt_dlg_ok).performClick();
        AppTestSupport.waitFor(() -> SdkInitializer.hasFlag("show_template_guide"));
        View guide = main.findViewById(R.id.iv_finger);
        assertTrue(guide.isShown());
        // The test expects the guide gone once 3 s of looper time have passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(guide.isShown());
    }

    @Test
    public void pullToRefreshReloadsAndLoadMoreAppendsUntilNoMore() throws Exception {
        MainActivity main = home();
        SmartRefreshLayout refresh = main.findViewById(R.id.ae_list_refresh);
        // A refresh reloads the first page rather than appending to it, so the count stays at 3.
        refresh.autoRefresh();
        AppTestSupport.waitFor(() -> refresh.getState() == RefreshState.None);
        assertEquals(3, grid(main).getAdapter().getItemCount());

        // The first load-more takes the grid from 3 to 5 items. A second load-more leaves 5,
        // showing the last page was reached.
        refresh.autoLoadMore();
        AppTestSupport.waitFor(() -> grid(main).getAdapter().getItemCount() == 5);
        AppTestSupport.waitFor(() -> refresh.getState() == RefreshState.None);
        refresh.autoLoadMore();
        AppTestSupport.waitFor(() -> refresh.getState() == RefreshState.None);
        assertEquals(5, grid(main).getAdapter().getItemCount());

        HomeAdapter feed = (HomeAdapter) grid(main).getAdapter();
        // Adds an ad entry to the loaded list; the test expects the ad holder at adapter position
        // 4.
        feed.addAdItem();
        feed.notifyDataSetChanged();
        // Robolectric does no layout pass of its own. Measuring with zero (unspecified) specs and
        // laying out 10000 px tall makes every row get a bound view holder.
        grid(main).measure(0, 0);
        grid(main).layout(0, 0, 600, 10000);
        assertTrue(grid(main).findViewHolderForAdapterPosition(4) instanceof HomeAdapter.AdHolder);
    }

    @Test
    public void failedLoadShowsRetryAndRetryLoads() throws Exception {
        // With the server stopped before launch, the first page load fails and the error view must
        // appear.
        TemplateServer.stop();
        SdkInitializer.setFlag("statement");
        AppTestSupport.launchApp();
        MainActivity main = (MainActivity) AppTestSupport.next();
        View retry = main.findViewById(R.id.error_view);
        AppTestSupport.waitFor(() -> retry.getVisibility() == View.VISIBLE);
        TemplateServer.start();
        main.findViewById(R.id.tv_reload).performClick();
        // Retry after restarting the server loads the full first page of 3 and hides the error
        // view.
        AppTestSupport.waitFor(() -> grid(main).getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, retry.getVisibility());
    }

    @Test
    public void tappingATemplateOpensItsMakeScreen() throws Exception {
        MainActivity main = home();
        // Storage permissions are granted first so no permission request stands between the click
        // and the make screen.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        grid(main).measure(0, 0);
        // findViewHolderForAdapterPosition returns null for items never laid out, so a 600×1200
        // layout is needed before clicking position 0.
        grid(main).layout(0, 0, 600, 1200);
        grid(main).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(AppTestSupport.next() instanceof MakeVideoActivity);
        // Opening a template sets "first_click_template" and records it as the current preview.
        assertTrue(SdkInitializer.hasFlag("first_click_template"));
        assertNotNull(AssetManager.getInstance().getCurrentPreview());
    }

    @Test
    public void settingsAvatarAndBackOpenWhatTheyName() throws Exception {
        MainActivity main = home();
        // Each click's target is read with next, which also consumes it before the following
        // check.
        main.findViewById(R.id.ib_menu).performClick();
        assertTrue(AppTestSupport.next() instanceof SettingActivity);
        main.findViewById(R.id.ib_avatar).performClick();
        assertTrue(AppTestSupport.next() instanceof UserCenterActivity);

        // Back shows the exit dialog under the tag "ExitDialog"; idling commits its transaction so
        // findFragmentByTag can see it.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment exit = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("ExitDialog");
        exit.getView().findViewById(R.id.tv_no).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // "No" keeps the activity and removes the dialog fragment.
        assertFalse(main.isFinishing());
        assertNull(main.getSupportFragmentManager().findFragmentByTag("ExitDialog"));

        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        exit = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("ExitDialog");
        exit.getView().findViewById(R.id.tv_yes).performClick();
        Intent left = shadowOf(main.getApplication()).getNextStartedActivity();
        // "Yes" passes if the activity is finishing or the next start is a HOME-category intent.
        assertTrue(main.isFinishing() || left.hasCategory(Intent.CATEGORY_HOME));
    }

    /**
     * Named after the class it calls, which is why the body needs the fully qualified name.
     */
    private static android.app.Application RuntimeEnvironment() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }
}
