/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which the registry here does not serve: a small
 * player over android.media.MediaPlayer with the members this app calls. See video.StandardGSYVideoPlayer.
 */
package com.shuyu.gsyvideoplayer.utils;

/** How the video is fitted to the player's size. */
public class GSYVideoType {
    private static int showType;

    public static void setShowType(int type) {
        showType = type;
    }
}
