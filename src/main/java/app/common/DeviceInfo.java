/*
 * Static getters that return the platform's Build model name and Android release string, with no
 * caching or state.
 */
package app.common;

import android.os.Build;

/**
 * The device model and Android version that each request names in its headers.
 */
public class DeviceInfo {

    public static String getDevice() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }
}
