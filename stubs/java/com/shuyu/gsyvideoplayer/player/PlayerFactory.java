/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which the registry here does not serve: a small
 * player over android.media.MediaPlayer with the members this app calls. See video.StandardGSYVideoPlayer.
 */
package com.shuyu.gsyvideoplayer.player;

/** Chooses the decoder behind the players; this stand-in has only the system one. */
public class PlayerFactory {
    /**
     * Ignored here, so MediaPlayer always decodes; GSYVideoPlayer switches later players to the
     * given manager class.
     */
    public static void setPlayManager(Class<?> manager) {
    }
}
