/*
 * Click handler for the make-video screen that opens the VIP screen through IntentLauncher. It
 * implements the app's ViewClickListener, not View.OnClickListener.
 */
package app.ui.click2;

import android.view.View;

import app.graphics.matrix.IntentLauncher;

import app.ads.listener.ViewClickListener;

import com.jalvomex.videoeditor.videostatusapp.ui.activity.MakeVideoActivity;

public final class MakeVideoActionClick implements ViewClickListener {
    public final MakeVideoActivity activity;

    public MakeVideoActionClick(MakeVideoActivity makeVideoActivity) {
        this.activity = makeVideoActivity;
    }

    @Override
    public final void onClick(View view) {
        IntentLauncher.openVip(this.activity);
    }
}
