/*
 * Click listener that finishes the music selector activity it was created with, which closes that
 * screen on any click.
 */
package app.ui.click2;

import android.view.View;

import com.jalvomex.videoeditor.videostatusapp.ui.activity.MusicSelectorActivity;

public final class MusicSelectorFinishClick implements View.OnClickListener {
    public final MusicSelectorActivity activity;

    public MusicSelectorFinishClick(MusicSelectorActivity musicSelectorActivity) {
        this.activity = musicSelectorActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
