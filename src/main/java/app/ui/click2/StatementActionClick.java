/*
 * Click listener on the statement screen that opens the privacy screen through IntentLauncher,
 * using the stored StatementActivity.
 */
package app.ui.click2;

import android.view.View;

import app.graphics.matrix.IntentLauncher;

import com.jalvomex.videoeditor.videostatusapp.ui.activity.StatementActivity;

public final class StatementActionClick implements View.OnClickListener {
    public final StatementActivity activity;

    public StatementActionClick(StatementActivity statementActivity) {
        this.activity = statementActivity;
    }

    @Override
    public final void onClick(View view) {
        IntentLauncher.openPrivacy(this.activity);
    }
}
