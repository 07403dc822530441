package app.ads.listener;

import android.view.View;

/**
 * Single-method click callback. It is a distinct type from ViewClickListener.
 */
public interface ViewClickCallback {

    void onClick(View v);
}
