package app.ui.click2;

import com.jalvomex.videoeditor.videostatusapp.ui.activity.MakeVideoActivity;
import com.jalvomex.videoeditor.videostatusapp.ui.activity.MakeVideoActivity.EditGuideCallback;

public final class MakeVideoRunnable2 implements Runnable {
    public final EditGuideCallback task;

    public MakeVideoRunnable2(EditGuideCallback makeVideoActivity) {
        this.task = makeVideoActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The task's activity field is read when run is called, not at construction.
        MakeVideoActivity.showEditGuideFromActivity(this.task.activity);
    }
}
