package app.ads.listener;

import android.view.View;

/**
 * Single-method click callback for a dialog's buttons.
 */
public interface ViewClickListener {

    void onClick(View v);
}
