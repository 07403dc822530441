/*
 * Click listener that finishes the settings activity it holds, closing that screen whichever view
 * was clicked.
 */
package app.ui.click2;

import android.view.View;

import com.jalvomex.videoeditor.videostatusapp.ui.activity.SettingActivity;

public final class SettingFinishClick implements View.OnClickListener {
    public final SettingActivity activity;

    public SettingFinishClick(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
