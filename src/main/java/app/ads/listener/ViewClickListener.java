package app.ads.listener;

import android.view.View;

/**
 * Single-method click callback with the same signature as ViewClickCallback.
 */
public interface ViewClickListener {

    void onClick(View v);
}
