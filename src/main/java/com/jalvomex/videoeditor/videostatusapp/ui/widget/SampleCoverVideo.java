/*
 * A video player view built on StandardGSYVideoPlayer that supplies its own layout and start
 * button. The superclass asks getLayoutId for video_layout_cover. init then rebinds mStartButton
 * to that layout's start_play view, whose click toggles playback.
 */
package com.jalvomex.videoeditor.videostatusapp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.jalvomex.videoeditor.videostatusapp.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The template and made-video player, with a cover over the video until it plays.
 */
public class SampleCoverVideo extends StandardGSYVideoPlayer {

    public SampleCoverVideo(Context context) {
        super(context);
    }

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_cover;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Done after super.init, so this view replaces whatever start button the superclass bound.
        mStartButton = findViewById(R.id.start_play);
        mStartButton.setOnClickListener(v -> togglePlay());
    }
}
