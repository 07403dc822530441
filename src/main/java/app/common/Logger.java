package app.common;

import android.util.Log;

/**
 * Log的封装类；
 *
 */
public class Logger {

    /**
     * 是否允许输出log；
     */
    public static boolean enabled;

    /**
     * Send a debug log message.
     */
    public static void debug(String tag, String msg) {
        // enabled defaults to false, so nothing is printed until it is set.
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    /**
     * Send an error log message.
     */
    public static void error(String tag, String msg) {
        if (enabled) {
            Log.e(tag, msg);
        }
    }

    /**
     * Send an information log message.
     */
    public static void info(String tag, String msg){
        if (enabled) {
            Log.i(tag, msg);
        }
    }

    /**
     * Send an error message with <code>Throwable</code> instance.
     */
    public static void logThrowable(String tag, Throwable tr) {
        // Not gated by enabled: throwables are always logged at error level.
        Log.e(tag, stackTraceOf(tr));
    }

    /**
     * Log the current call site.
     * 打印调用栈；
     */
    public static void logCallSite(String tag) {
        // The new Exception only captures the current stack, so the printed trace starts at this
        // method and includes its caller.
        Log.e(tag, stackTraceOf(new Exception()));
    }

    /**
     * Send a verbose log message.
     */
    public static void verbose(String tag, String msg) {
        if (enabled) {
            Log.v(tag, msg);
        }
    }

    /**
     * Send a warn log message.
     */
    public static void warn(String tag, String msg){
        if (enabled) {
            Log.w(tag, msg);
        }
    }

    public static String stackTraceOf(Throwable tr) {
        return Log.getStackTraceString(tr);
    }
}
