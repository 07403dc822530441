/*
 * Walks a fresh first launch under Robolectric. The launcher intent opens the splash screen, which
 * moves on to the statement screen. Agreeing there opens the main screen, whose template grid must
 * fill with exactly three items. setUp resets state first, so the run sees what a new install
 * would.
 */
package com.jalvomex.videoeditor.videostatusapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvomex.videoeditor.videostatusapp.ui.activity.MainActivity;
import com.jalvomex.videoeditor.videostatusapp.ui.activity.SplashActivity;
import com.jalvomex.videoeditor.videostatusapp.ui.activity.StatementActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
    }

    @Test
    public void firstStartGoesThroughTheStatementToTheTemplateGrid() throws Exception {
        Activity splash = AppTestSupport.launchApp();
        assertTrue(splash instanceof SplashActivity);
        // next waits for the splash to ask for its successor and then builds it; with no agreement
        // stored, that successor is the statement screen.
        Activity statement = AppTestSupport.next();
        assertTrue(statement instanceof StatementActivity);

        statement.findViewById(R.id.btn_agree).performClick();
        MainActivity main = (MainActivity) AppTestSupport.next();
        RecyclerView grid = main.findViewById(R.id.ae_preview_img_list);
        // The grid fills asynchronously, so the test waits for a non-empty adapter before checking
        // the exact count; checking at once would see zero.
        AppTestSupport.waitFor(() -> grid.getAdapter().getItemCount() > 0);
        assertEquals(3, grid.getAdapter().getItemCount());
    }
}
