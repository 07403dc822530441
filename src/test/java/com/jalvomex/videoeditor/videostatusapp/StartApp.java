/*
 * Walks the running app screen by screen. launchApp() gives the first activity, and each round of
 * the loop lets the main looper run, prints the screen's visible text, saves a PNG, then waits for
 * the app to start another activity, which becomes the next screen. The walk ends once a wait
 * passes with no activity started. show() draws the decor view into a bitmap, and collectText
 * gathers only the text of shown views.
 */
package com.jalvomex.videoeditor.videostatusapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as the device would (README: "Start the app"): the template-server stand-in, the
 * device's media store with the sample photos and music, no Play Store (its review service cannot
 * be bound), the application from the manifest, its launcher activity, then each activity the app
 * starts, in turn, until the app waits for the user. Each screen's activity and visible text are printed and a
 * screenshot is saved under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppTestSupport.startServer();
        AppTestSupport.fillMediaStore();
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE");
        Application app = RuntimeEnvironment.getApplication();
        File screens = new File("target/screens");
        screens.mkdirs();
        Activity activity = AppTestSupport.launchApp();
        // The screen number starts at 1 and gives each file a two-digit prefix followed by the
        // activity's simple class name.
        for (int screen = 1; activity != null; screen++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            show(activity, new File(screens, String.format("%02d-%s.png", screen, activity.getClass().getSimpleName())));
            Intent next = null;
            // Each round advances the looper by 100 ms of fake time and sleeps 50 ms of real time
            // so background threads can post results. The 100 rounds add up to about 10 s of fake
            // time and 5 s of real time per screen.
            for (int waited = 0; next == null && waited < 100; waited++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(50);
                next = shadowOf(app).getNextStartedActivity();
                // On the first screen only, the text is printed every tenth round without a
                // screenshot, which shows how the launch screen changes while the app loads.
                if (screen == 1 && waited % 10 == 0) show(activity, null);
            }
            activity = next == null ? null : AppTestSupport.start(next);
        }
        System.out.println("The app waits for the user.");
    }

    private static void show(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder text = new StringBuilder();
        collectText(root, text);
        System.out.println("[" + activity.getClass().getSimpleName() + "]" + text);
        if (png == null) {
            return;
        }
        // Math.max(1, …) keeps createBitmap from rejecting a zero size when the decor view has not
        // been laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screenshot: " + png);
    }

    private static void collectText(View view, StringBuilder text) {
        // isShown is false when the view or any ancestor is not visible, so hidden text and whole
        // hidden subtrees are skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
