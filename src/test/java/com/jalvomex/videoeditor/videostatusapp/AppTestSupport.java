/*
 * Helpers shared by the Robolectric tests. startServer resets static state that would otherwise
 * carry over from one test to the next. waitFor drives the main looper while giving background
 * threads real time. launchApp, start and next build activities through their full lifecycle, so a
 * test walks from screen to screen as launchApp, next, next. fillMediaStore registers a content
 * provider for the "media" authority, scans a sample folder into it, and tells ShadowMediaPlayer
 * each track's length.
 */
package com.jalvomex.videoeditor.videostatusapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.core.content.FileProvider;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;

import stub.media.MediaStoreProvider;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.graphics.matrix.FileUtils;
import app.graphics.matrix.MediaLoader;
import app.graphics.matrix.PreferenceHelper;
import stub.server.TemplateServer;

/**
 * What the tests share: the template-server stand-in, and waiting for work that the app runs on its
 * own threads while the main looper is driven by the test.
 */
public final class AppTestSupport {

    /**
     * Static helpers only; never instantiated.
     */
    private AppTestSupport() {
    }

    /**
     * Starts the server, and gives this test's application the fresh preferences and files a new
     * install has (the app keeps them in static fields, which outlive one test's application).
     */
    public static void startServer() throws Exception {
        TemplateServer.start();
        // Clears PreferenceHelper's static preferenceCache by reflection. Otherwise, for example,
        // a "statement" flag set in one test would make the next test skip the statement screen.
        Field cache = PreferenceHelper.class.getDeclaredField("preferenceCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // Clears FileProvider's static sCache so path lookups are rebuilt for this test's
        // application rather than reused from an earlier one.
        Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
        // Removes templates, videos and other files an earlier test left in FileUtils.storageDir.
        FileUtils.deleteDir(FileUtils.storageDir, false);
        MediaLoader.getInstance(RuntimeEnvironment.getApplication()).release();
    }

    /** Runs the main looper, and lets the clock move, until condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is in wall-clock time, not looper time. With at least 20 ms of sleep per
        // pass, 10 s allows at most about 500 passes, which moves the looper clock up to about 25
        // s.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            // Checked only while the condition is false: a condition already true returns without
            // idling the looper at all.
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Runs tasks posted for the next 50 ms of simulated time, so delayed posts fire after
            // enough passes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Interruption becomes a test failure, so callers need not catch it.
                throw new AssertionError(e);
            }
        }
    }

    /** The launcher activity, started as the device starts it: from the manifest's launcher intent. */
    public static Activity launchApp() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // Resolves the manifest's launcher activity. If none were declared the intent would be
        // null, and start would throw a NullPointerException.
        return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** Creates, starts and resumes the activity that intent names, as Android would. */
    public static Activity start(Intent intent) throws Exception {
        // Needs an explicit component. asSubclass throws ClassCastException if the named class is
        // not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start, resume and visible, and passes the
        // intent so the activity's getIntent sees its extras.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next activity the app starts, once it has asked for it (within 10 s), started in turn. */
    public static Activity next() throws Exception {
        // A one-element array lets the lambda hand the intent out, since captured locals must be
        // effectively final.
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the oldest recorded start from the queue. Each call to
        // next therefore consumes one start, and starts no test consumed come out before newer
        // ones.
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return start(started[0]);
    }

    /**
     * Gives the device a media store holding the sample photos and music (stubs/media), as its media
     * scanner would, and lets its media player know the sample tracks' lengths.
     */
    public static void fillMediaStore() throws Exception {
        // Registering the provider under "media" routes MediaStore URI queries to it.
        Robolectric.buildContentProvider(MediaStoreProvider.class).create("media");
        MediaStoreProvider.scan(RuntimeEnvironment.getApplication(), new File("stubs/media"));
        try (Cursor tracks = RuntimeEnvironment.getApplication().getContentResolver()
                .query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            while (tracks.moveToNext()) {
                // Each track's file path becomes a data source with its stored duration and a
                // preparation delay of 0. The media player can then prepare those files and report
                // their length. A cursor lacking a "_data" or "duration" column throws.
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(tracks.getString(tracks.getColumnIndexOrThrow("_data"))),
                        new ShadowMediaPlayer.MediaInfo(tracks.getInt(tracks.getColumnIndexOrThrow("duration")), 0));
            }
        }
    }
}
