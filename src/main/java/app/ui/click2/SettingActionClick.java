/*
 * Click listener on the settings screen that opens the privacy screen through IntentLauncher,
 * using the stored SettingActivity.
 */
package app.ui.click2;

import android.view.View;

import app.graphics.matrix.IntentLauncher;

import com.jalvomex.videoeditor.videostatusapp.ui.activity.SettingActivity;

public final class SettingActionClick implements View.OnClickListener {
    public final SettingActivity activity;

    public SettingActionClick(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        IntentLauncher.openPrivacy(this.activity);
    }
}
