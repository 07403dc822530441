package app.ui.click2;

import android.view.View;

import app.graphics.matrix.IntentLauncher;

import com.jalvomex.videoeditor.videostatusapp.ui.activity.SettingActivity;

import java.util.Objects;

public final class SettingActionClick implements View.OnClickListener {
    public final SettingActivity activity;

    public SettingActionClick(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SettingActivity settingActivity = this.activity;
        // A null activity throws NullPointerException here, before IntentLauncher.openPrivacy is
        // called.
        Objects.requireNonNull(settingActivity);
        IntentLauncher.openPrivacy(settingActivity);
    }
}
