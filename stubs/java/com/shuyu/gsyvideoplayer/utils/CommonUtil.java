/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which the registry here does not serve: a small
 * player over android.media.MediaPlayer with the members this app calls. See video.StandardGSYVideoPlayer.
 */
package com.shuyu.gsyvideoplayer.utils;

import android.content.Context;

public class CommonUtil {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
