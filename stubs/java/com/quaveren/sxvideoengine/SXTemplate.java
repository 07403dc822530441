/*
 * Stand-in for the SX video engine (a native renderer that cannot be had here); see SXTemplateRender.
 */
package com.quaveren.sxvideoengine;

import android.graphics.Point;
import android.graphics.PointF;

/** A template folder and what replaces its media and text. */
public class SXTemplate {
    public enum TemplateUsage {
        kForPreview, kForRender
    }

    final String templateDir;
    String replaceableJson;
    String watermarkPath;

    public SXTemplate(String templateDir, TemplateUsage usage) {
        this.templateDir = templateDir;
    }

    public void setReplaceableJson(String json) {
        replaceableJson = json;
    }

    public void setDrawTextCacheDir(String dir) {
    }

    public void enableSourcePrepare() {
    }

    public void commit() {
    }

    public void addWatermark(String pngPath, Point position, PointF scale, float rotation, float startTime) {
        watermarkPath = pngPath;
    }
}
