/*
 * Forwards engine log messages to Timber at the given priority.
 */
package com.quaveren.sxvideoengine.log;

import timber.log.Timber;

public class SXEngineCore {

    public static void log(int type, String msg) {
        Timber.log(type, msg);
    }
}
