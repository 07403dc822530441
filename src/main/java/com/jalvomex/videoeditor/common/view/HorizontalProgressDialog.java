/*
 * Dialog fragment that keeps the last progress value in a field and pushes it to its bar and label
 * whenever the views exist. setProgress may be called at any time: onViewCreated applies the
 * stored value, and onDestroyView drops the view references so later calls only update the field.
 * The user cannot cancel it, and it closes itself when restored from saved state.
 */
package com.jalvomex.videoeditor.common.view;

import android.content.Context;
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

/**
 * Progress dialog with a title, a bar and a percent label. The progress may be set before the
 * dialog's views exist; they show it once created.
 */
public class HorizontalProgressDialog extends AppCompatDialogFragment {
    private final String title;
    private ProgressBar progressBar;
    private TextView percentText;
    /**
     * The last value given, kept so that it outlives the views being destroyed and recreated.
     */
    private int progress;

    public HorizontalProgressDialog(Context context, String title) {
        this.title = title;
    }

    /** Used by the framework to restore the dialog, which onCreate then closes. */
    public HorizontalProgressDialog() {
        this(null, null);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // The views are null before onViewCreated and after onDestroyView; at those times only the
        // field changes.
        if (progressBar != null) {
            progressBar.setProgress(progress);
            // The label shows the raw value with a percent sign, for example 42%.
            percentText.setText(progress + "%");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Custom_dialog);
        setCancelable(false);
        if (savedInstanceState != null) {
            // Closing with state loss allowed avoids the exception a normal dismiss can throw once
            // state has been saved.
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dlg_horizontal_anim_progress, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ((TextView) view.findViewById(R.id.tv_dialog_title)).setText(title);
        percentText = view.findViewById(R.id.percent);
        progressBar = view.findViewById(R.id.progress);
        // Reapplies the stored progress, which covers updates made before the views were created.
        setProgress(progress);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        progressBar = null;
        percentText = null;
    }
}
