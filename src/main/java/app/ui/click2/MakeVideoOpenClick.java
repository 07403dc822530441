package app.ui.click2;

import android.view.View;

import app.graphics.matrix.IntentLauncher;

import com.jalvomex.videoeditor.videostatusapp.ui.activity.MakeVideoActivity;

import java.util.Objects;

public final class MakeVideoOpenClick implements View.OnClickListener {
    public final MakeVideoActivity activity;

    public MakeVideoOpenClick(MakeVideoActivity makeVideoActivity) {
        this.activity = makeVideoActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MakeVideoActivity makeVideoActivity = this.activity;
        // A null activity throws NullPointerException here, before
        // IntentLauncher.openMusicSelector is called.
        Objects.requireNonNull(makeVideoActivity);
        IntentLauncher.openMusicSelector(makeVideoActivity);
    }
}
