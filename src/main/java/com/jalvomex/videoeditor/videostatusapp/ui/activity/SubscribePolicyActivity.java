/*
 * Shows a subscription policy screen whose close button is handled by SubscribePolicyFinishClick,
 * which is given this activity; the other handlers only call finish.
 */
package com.jalvomex.videoeditor.videostatusapp.ui.activity;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import app.ui.click2.SubscribePolicyFinishClick;

import com.jalvomex.videoeditor.videostatusapp.base.BaseActivity;
import com.jalvomex.videoeditor.videostatusapp.databinding.ActivitySubscribePolicyBinding;

public class SubscribePolicyActivity extends BaseActivity<ActivitySubscribePolicyBinding> {

    @Override
    public ActivitySubscribePolicyBinding createBinding(@NonNull LayoutInflater layoutInflater) {
        return ActivitySubscribePolicyBinding.inflate(layoutInflater);
    }

    @Override
    public void initViews() {
        // This listener is the only one initViews attaches; the handlers below are not wired up
        // here.
        binding.closeButton.setOnClickListener(new SubscribePolicyFinishClick(this));
    }

    public void onBackClick(View view) {
        finish();
    }

    private void onCloseClick(View view) {
        finish();
    }
}
