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
     * Cache shared by all instances and keyed by file name, so helpers with the same
     * preferenceName read and write one SharedPreferences object.
     */
    private static Map<String, SharedPreferences> preferenceCache = new ArrayMap<>();
    public String preferenceName = "JalvoMex";

    public PreferenceHelper(String name) {
        this.preferenceName = name;
    }

    /**
     * apply() updates memory at once and writes to disk in the background, so this returns true
     * whether or not the later disk write succeeds.
     */
    private static boolean applyEditor(SharedPreferences.Editor editor) {
        editor.apply();
        return true;
    }

    /**
     * The first call for a name opens the file through the XApp instance and caches it. Later
     * calls return that cached object.
     */
    public static SharedPreferences getPreferences(String name) {
        SharedPreferences sp = preferenceCache.get(name);
        if (sp == null) {
            sp = XApp.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
            preferenceCache.put(name, sp);
        }
        return sp;
    }

    /**
     * Creating the SharedPreferences starts loading the default file, so calling this early moves
     * that cost ahead of the first read.
     */
    public static void preload() {
        getPreferences("JalvoMex");
    }

    /**
     * The name suffix sets the form. 5 takes a Context and uses a fixed default, 4 a Context and a
     * default, 3 no Context and a fixed default, 2 no Context and a default. Here a missing key
     * reads as -1.0, the same as a stored -1.0.
     */
    public float getFloat5(Context context, String key) {
        return getFloat4(context, key, -1.0f);
    }

    /**
     * SharedPreferences throws ClassCastException if the key holds a value of another type.
     */
    public float getFloat4(Context context, String key, float defaultValue) {
        return getPreferences(preferenceName).getFloat(key, defaultValue);
    }

    public float getFloat3(String key) {
        return getFloat2(key, -1.0f);
    }

    public float getFloat2(String key, float defaultValue) {
        return getPreferences(preferenceName).getFloat(key, defaultValue);
    }

    public int getInt5(Context context, String key) {
        return getInt4(context, key, -1);
    }

    /**
     * Writes to the same file as the overload without a Context, the one named by preferenceName.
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

    public int getInt4(Context context, String key, int defaultValue) {
        return getPreferences(preferenceName).getInt(key, defaultValue);
    }

    public int getInt3(String key) {
        return getInt2(key, -1);
    }

    public int getInt2(String key, int defaultValue) {
        return getPreferences(preferenceName).getInt(key, defaultValue);
    }

    public long getLong5(Context context, String key) {
        return getLong4(context, key, -1);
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

    public long getLong4(Context context, String key, long defaultValue) {
        return getPreferences(preferenceName).getLong(key, defaultValue);
    }

    public long getLong3(String key) {
        return getLong2(key, -1);
    }

    public long getLong2(String key, long defaultValue) {
        return getPreferences(preferenceName).getLong(key, defaultValue);
    }

    /**
     * A missing key reads as null.
     */
    public String getString5(Context context, String key) {
        return getString4(context, key, null);
    }

    public String getString4(Context context, String key, String defaultValue) {
        return getPreferences(preferenceName).getString(key, defaultValue);
    }

    public String getString3(String key) {
        return getString2(key, null);
    }

    public String getString2(String key, String defaultValue) {
        return getPreferences(preferenceName).getString(key, defaultValue);
    }

    /**
     * A missing key reads as true, unlike getBoolean5 and getBoolean3, which read false.
     */
    public boolean getBooleanOrTrue(Context context, String key) {
        return getBoolean4(context, key, true);
    }

    public boolean getBoolean5(Context context, String key) {
        return getBoolean4(context, key, false);
    }

    public boolean getBoolean4(Context context, String key, boolean defaultValue) {
        return getPreferences(preferenceName).getBoolean(key, defaultValue);
    }

    public boolean getBoolean3(String key) {
        return getBoolean2(key, false);
    }

    public boolean getBoolean2(String key, boolean defaultValue) {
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
