package app.ui.click2;

import android.view.View;

import app.graphics.matrix.IntentLauncher;

import com.jalvomex.videoeditor.videostatusapp.ui.activity.StatementActivity;

import java.util.Objects;

public final class StatementActionClick implements View.OnClickListener {
    public final StatementActivity activity;

    public StatementActionClick(StatementActivity statementActivity) {
        this.activity = statementActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StatementActivity statementActivity = this.activity;
        // A null activity throws NullPointerException here, before IntentLauncher.openPrivacy is
        // called.
        Objects.requireNonNull(statementActivity);
        IntentLauncher.openPrivacy(statementActivity);
    }
}
