/*
 * Click listener that finishes the user center activity it holds, closing that screen whichever
 * view was clicked.
 */
package app.ui.click2;

import android.view.View;

import com.jalvomex.videoeditor.videostatusapp.ui.activity.UserCenterActivity;

public final class UserCenterFinishClick implements View.OnClickListener {
    public final UserCenterActivity activity;

    public UserCenterFinishClick(UserCenterActivity userCenterActivity) {
        this.activity = userCenterActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
