/*
 * Holds a collection of media entities. The constructor stores the given reference, and getItems
 * returns that same object, not a copy.
 */
package app.text.asset.model;

import com.jalvomex.videoeditor.videostatusapp.model.bean.MediaEntityBean;

import java.util.Collection;

public class MediaList {
    private Collection<MediaEntityBean> items;

    public MediaList(Collection<MediaEntityBean> items) {
        this.items = items;
    }

    public Collection<MediaEntityBean> getItems() {
        return items;
    }
}
