/*
 * Click listener on the VIP screen that opens the subscription policy screen via IntentLauncher,
 * using the stored VipActivity.
 */
package app.ui.click2;

import android.view.View;

import app.graphics.matrix.IntentLauncher;

import com.jalvomex.videoeditor.videostatusapp.ui.activity.VipActivity;

public final class VipActionClick implements View.OnClickListener {
    public final VipActivity activity;

    public VipActionClick(VipActivity vipActivity) {
        this.activity = vipActivity;
    }

    @Override
    public final void onClick(View view) {
        IntentLauncher.openSubscribePolicy(this.activity);
    }
}
