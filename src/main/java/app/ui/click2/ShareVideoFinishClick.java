/*
 * Click listener that finishes the share-video activity it holds, closing that screen whichever
 * view was clicked.
 */
package app.ui.click2;

import android.view.View;

import com.jalvomex.videoeditor.videostatusapp.ui.activity.ShareVideoActivity;

public final class ShareVideoFinishClick implements View.OnClickListener {
    public final ShareVideoActivity activity;

    public ShareVideoFinishClick(ShareVideoActivity shareVideoActivity) {
        this.activity = shareVideoActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
