package app.ui.click2;

import android.view.View;

import app.graphics.matrix.IntentLauncher;

import com.jalvomex.videoeditor.videostatusapp.ui.activity.ShareVideoActivity;

import java.util.Objects;

public final class ShareVideoActionFinishClick implements View.OnClickListener {
    public final ShareVideoActivity activity;

    public ShareVideoActionFinishClick(ShareVideoActivity shareVideoActivity) {
        this.activity = shareVideoActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ShareVideoActivity shareVideoActivity = this.activity;
        Objects.requireNonNull(shareVideoActivity);
        // openVip is called before finish, so the VIP screen is launched from this still-running
        // activity.
        IntentLauncher.openVip(shareVideoActivity);
        shareVideoActivity.finish();
    }
}
