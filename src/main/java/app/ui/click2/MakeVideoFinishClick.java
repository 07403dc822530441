/*
 * Click listener that finishes the make-video activity it holds and so leaves that screen,
 * whichever view fired the click.
 */
package app.ui.click2;

import android.view.View;

import com.jalvomex.videoeditor.videostatusapp.ui.activity.MakeVideoActivity;

public final class MakeVideoFinishClick implements View.OnClickListener {
    public final MakeVideoActivity activity;

    public MakeVideoFinishClick(MakeVideoActivity makeVideoActivity) {
        this.activity = makeVideoActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
