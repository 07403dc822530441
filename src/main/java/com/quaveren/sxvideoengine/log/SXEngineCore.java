package com.quaveren.sxvideoengine.log;

public class SXEngineCore {

    /**
     * type is passed as Timber's priority; if no tree is planted, nothing is written.
     */
    public static void log(int type, String msg) {
        Timber.log(type, msg);
    }
}
