/*
 * Callback receiving each DownloadProgress update during a download.
 */
package app.loader.listener;

import app.editor.model.DownloadProgress;

public interface ProgressListener {
    void onProgress(DownloadProgress downloadProgress);
}
