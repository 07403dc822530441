package app.ui.click2;

import android.view.View;

import app.common.ShareUtils;

import com.jalvomex.videoeditor.videostatusapp.ui.activity.SettingActivity;

import java.util.Objects;

public final class SettingShareClick implements View.OnClickListener {
    public final SettingActivity activity;

    public SettingShareClick(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SettingActivity settingActivity = this.activity;
        Objects.requireNonNull(settingActivity);
        // This sends a feedback email through ShareUtils and opens no share sheet.
        ShareUtils.sendFeedbackEmail(settingActivity);
    }
}
