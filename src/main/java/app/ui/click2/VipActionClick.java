package app.ui.click2;

import android.view.View;

import app.graphics.matrix.IntentLauncher;

import com.jalvomex.videoeditor.videostatusapp.ui.activity.VipActivity;

import java.util.Objects;

public final class VipActionClick implements View.OnClickListener {
    public final VipActivity activity;

    public VipActionClick(VipActivity vipActivity) {
        this.activity = vipActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VipActivity vipActivity = this.activity;
        // A null activity throws NullPointerException here, before
        // IntentLauncher.openSubscribePolicy is called.
        Objects.requireNonNull(vipActivity);
        IntentLauncher.openSubscribePolicy(vipActivity);
    }
}
