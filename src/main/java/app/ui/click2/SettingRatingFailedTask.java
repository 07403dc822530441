/*
 * Runnable that shows the "rating failed" string-resource toast on the stored settings activity
 * whenever it runs. It has no other state.
 */
package app.ui.click2;

import app.common.ToastUtils;

import com.jalvomex.videoeditor.videostatusapp.R;
import com.jalvomex.videoeditor.videostatusapp.ui.activity.SettingActivity;

public final class SettingRatingFailedTask implements Runnable {
    public final SettingActivity activity;

    public SettingRatingFailedTask(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void run() {
        ToastUtils.showToastById(this.activity, R.string.rating_failed);
    }
}
