/*
 * Stand-in for the SX video engine (a native renderer that cannot be had here); see SXTemplateRender.
 */
package com.quaveren.sxvideoengine;

public interface SXRenderListener {
    void onStart();

    void onUpdate(int progress);

    void onFinish(boolean success, String msg);

    void onCancel();
}
