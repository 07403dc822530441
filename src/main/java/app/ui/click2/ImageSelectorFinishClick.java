/*
 * Click listener that closes the image selector screen by finishing the activity it was built
 * with, whichever view was clicked.
 */
package app.ui.click2;

import android.view.View;

import com.jalvomex.videoeditor.videostatusapp.ui.activity.ImageSelectorActivity;

public final class ImageSelectorFinishClick implements View.OnClickListener {
    public final ImageSelectorActivity activity;

    public ImageSelectorFinishClick(ImageSelectorActivity imageSelectorActivity) {
        this.activity = imageSelectorActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
