/*
 * Click listener that closes the subscription policy screen by finishing the stored activity,
 * whichever view was clicked.
 */
package app.ui.click2;

import android.view.View;

import com.jalvomex.videoeditor.videostatusapp.ui.activity.SubscribePolicyActivity;

public final class SubscribePolicyFinishClick implements View.OnClickListener {
    public final SubscribePolicyActivity activity;

    public SubscribePolicyFinishClick(SubscribePolicyActivity subscribePolicyActivity) {
        this.activity = subscribePolicyActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
