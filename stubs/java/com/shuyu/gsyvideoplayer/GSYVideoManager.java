/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which the registry here does not serve: a small
 * player over android.media.MediaPlayer with the members this app calls. See video.StandardGSYVideoPlayer.
 */
package com.shuyu.gsyvideoplayer;

/** Player-wide settings. */
public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    /** How long a stream may take to start before it counts as failed. */
    public void setTimeOut(int timeOutMillis, boolean needTimeOutOther) {
    }
}
