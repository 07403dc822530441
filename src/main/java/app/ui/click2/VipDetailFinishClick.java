/*
 * Click listener that finishes the VIP detail activity it holds, closing that screen whichever
 * view was clicked.
 */
package app.ui.click2;

import android.view.View;

import com.jalvomex.videoeditor.videostatusapp.ui.activity.VipDetailActivity;

public final class VipDetailFinishClick implements View.OnClickListener {
    public final VipDetailActivity activity;

    public VipDetailFinishClick(VipDetailActivity vipDetailActivity) {
        this.activity = vipDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
