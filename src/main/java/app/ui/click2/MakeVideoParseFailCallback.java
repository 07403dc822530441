/*
 * jdeferred fail callback for the make-video screen. It ignores whatever rejection value arrives
 * and shows the "parsing failed" string-resource toast on the stored activity.
 */
package app.ui.click2;

import app.common.ToastUtils;

import com.jalvomex.videoeditor.videostatusapp.R;
import com.jalvomex.videoeditor.videostatusapp.ui.activity.MakeVideoActivity;

import org.jdeferred.FailCallback;

public final class MakeVideoParseFailCallback implements FailCallback {
    public final MakeVideoActivity activity;

    public MakeVideoParseFailCallback(MakeVideoActivity makeVideoActivity) {
        this.activity = makeVideoActivity;
    }

    @Override
    public final void onFail(Object obj) {
        ToastUtils.showToastById(this.activity, R.string.parsing_failed);
    }
}
