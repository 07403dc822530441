/*
 * Shows short or long toasts from text or a string resource ID. Each call uses the application
 * context, so the toast does not hold a reference to the caller's activity.
 */
package app.common;

import android.content.Context;
import android.widget.Toast;

/**
 * 自定义 Toast 的工具类；
 *
 */
public class ToastUtils {

    public static void showToast(Context context, CharSequence message) {
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context context, CharSequence message) {
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    public static void showToastById(Context context, int resId) {
        Toast.makeText(context.getApplicationContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
