/*
 * Gives static access to one shared deferred manager for background work and one main-looper
 * handler for delayed UI work. Neither needs setup, and both last for the life of the process.
 */
package app.graphics.matrix;

import android.os.Handler;
import android.os.Looper;

import org.jdeferred.DeferredManager;
import org.jdeferred.android.AndroidDeferredManager;

/**
 * Runs work off the main thread. The promises' done and fail callbacks are delivered on the main
 * thread, so they may touch views.
 */
public class TaskRunner {
    /**
     * AndroidDeferredManager runs the callables passed to when() on its own executor.
     */
    private static final DeferredManager MANAGER = new AndroidDeferredManager();
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static DeferredManager getDeferredManager() {
        return MANAGER;
    }

    /**
     * Runs task on the main thread after delayMillis.
     */
    public static void runDelayed(long delayMillis, Runnable task) {
        // The delay counts from this call; the handler keeps task until it runs.
        MAIN_HANDLER.postDelayed(task, delayMillis);
    }

    /**
     * Sleeps the calling thread; an interrupt ends the sleep early.
     */
    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that the catch cleared, so code after the sleep can
            // still see that the thread was interrupted.
            Thread.currentThread().interrupt();
        }
    }
}
