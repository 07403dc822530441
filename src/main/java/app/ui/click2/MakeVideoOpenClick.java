/*
 * Click listener on the make-video screen that opens the music selector via IntentLauncher,
 * passing in the stored MakeVideoActivity.
 */
package app.ui.click2;

import android.view.View;

import app.graphics.matrix.IntentLauncher;

import com.jalvomex.videoeditor.videostatusapp.ui.activity.MakeVideoActivity;

public final class MakeVideoOpenClick implements View.OnClickListener {
    public final MakeVideoActivity activity;

    public MakeVideoOpenClick(MakeVideoActivity makeVideoActivity) {
        this.activity = makeVideoActivity;
    }

    @Override
    public final void onClick(View view) {
        IntentLauncher.openMusicSelector(this.activity);
    }
}
