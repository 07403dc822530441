/*
 * Click listener on the settings screen that passes the app's store listing URL as plain text to
 * ShareUtils.shareText, together with the stored activity.
 */
package app.ui.click2;

import android.view.View;

import app.common.ShareUtils;

import com.jalvomex.videoeditor.videostatusapp.ui.activity.SettingActivity;

public final class SettingRateAppClick implements View.OnClickListener {
    public final SettingActivity activity;

    public SettingRateAppClick(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        ShareUtils.shareText(this.activity, "https://play.google.com/store/apps/details?id=com.jalvomex.videoeditor.videostatusapp");
    }
}
