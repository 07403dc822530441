/*
 * Stand-in for the SX video engine (a native renderer that cannot be had here); see SXTemplateRender.
 */
package com.quaveren.sxvideoengine;

import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Cuts and places a video for a video slot. Here the source video is copied to the destination as
 * it is; the result is reported on the main thread.
 */
public class SXCompositor {
    private final String sourcePath;
    private final String destinationPath;
    private SXRenderListener listener;

    public SXCompositor(String sourcePath, String destinationPath, Matrix matrix, boolean keepAudio) {
        this.sourcePath = sourcePath;
        this.destinationPath = destinationPath;
    }

    public void setWidth(int width) {
    }

    public void setHeight(int height) {
    }

    public void setStartTime(float seconds) {
    }

    public void setDuration(float seconds) {
    }

    public void setBitrateFactor(float factor) {
    }

    public void setRenderListener(SXRenderListener listener) {
        this.listener = listener;
    }

    public void run() {
        boolean success;
        try {
            Files.copy(new File(sourcePath).toPath(), new File(destinationPath).toPath(), StandardCopyOption.REPLACE_EXISTING);
            success = true;
        } catch (IOException e) {
            success = false;
        }
        if (listener != null) {
            final boolean result = success;
            new Handler(Looper.getMainLooper()).post(() -> listener.onFinish(result, destinationPath));
        }
    }
}
