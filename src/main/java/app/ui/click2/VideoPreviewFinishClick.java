/*
 * Click listener that closes the video preview screen by finishing the stored activity, whichever
 * view was clicked.
 */
package app.ui.click2;

import android.view.View;

import com.jalvomex.videoeditor.videostatusapp.ui.activity.VideoPreviewActivity;

public final class VideoPreviewFinishClick implements View.OnClickListener {
    public final VideoPreviewActivity activity;

    public VideoPreviewFinishClick(VideoPreviewActivity videoPreviewActivity) {
        this.activity = videoPreviewActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
