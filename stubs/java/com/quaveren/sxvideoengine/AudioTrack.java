/*
 * Stand-in for the SX video engine (a native renderer that cannot be had here); see SXTemplateRender.
 */
package com.quaveren.sxvideoengine;

/** An audio file for the render, optionally cut to [startTime, endTime] seconds and looped. */
public class AudioTrack {
    final String path;
    float startTime;
    float endTime = -1;
    boolean loop;

    public AudioTrack(String path) {
        this.path = path;
    }

    public void setStartTime(float seconds) {
        startTime = seconds;
    }

    public void setEndTime(float seconds) {
        endTime = seconds;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }
}
