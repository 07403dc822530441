/*
 * Checks that the template download on the make screen leaves no half-finished state in three
 * cases. First, a hanging download is cancelled. Second, an activity is re-created from state
 * saved mid-download. Third, with no server at all, the download fails, and the retry button then
 * recovers once the server is back. The server is stopped and restarted around these steps, and
 * the finally block restores it even if an assertion fails.
 */
package com.jalvomex.videoeditor.videostatusapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.jalvomex.videoeditor.common.view.HorizontalProgressWithAnimDialog;
import com.jalvomex.videoeditor.videostatusapp.ui.activity.MakeVideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;

import app.ads.AssetManager;
import stub.server.TemplateServer;

/**
 * Job 13's failure paths. A class of its own: a template zip once downloaded is kept in the HTTP
 * cache for a day, and this JVM must not have fetched one yet.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadFailureTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
    }

    @Test
    public void cancelledAndFailedDownloadsLeaveNoTemplateAndOfferRetry() throws Exception {
        MakeVideoActivity make = MakeFlowTest.makeScreen();
        // With the server stopped, a bound socket that never accepts keeps loopback connections on
        // port 443 pending (backlog 1). The download then neither finishes nor fails quickly, so
        // its progress dialog stays open long enough to cancel.
        TemplateServer.stop();
        try (ServerSocket silent = new ServerSocket(443, 1, InetAddress.getLoopbackAddress())) {
            make.findViewById(R.id.tv_mark).performClick();
            // Commits the dialog's fragment transaction now, so downloadDialog can find it.
            make.getSupportFragmentManager().executePendingTransactions();
            DialogFragment progress = downloadDialog(make);
            // Cancels the Dialog itself, as the back key would, rather than removing the fragment;
            // the test then expects the "Download canceled" toast and the fragment gone.
            progress.getDialog().cancel();
            AppTestSupport.waitFor(() -> "Download canceled".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(progress.isAdded());

            // A second activity starts its own download; its state is saved mid-download, and a
            // new activity is built from that state.
            ActivityController<MakeVideoActivity> restored = Robolectric.buildActivity(MakeVideoActivity.class).setup();
            restored.get().findViewById(R.id.tv_mark).performClick();
            restored.get().getSupportFragmentManager().executePendingTransactions();
            Bundle state = new Bundle();
            restored.pause().stop().saveInstanceState(state).destroy();
            MakeVideoActivity again = Robolectric.buildActivity(MakeVideoActivity.class).setup(state).get();
            // Lets the restored fragments settle. No progress dialog may come back, since nothing
            // would drive it.
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(downloadDialog(again));
        } finally {
            TemplateServer.start();
        }
        // Stopped again with nothing listening now, so the next attempt fails fast. The empty zip
        // path shows neither cancelled download recorded a template.
        TemplateServer.stop();
        assertEquals("", AssetManager.getInstance().getZipPath());

        make.findViewById(R.id.tv_mark).performClick();
        // A failed download shows the error view; tv_reload retries once the server is back.
        AppTestSupport.waitFor(() -> make.findViewById(R.id.error_view).getVisibility() == View.VISIBLE);
        TemplateServer.start();
        make.findViewById(R.id.tv_reload).performClick();
        // The "Please select" prompt appears only once the template has been parsed, so it marks a
        // successful retry.
        AppTestSupport.waitFor(() -> MakeFlowTest.text(make, R.id.tv_photo_count).startsWith("Please select"));
        assertEquals(View.GONE, make.findViewById(R.id.error_view).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(downloadDialog(make));
    }

    /**
     * Returns the first progress dialog fragment among the added fragments, or null if none is
     * shown.
     */
    private static DialogFragment downloadDialog(MakeVideoActivity make) {
        for (Fragment shown : make.getSupportFragmentManager().getFragments()) {
            if (shown instanceof HorizontalProgressWithAnimDialog) {
                return (DialogFragment) shown;
            }
        }
        return null;
    }
}
