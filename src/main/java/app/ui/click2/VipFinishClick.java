/*
 * Click listener that finishes the VIP activity it wraps, closing that screen on any click.
 */
package app.ui.click2;

import android.view.View;

import com.jalvomex.videoeditor.videostatusapp.ui.activity.VipActivity;

public final class VipFinishClick implements View.OnClickListener {
    public final VipActivity activity;

    public VipFinishClick(VipActivity vipActivity) {
        this.activity = vipActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
