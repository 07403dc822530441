/*
 * Stateless listener that ignores every click; INSTANCE can be shared by any view.
 */
package app.ui.click;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {

    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View v) {}

}
