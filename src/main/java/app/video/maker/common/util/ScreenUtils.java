/*
 * Static helpers that read sizes from the context's resources; none of them caches anything.
 */
package app.video.maker.common.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen and density measures.
 */
public class ScreenUtils {

    /**
     * The height of the status bar in pixels, or 0 when the system names none.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looks up the platform's own dimension by name; getIdentifier returns 0 when no such
        // resource exists, and the check below turns that into 0.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static int dp2px(Context context, float dp) {
        // Rounds to the nearest pixel: at density 2.75, 10 dp is 27.5, which becomes 28.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
