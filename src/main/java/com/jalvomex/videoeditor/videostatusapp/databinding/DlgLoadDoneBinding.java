/*
 * Binds the dlg_load_done layout into one object with a LinearLayout root and a single Button
 * child. The inflate overloads inflate the layout and pass it to bind. With only one required
 * child, bind needs no id tracking and reports bt_dlg_ok directly when that child is absent.
 */
package com.jalvomex.videoeditor.videostatusapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvomex.videoeditor.videostatusapp.R;

public final class DlgLoadDoneBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btDlgOk;

    /**
     * Private, so bind is the only caller and btDlgOk has already been checked for null.
     */
    private DlgLoadDoneBinding(@NonNull LinearLayout rootView, @NonNull Button btDlgOk) {
        this.rootView = rootView;
        this.btDlgOk = btDlgOk;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DlgLoadDoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DlgLoadDoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only shapes the root's layout params; attaching happens in addView below and
        // needs a non-null parent.
        View regionView = inflater.inflate(R.layout.dlg_load_done, parent, false);
        if (attachToParent) {
            parent.addView(regionView);
        }
        return bind(regionView);
    }

    @NonNull
    public static DlgLoadDoneBinding bind(@NonNull View rootView) {
        // A view with this id that is not a Button throws ClassCastException at this assignment.
        Button btDlgOk = rootView.findViewById(R.id.bt_dlg_ok);
        if (btDlgOk != null) {
            return new DlgLoadDoneBinding((LinearLayout) rootView, btDlgOk);
        }
        // Only one child is required, so a null lookup always means bt_dlg_ok, and its name is
        // used in the message without a tracking variable.
        String missingId = rootView.getResources().getResourceName(R.id.bt_dlg_ok);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
