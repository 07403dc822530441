/*
 * Stand-in for the SX video engine (a native renderer that cannot be had here); see SXTemplateRender.
 */
package com.quaveren.sxvideoengine;

/** The engine takes its key here; this stand-in renders whatever the key. */
public class License {

    public static void init(String licenseKey) {
    }
}
