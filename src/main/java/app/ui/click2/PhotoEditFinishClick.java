/*
 * Click listener that closes the photo edit screen by finishing the stored activity, whichever
 * view was clicked.
 */
package app.ui.click2;

import android.view.View;

import com.jalvomex.videoeditor.videostatusapp.ui.activity.PhotoEditActivity;

public final class PhotoEditFinishClick implements View.OnClickListener {
    public final PhotoEditActivity activity;

    public PhotoEditFinishClick(PhotoEditActivity photoEditActivity) {
        this.activity = photoEditActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
