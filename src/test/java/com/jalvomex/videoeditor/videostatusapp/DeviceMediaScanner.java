/*
 * A Robolectric shadow for MediaScannerConnection.scanFile. Instead of scanning, it reports every
 * given path straight back to the callback as completed, with a file Uri built from that path. The
 * calls happen synchronously on the caller's thread, and mimeTypes are ignored.
 */
package com.jalvomex.videoeditor.videostatusapp;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;

/**
 * The device's media scanner (another program): it reports each scanned file back, as the device
 * does once the file is in its media store.
 */
@Implements(MediaScannerConnection.class)
public class DeviceMediaScanner {

    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes, MediaScannerConnection.OnScanCompletedListener callback) {
        for (String path : paths) {
            // A null callback makes the call do nothing; a null paths array would throw.
            if (callback != null) {
                callback.onScanCompleted(path, Uri.fromFile(new File(path)));
            }
        }
    }
}
