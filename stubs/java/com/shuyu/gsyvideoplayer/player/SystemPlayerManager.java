/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which the registry here does not serve: a small
 * player over android.media.MediaPlayer with the members this app calls. See video.StandardGSYVideoPlayer.
 */
package com.shuyu.gsyvideoplayer.player;

/** The decoder of android.media.MediaPlayer, which the players here use. */
public class SystemPlayerManager {
}
