/*
 * Shows a non-cancelable dialog fragment with an optional title, message and up to two buttons,
 * configured through chained setters before it is shown. The setters only store values;
 * onViewCreated binds the layout's views and applyContent fills them once, hiding any part whose
 * text is empty. Each button runs its listener, if any, and then dismisses the dialog. The context
 * is needed only by the resource-id setters, which resolve strings through it.
 */
package com.jalvomex.videoeditor.common.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import app.ads.listener.ViewClickListener;

import com.jalvomex.videoeditor.common.R;

public class ContentDialog extends AppCompatDialogFragment {
    /**
     * Needed only by the *ResId setters; dismiss sets it to null.
     */
    private Context context;
    private String title;
    private String content;
    private String positiveText;
    private String negativeText;
    private ViewClickListener positiveListener;
    private ViewClickListener negativeListener;
    private RelativeLayout positiveButton;
    private RelativeLayout negativeButton;
    private TextView titleView;
    private TextView contentView;
    private TextView positiveView;
    private TextView negativeView;

    /**
     * Keeps the context so the *ResId setters can resolve strings before the dialog is shown.
     */
    public ContentDialog(Context mCxt) {
        context = mCxt;
    }

    /**
     * Used by the framework to restore the dialog, which onCreate then closes: its texts and
     * listeners are not restored with it.
     */
    public ContentDialog() {
    }

    @Override
    public void onCreate(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called in onCreate so the style and no-title flag are in place before the dialog window
        // is built.
        setStyle(STYLE_NO_TITLE, R.style.Custom_dialog);
        setCancelable(false);
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    // 在onCreate之后调用
    @Nullable
    @org.jetbrains.annotations.Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable @org.jetbrains.annotations.Nullable ViewGroup container, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dlg_content, container, false);
    }

    // 在onCreateView之后调用
    @Override
    public void onViewCreated(@NonNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        titleView = view.findViewById(R.id.tv_dialog_title);
        contentView = view.findViewById(R.id.tv_dialog_content);
        positiveView = view.findViewById(R.id.tv_positive);
        negativeView = view.findViewById(R.id.tv_negative);

        positiveButton = view.findViewById(R.id.rl_positive);
        negativeButton = view.findViewById(R.id.rl_negative);

        // Fields are read once here, so text changed through the setters after the view exists
        // does not update the dialog.
        applyContent();
    }

    private void applyContent() {
        // Null and empty strings both hide the view instead of showing blank text.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        } else {
            contentView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(positiveText)) {
            positiveView.setText(positiveText);
            // The listener field is read at click time, so a listener set after the dialog is
            // shown is still called.
            positiveButton.setOnClickListener((View v) -> {
                if (positiveListener != null) {
                    positiveListener.onClick(positiveButton);
                }
                // Dismissing after the listener lets the listener run while the dialog is still
                // attached.
                dismiss();
            });
        } else {
            positiveButton.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(negativeText)) {
            negativeView.setText(negativeText);
            negativeButton.setOnClickListener((View v) -> {
                if (negativeListener != null) {
                    negativeListener.onClick(negativeButton);
                }
                dismiss();
            });
        } else {
            negativeButton.setVisibility(View.GONE);
        }
    }

    private void onPositiveClicked(View v) {
        if (positiveListener != null) {
            positiveListener.onClick(positiveButton);
        }
        dismiss();
    }

    private void onNegativeClicked(View v) {
        if (negativeListener != null) {
            negativeListener.onClick(negativeButton);
        }
        dismiss();
    }
    //=======================

    //==============override
    @Override
    public void dismiss() {
        // Clears the context; the listeners stay for the next show. Any *ResId setter called after
        // this throws until setContext supplies a context again.
        context = null;
        super.dismiss();
    }

    //==================API
    public ContentDialog setContentResId(int contentText) {
        // Returns this, like all the setters, so calls can be chained before show; the context
        // must be non-null here.
        return setContent(context.getString(contentText));
    }

    public ContentDialog setContent(String content) {
        this.content = content;
        return this;
    }

    /**
     * Restores a context after dismiss so the *ResId setters can be used again on this instance.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public ContentDialog setTitleResId(int titleId) {
        return setTitle(context.getString(titleId));
    }

    public ContentDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public ContentDialog setNegativeClickListener(ViewClickListener mNegativeClickListener) {
        this.negativeListener = mNegativeClickListener;
        return this;
    }

    public ContentDialog setNegativeTextResId(int textId) {
        return setNegativeText(context.getString(textId));
    }

    public ContentDialog setNegativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public ContentDialog setPositiveClickListener(ViewClickListener mPositiveClickListener) {
        this.positiveListener = mPositiveClickListener;
        return this;
    }

    public ContentDialog setPositiveTextResId(int textId) {
        return setPositiveText(context.getString(textId));
    }

    public ContentDialog setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }
    //================api
}
