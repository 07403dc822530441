package app.ui.click2;

import app.common.ToastUtils;

import com.jalvomex.videoeditor.videostatusapp.R;
import com.jalvomex.videoeditor.videostatusapp.ui.activity.MakeVideoActivity;

import java.util.Objects;

import org.jdeferred.FailCallback;

public final class MakeVideoParseFailCallback implements FailCallback {
    public final MakeVideoActivity activity;

    public MakeVideoParseFailCallback(MakeVideoActivity makeVideoActivity) {
        this.activity = makeVideoActivity;
    }

    @Override // org.jdeferred.FailCallback
    public final void onFail(Object obj) {
        MakeVideoActivity makeVideoActivity = this.activity;
        // The fail value must be a Throwable, or this cast throws ClassCastException and the
        // parsing_failed toast is not shown.
        Throwable th = (Throwable) obj;
        Objects.requireNonNull(makeVideoActivity);
        ToastUtils.showToastById(makeVideoActivity, R.string.parsing_failed);
    }
}
