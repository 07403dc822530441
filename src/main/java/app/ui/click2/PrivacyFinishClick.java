/*
 * Click listener that finishes the privacy activity it wraps, closing that screen whichever view
 * was clicked.
 */
package app.ui.click2;

import android.view.View;

import com.jalvomex.videoeditor.videostatusapp.ui.activity.PrivacyActivity;

public final class PrivacyFinishClick implements View.OnClickListener {
    public final PrivacyActivity activity;

    public PrivacyFinishClick(PrivacyActivity privacyActivity) {
        this.activity = privacyActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
