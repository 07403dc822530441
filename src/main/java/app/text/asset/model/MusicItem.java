/*
 * Wraps a single media entity as a music entry and exposes it through getMusic.
 */
package app.text.asset.model;

import com.jalvomex.videoeditor.videostatusapp.model.bean.MediaEntityBean;

public class MusicItem {
    private MediaEntityBean music;

    public MusicItem(MediaEntityBean music) {
        this.music = music;
    }

    public MediaEntityBean getMusic() {
        return music;
    }
}
