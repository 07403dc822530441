/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which the registry here does not serve: a small
 * player over android.media.MediaPlayer with the members this app calls. See video.StandardGSYVideoPlayer.
 */
package com.shuyu.gsyvideoplayer.utils;

/** How the video is fitted to the player's size. */
public class GSYVideoType {
    /** The stand-in's players draw the video to fit whatever type is set. */
    public static void setShowType(int type) {
    }
}
