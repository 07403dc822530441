/*
 * Reads and writes typed values in a named SharedPreferences store, with one helper instance per
 * store name. Every getter and saver resolves its store through the static getPreferences. That
 * method opens each name once and then serves it from a shared cache, so all instances with the
 * same name share one SharedPreferences object. Writes go through apply, so the in-memory values
 * change at once and reach disk later, and every save method returns true. preload can open the
 * default store ahead of first use.
 */
package app.graphics.matrix;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.ArrayMap;

import com.jalvomex.videoeditor.videostatusapp.base.XApp;

import java.util.Map;

/**
 * Helper class for storing user preferences.
 */
public class PreferenceHelper {
    /**
     * Process-wide and never cleared; keyed by store name, so a given name always maps to the
     * first SharedPreferences object opened for it.
     */
    private static Map<String, SharedPreferences> preferenceCache = new ArrayMap<>();
    /**
     * The only constructor overwrites this, so the store used is whatever name the caller passed
     * in.
     */
    public String preferenceName = "JalvoMex";

    public PreferenceHelper(String name) {
        this.preferenceName = name;
    }

    /**
     * apply() returns nothing and writes to disk asynchronously, so the true here only says the
     * change was queued; a failed disk write never reaches the caller.
     */
    private static boolean applyEditor(SharedPreferences.Editor editor) {
        editor.apply();
        return true;
    }

    /**
     * Opening goes through the XApp singleton, so this needs that instance to exist. The first
     * call for a name does the open, and later calls only hit the cache.
     */
    public static SharedPreferences getPreferences(String name) {
        SharedPreferences sp = preferenceCache.get(name);
        if (sp == null) {
            sp = XApp.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
            preferenceCache.put(name, sp);
        }
        return sp;
    }

    public static void preload() {
        // Uses the same name as the field initializer, so a later first read of that store finds
        // it already cached.
        getPreferences("JalvoMex");
    }

    /**
     * Each getter comes with and without a Context, and with and without a default. Without one, a
     * missing key reads as -1.0, the same as a stored -1.0.
     */
    public float getFloat(Context context, String key) {
        return getFloat(context, key, -1.0f);
    }

    public float getFloat(Context context, String key, float defaultValue) {
        return getPreferences(preferenceName).getFloat(key, defaultValue);
    }

    public float getFloat(String key) {
        return getFloat(key, -1.0f);
    }

    public float getFloat(String key, float defaultValue) {
        return getPreferences(preferenceName).getFloat(key, defaultValue);
    }

    /**
     * A missing int reads as -1, as do the long variants, so a stored -1 cannot be told apart from
     * an absent key.
     */
    public int getInt(Context context, String key) {
        return getInt(context, key, -1);
    }

    /**
     * Each save opens its own editor and applies one key, so saving several values takes one apply
     * each, and readers can see them change one at a time.
     */
    public boolean saveFloat(Context context, String key, float value) {
        SharedPreferences.Editor editor = getPreferences(preferenceName).edit();
        editor.putFloat(key, value);
        return applyEditor(editor);
    }

    public boolean saveFloat(String key, float value) {
        SharedPreferences.Editor editor = getPreferences(preferenceName).edit();
        editor.putFloat(key, value);
        return applyEditor(editor);
    }

    public int getInt(Context context, String key, int defaultValue) {
        return getPreferences(preferenceName).getInt(key, defaultValue);
    }

    public int getInt(String key) {
        return getInt(key, -1);
    }

    public int getInt(String key, int defaultValue) {
        return getPreferences(preferenceName).getInt(key, defaultValue);
    }

    public long getLong(Context context, String key) {
        // The int literal -1 widens to -1L.
        return getLong(context, key, -1);
    }

    public boolean saveInt(Context context, String key, int value) {
        SharedPreferences.Editor editor = getPreferences(preferenceName).edit();
        editor.putInt(key, value);
        return applyEditor(editor);
    }

    public boolean saveInt(String key, int value) {
        SharedPreferences.Editor editor = getPreferences(preferenceName).edit();
        editor.putInt(key, value);
        return applyEditor(editor);
    }

    public long getLong(Context context, String key, long defaultValue) {
        return getPreferences(preferenceName).getLong(key, defaultValue);
    }

    public long getLong(String key) {
        return getLong(key, -1);
    }

    public long getLong(String key, long defaultValue) {
        return getPreferences(preferenceName).getLong(key, defaultValue);
    }

    public String getString(Context context, String key) {
        // Without a default, a missing string reads as null, so callers must handle null.
        return getString(context, key, null);
    }

    public String getString(Context context, String key, String defaultValue) {
        return getPreferences(preferenceName).getString(key, defaultValue);
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        return getPreferences(preferenceName).getString(key, defaultValue);
    }

    /**
     * A missing key reads as true, unlike getBoolean without a default, which reads false.
     */
    public boolean getBooleanOrTrue(Context context, String key) {
        return getBoolean(context, key, true);
    }

    public boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getPreferences(preferenceName).getBoolean(key, defaultValue);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return getPreferences(preferenceName).getBoolean(key, defaultValue);
    }

    public boolean saveString(Context context, String key, String value) {
        SharedPreferences.Editor editor = getPreferences(preferenceName).edit();
        editor.putString(key, value);
        return applyEditor(editor);
    }

    public boolean saveString(String key, String value) {
        SharedPreferences.Editor editor = getPreferences(preferenceName).edit();
        editor.putString(key, value);
        return applyEditor(editor);
    }

    public boolean saveLong(Context context, String key, long value) {
        SharedPreferences.Editor editor = getPreferences(preferenceName).edit();
        editor.putLong(key, value);
        return applyEditor(editor);
    }

    public boolean saveLong(String key, long value) {
        SharedPreferences.Editor editor = getPreferences(preferenceName).edit();
        editor.putLong(key, value);
        return applyEditor(editor);
    }

    public boolean saveBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = getPreferences(preferenceName).edit();
        editor.putBoolean(key, value);
        return applyEditor(editor);
    }

    public boolean saveBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = getPreferences(preferenceName).edit();
        editor.putBoolean(key, value);
        return applyEditor(editor);
    }

}
