/*
 * Click listener on the share-video screen that first asks IntentLauncher to open the VIP screen
 * from the stored activity. It then finishes that activity so it leaves the back stack.
 */
package app.ui.click2;

import android.view.View;

import app.graphics.matrix.IntentLauncher;

import com.jalvomex.videoeditor.videostatusapp.ui.activity.ShareVideoActivity;

public final class ShareVideoActionFinishClick implements View.OnClickListener {
    public final ShareVideoActivity activity;

    public ShareVideoActionFinishClick(ShareVideoActivity shareVideoActivity) {
        this.activity = shareVideoActivity;
    }

    @Override
    public final void onClick(View view) {
        IntentLauncher.openVip(this.activity);
        this.activity.finish();
    }
}
