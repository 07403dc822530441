/*
 * Click listener that dismisses its ExitDialog on any click, ignoring the clicked view.
 */
package app.ui.dialog.listener;

import android.view.View;

import com.jalvomex.videoeditor.videostatusapp.ui.widget.ExitDialog;

public final class ExitDialogDismissListener implements View.OnClickListener {
    public final ExitDialog dialog;

    public ExitDialogDismissListener(ExitDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
