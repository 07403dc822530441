/*
 * Boolean flags persisted through one PreferenceHelper store. hasFlag reads with a default of
 * false, and setFlag only ever writes true, so nothing here clears a flag once it is set.
 */
package lib.store;

import app.graphics.matrix.PreferenceHelper;

/**
 * One-shot flags kept across launches ("first_splash", "statement", "first_share", ...). A flag is
 * unset until setFlag is called for it, and then stays set.
 */
public class SdkInitializer {
    private static final PreferenceHelper prefs = new PreferenceHelper("JalvoMex");

    public static boolean hasFlag(String key) {
        return prefs.getBoolean(key, false);
    }

    public static void setFlag(String key) {
        prefs.saveBoolean(key, true);
    }
}
