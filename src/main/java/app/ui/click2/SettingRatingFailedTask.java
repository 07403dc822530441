package app.ui.click2;

import app.common.ToastUtils;

import com.jalvomex.videoeditor.videostatusapp.R;
import com.jalvomex.videoeditor.videostatusapp.ui.activity.SettingActivity;

import java.util.Objects;

public final class SettingRatingFailedTask implements Runnable {
    public final SettingActivity activity;

    public SettingRatingFailedTask(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SettingActivity settingActivity = this.activity;
        // A null activity throws NullPointerException here, before the rating_failed toast is
        // shown.
        Objects.requireNonNull(settingActivity);
        ToastUtils.showToastById(settingActivity, R.string.rating_failed);
    }
}
