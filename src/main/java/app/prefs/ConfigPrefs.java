/*
 * Reads and writes three settings in the preference store named config_prefer: an install
 * timestamp, a watermark switch and an auto-like switch. Both switches read as true until a value
 * is saved. The install date is whatever PreferenceHelper.getLong returns for that key. Every
 * method checks prefs for null first; on null, reads fall back to 0 or true and writes do nothing.
 */
package app.prefs;

import app.graphics.matrix.PreferenceHelper;

/**
 * 配置偏好工具
 */
public class ConfigPrefs {
    private static final String PREF_NAME = "config_prefer";
    public static final String KEY_AUTO_LIKE = "auto_like";

    private static PreferenceHelper prefs = new PreferenceHelper(PREF_NAME);
    private static final String KEY_INSTALL_DATE = "install_date";
    private static final String KEY_WATERMARK_SWITCH = "watermark_switch";

    public static long getInstallDate() {
        if (null != prefs) {
            return prefs.getLong(KEY_INSTALL_DATE);
        }
        return 0;
    }

    public static boolean isWatermarkEnabled() {
        if (null != prefs) {
            return prefs.getBoolean(KEY_WATERMARK_SWITCH, true);
        }
        return true;
    }

    public static boolean isAutoLikeEnabled() {
        if (null != prefs) {
            return prefs.getBoolean(KEY_AUTO_LIKE, true);
        }
        return true;
    }

    public static void setAutoLikeEnabled(boolean autoLike) {
        if (null != prefs) {
            prefs.saveBoolean(KEY_AUTO_LIKE, autoLike);
        }
    }

    /**
     * Each call overwrites the stored time with the current milliseconds, so getInstallDate
     * reports the latest call rather than the first one.
     */
    public static void recordInstallDate() {
        if (null != prefs) {
            prefs.saveLong(KEY_INSTALL_DATE, System.currentTimeMillis());
        }
    }

    public static void setWatermarkEnabled(boolean enabled) {
        if (null != prefs) {
            prefs.saveBoolean(KEY_WATERMARK_SWITCH, enabled);
        }
    }
}
