/*
 * Click listener that dismisses the AudioTimeCropDialog it was built with, whatever view was
 * clicked.
 */
package app.ui.dialog.listener;

import android.view.View;

import com.jalvomex.videoeditor.videostatusapp.ui.widget.AudioTimeCropDialog;

public final class AudioTimeCropDismissListener implements View.OnClickListener {
    public final AudioTimeCropDialog dialog;

    public AudioTimeCropDismissListener(AudioTimeCropDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
