package app.ui.click2;

import com.jalvomex.videoeditor.videostatusapp.ui.activity.MakeVideoActivity;
import com.jalvomex.videoeditor.videostatusapp.ui.activity.MakeVideoActivity.MakeGuideCallback;

public final class MakeVideoRunnable implements Runnable {
    public final MakeGuideCallback task;

    public MakeVideoRunnable(MakeGuideCallback makeVideoActivity) {
        this.task = makeVideoActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The task's activity field is read when run is called, not at construction.
        MakeVideoActivity.showMakeGuideFromActivity(this.task.activity);
    }
}
