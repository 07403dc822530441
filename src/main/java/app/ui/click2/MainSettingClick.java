/*
 * Click listener that opens the settings screen through IntentLauncher, using the activity it was
 * built with as the context for the launch.
 */
package app.ui.click2;

import android.view.View;

import app.graphics.matrix.IntentLauncher;

import com.jalvomex.videoeditor.videostatusapp.ui.activity.MainActivity;

public final class MainSettingClick implements View.OnClickListener {
    public final MainActivity activity;

    public MainSettingClick(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        IntentLauncher.openSetting(this.activity);
    }
}
