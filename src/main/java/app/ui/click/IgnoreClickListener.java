/*
 * A stateless click listener whose onClick ignores the view, so the one INSTANCE can serve any
 * number of views.
 */
package app.ui.click;

import android.view.View;

/**
 * Click listener that does nothing.
 */
public final class IgnoreClickListener implements View.OnClickListener {

    public static final IgnoreClickListener INSTANCE = new IgnoreClickListener();

    @Override
    public final void onClick(View v) {}

}
