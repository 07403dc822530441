/*
 * Click listener that finishes the statement activity it was built with, closing that screen
 * whichever view was clicked.
 */
package app.ui.click2;

import android.view.View;

import com.jalvomex.videoeditor.videostatusapp.ui.activity.StatementActivity;

public final class StatementFinishClick implements View.OnClickListener {
    public final StatementActivity activity;

    public StatementFinishClick(StatementActivity statementActivity) {
        this.activity = statementActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
