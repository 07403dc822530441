package app.ui.click2;

import android.view.View;

import app.common.ShareUtils;

import com.jalvomex.videoeditor.videostatusapp.ui.activity.SettingActivity;

import java.util.Objects;

public final class SettingRateAppClick implements View.OnClickListener {
    public final SettingActivity activity;

    public SettingRateAppClick(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SettingActivity settingActivity = this.activity;
        Objects.requireNonNull(settingActivity);
        // Passes the store link to ShareUtils.shareText as text. It does not open the store
        // directly.
        ShareUtils.shareText(settingActivity, "https://play.google.com/store/apps/details?id=com.jalvomex.videoeditor.videostatusapp");
    }
}
