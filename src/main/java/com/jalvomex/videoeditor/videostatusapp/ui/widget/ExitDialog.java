/*
 * A dialog fragment that asks before leaving. Its "no" button is handled by
 * ExitDialogDismissListener, which is given this fragment. Its "yes" button dismisses the dialog
 * and then passes the stored activity to XApp.returnToHome. The activity comes only through the
 * constructor, so an instance the framework re-creates from saved state has none. onCreate closes
 * such an instance at once.
 */
package com.jalvomex.videoeditor.videostatusapp.ui.widget;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.ui.dialog.listener.ExitDialogDismissListener;

import com.jalvomex.videoeditor.videostatusapp.base.XApp;
import com.jalvomex.videoeditor.videostatusapp.databinding.DlgExitBinding;

/**
 * Asks before leaving the app: "no" closes the dialog, "yes" sends the user to the home screen.
 */
public class ExitDialog extends DialogFragment {
    /**
     * Null when the no-argument constructor was used.
     */
    private final Activity activity;

    public ExitDialog(Activity activity) {
        this.activity = activity;
    }

    /** Used by the framework to restore the dialog, which onCreate then closes. */
    public ExitDialog() {
        this(null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved state means the fragment was rebuilt without its activity, so it is closed
        // before "yes" could pass a null activity to returnToHome. The state-loss variant lets the
        // dismissal go through even after state has been saved.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DlgExitBinding binding = DlgExitBinding.inflate(inflater, container, false);
        binding.tvNo.setOnClickListener(new ExitDialogDismissListener(this));
        binding.tvYes.setOnClickListener(v -> {
            dismiss();
            XApp.returnToHome(activity);
        });
        return binding.getRoot();
    }
}
