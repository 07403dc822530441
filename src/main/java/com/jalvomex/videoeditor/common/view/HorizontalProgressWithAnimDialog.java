/*
 * A progress dialog fragment showing a title, a horizontal bar and a percent label; callers create
 * it with a DismissListener and push updates through setProgress. Dismissing or cancelling the
 * dialog resets the bar to 0 and notifies the listener, and a copy recreated from saved state
 * closes itself in onCreate.
 */
package com.jalvomex.videoeditor.common.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.DialogFragment;

import com.jalvomex.videoeditor.common.R;

public class HorizontalProgressWithAnimDialog extends AppCompatDialogFragment {

    private ProgressBar progressBar;
    private TextView percentText;
    private String title;
    private DismissListener dismissListener;

    public HorizontalProgressWithAnimDialog(DismissListener listener, String searchingTitle) {
        title = searchingTitle;
        dismissListener = listener;
    }

    /**
     * Used by the framework to restore the dialog, which onCreate then closes: its listener is not
     * restored with it.
     */
    public HorizontalProgressWithAnimDialog() {
    }

    private void onDialogDismissed(DialogInterface dialog) {
        setProgress(0);
        dismissListener.onDismiss();
        // The fragment's own dismiss handling, which the dialog listener set below replaces, so
        // the fragment is removed too.
        onDismiss(dialog);
    }

    /**
     * Unlike onDialogDismissed, does not call the fragment's onDismiss.
     */
    private void onDialogCancelled(DialogInterface dialog) {
        setProgress(0);
        dismissListener.onDismiss();
    }

    @Override
    public void dismiss() {
        // setProgress touches views that only exist after onViewCreated, so resetting is guarded
        // and the dismissal goes ahead even if it fails.
        try {
            setProgress(0);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        super.dismiss();
    }

    /**
     * Expects a percentage; both the bar and the label need onViewCreated to have run, as their
     * fields are null before.
     */
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
        percentText.setText(progress + "%");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Custom_dialog);
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dlg_horizontal_anim_progress, container, false);
    }

    /**
     * Views are bound here and the bar starts at 0; the dialog's listeners are replaced so that
     * dismiss and cancel reach the handlers above.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        TextView titleText = view.findViewById(R.id.tv_dialog_title);
        titleText.setText(title);

        percentText = view.findViewById(R.id.percent);
        progressBar = view.findViewById(R.id.progress);
        setProgress(0);
        if (getDialog() != null) {
            getDialog().setOnDismissListener(di -> onDialogDismissed(di));
            getDialog().setOnCancelListener(di -> onDialogCancelled(di));
        }
    }

    public interface DismissListener {
        void onDismiss();
    }
}
