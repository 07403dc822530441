/*
 * Shows a statement screen with an underlined privacy link and agree and disagree buttons, all
 * wired up in initViews. Agreeing records the "statement" flag through SdkInitializer, opens the
 * main screen and closes this one. The disagree button and the link are handled by
 * StatementFinishClick and StatementActionClick, each given this activity.
 */
package com.jalvomex.videoeditor.videostatusapp.ui.activity;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import app.ui.click2.StatementActionClick;
import app.ui.click2.StatementFinishClick;
import app.graphics.matrix.IntentLauncher;

import com.jalvomex.videoeditor.videostatusapp.base.BaseActivity;
import com.jalvomex.videoeditor.videostatusapp.databinding.ActivityStatementBinding;

import lib.store.SdkInitializer;

public class StatementActivity extends BaseActivity<ActivityStatementBinding> {

    @Override
    public ActivityStatementBinding createBinding(@NonNull LayoutInflater layoutInflater) {
        return ActivityStatementBinding.inflate(layoutInflater);
    }

    @Override
    public void initViews() {
        // The underline marks the privacy text as a clickable link.
        binding.morePrivacyLink.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.btnAgree.setOnClickListener(this::onAgreeClick);
        binding.btnDisagree.setOnClickListener(new StatementFinishClick(this));
        binding.morePrivacyLink.setOnClickListener(new StatementActionClick(this));
    }

    public void onCloseClick(View view) {
        finish();
    }

    public void onTermsClick(View view) {
        IntentLauncher.openPrivacy(this);
    }

    private void onCancelClick(View view) {
        finish();
    }

    private void onPrivacyClick(View view) {
        IntentLauncher.openPrivacy(this);
    }

    /**
     * The flag is recorded before the main screen opens, and finish removes this screen so back
     * does not return to it.
     */
    private void onAgreeClick(View view) {
        SdkInitializer.setFlag("statement");
        IntentLauncher.openMain(this);
        finish();
    }
}
