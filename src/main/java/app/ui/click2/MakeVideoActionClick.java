package app.ui.click2;

import android.view.View;

import app.graphics.matrix.IntentLauncher;

import app.ads.listener.ViewClickListener;

import com.jalvomex.videoeditor.videostatusapp.ui.activity.MakeVideoActivity;

import java.util.Objects;

/**
 * Implements ViewClickListener from app.ads.listener, not View.OnClickListener.
 */
public final class MakeVideoActionClick implements ViewClickListener {
    public final MakeVideoActivity activity;

    public MakeVideoActionClick(MakeVideoActivity makeVideoActivity) {
        this.activity = makeVideoActivity;
    }

    @Override // app.ads.listener.ViewClickListener
    public final void onClick(View view) {
        MakeVideoActivity makeVideoActivity = this.activity;
        // A null activity throws NullPointerException here, before openVip is called.
        Objects.requireNonNull(makeVideoActivity);
        IntentLauncher.openVip(makeVideoActivity);
    }
}
