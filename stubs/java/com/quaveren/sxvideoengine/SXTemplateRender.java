/*
 * Stand-in for the SX video engine (a native renderer that cannot be had here); see SXTemplateRender.
 */
package com.quaveren.sxvideoengine;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Renders a template. In place of a video, the output file records what the render was made from:
 * the template folder, the replaceable JSON, the watermark, the music and each audio track's range.
 * Progress 0..100 and the result are reported on the main thread; the render fails when the
 * template folder is missing.
 */
public class SXTemplateRender {
    private final SXTemplate template;
    private final String audioPath;
    private final String outputPath;
    private final List<AudioTrack> audioTracks = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private SXRenderListener listener;

    public SXTemplateRender(SXTemplate template, String audioPath, String outputPath) {
        this.template = template;
        this.audioPath = audioPath;
        this.outputPath = outputPath;
    }

    public void addAudioTrack(AudioTrack track) {
        audioTracks.add(track);
    }

    public void setRenderListener(SXRenderListener listener) {
        this.listener = listener;
    }

    public void start() {
        post(() -> listener.onStart());
        if (!new File(template.templateDir).isDirectory()) {
            post(() -> listener.onFinish(false, "template not found: " + template.templateDir));
            return;
        }
        try {
            JSONArray tracks = new JSONArray();
            for (AudioTrack track : audioTracks) {
                tracks.put(new JSONObject().put("path", track.path).put("start", track.startTime)
                        .put("end", track.endTime).put("loop", track.loop));
            }
            JSONObject record = new JSONObject()
                    .put("template", template.templateDir)
                    .put("replaceable", template.replaceableJson)
                    .put("watermark", template.watermarkPath)
                    .put("music", audioPath)
                    .put("audio_tracks", tracks);
            for (int progress = 0; progress <= 100; progress += 10) {
                final int value = progress;
                post(() -> listener.onUpdate(value));
            }
            new File(outputPath).getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(outputPath)) {
                out.write(record.toString().getBytes(StandardCharsets.UTF_8));
            }
            post(() -> listener.onFinish(true, outputPath));
        } catch (IOException | JSONException e) {
            post(() -> listener.onFinish(false, e.getMessage()));
        }
    }

    private void post(Runnable callback) {
        if (listener != null) {
            mainHandler.post(callback);
        }
    }
}
