/*
 * Click listener that finishes the video play activity it holds, closing that screen whichever
 * view was clicked.
 */
package app.ui.click2;

import android.view.View;

import com.jalvomex.videoeditor.videostatusapp.ui.activity.VideoPlayActivity;

public final class VideoPlayFinishClick implements View.OnClickListener {
    public final VideoPlayActivity activity;

    public VideoPlayFinishClick(VideoPlayActivity videoPlayActivity) {
        this.activity = videoPlayActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
