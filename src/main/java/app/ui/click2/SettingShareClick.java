/*
 * Click listener on the settings screen that calls ShareUtils.sendFeedbackEmail with the stored
 * activity and ignores which view was clicked.
 */
package app.ui.click2;

import android.view.View;

import app.common.ShareUtils;

import com.jalvomex.videoeditor.videostatusapp.ui.activity.SettingActivity;

public final class SettingShareClick implements View.OnClickListener {
    public final SettingActivity activity;

    public SettingShareClick(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        ShareUtils.sendFeedbackEmail(this.activity);
    }
}
