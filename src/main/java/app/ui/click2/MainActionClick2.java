package app.ui.click2;

import android.view.View;

import app.graphics.matrix.IntentLauncher;

import com.jalvomex.videoeditor.videostatusapp.ui.activity.MainActivity;

import java.util.Objects;

public final class MainActionClick2 implements View.OnClickListener {
    public final MainActivity activity;

    public MainActionClick2(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        // A null activity throws NullPointerException here, before IntentLauncher.openSetting is
        // called.
        Objects.requireNonNull(mainActivity);
        IntentLauncher.openSetting(mainActivity);
    }
}
