/*
 * Maps each drag target of the crop window to the CropWindow edges it moves, and forwards a touch
 * point to those edges. A corner moves one horizontal and one vertical edge, a side moves one
 * edge, and CENTER shifts all four together.
 */
package app.crop.model;

import android.graphics.RectF;

import app.kit.core.common.crop.window.CropWindow;

/**
 * The part of the crop window that a drag moves: a corner, a side, or the whole window (CENTER).
 */
public enum CropWindowEdge {
    TOP_LEFT(CropWindow.LEFT, CropWindow.TOP),
    TOP_RIGHT(CropWindow.RIGHT, CropWindow.TOP),
    BOTTOM_LEFT(CropWindow.LEFT, CropWindow.BOTTOM),
    BOTTOM_RIGHT(CropWindow.RIGHT, CropWindow.BOTTOM),
    LEFT(CropWindow.LEFT, null),
    TOP(null, CropWindow.TOP),
    RIGHT(CropWindow.RIGHT, null),
    BOTTOM(null, CropWindow.BOTTOM),
    CENTER(null, null);

    /**
     * The LEFT or RIGHT edge that follows the touch x, or null when this part does not move
     * horizontally.
     */
    private final CropWindow horizontalEdge;
    /**
     * The TOP or BOTTOM edge that follows the touch y, or null when this part does not move
     * vertically.
     */
    private final CropWindow verticalEdge;

    CropWindowEdge(CropWindow horizontalEdge, CropWindow verticalEdge) {
        this.horizontalEdge = horizontalEdge;
        this.verticalEdge = verticalEdge;
    }

    /**
     * Moves this part of the window to (x, y), keeping the window inside imageBounds.
     */
    public void updateCropWindow(float x, float y, RectF imageBounds) {
        // CENTER translates the window without changing its size, so it uses the whole-window move
        // instead of moving single edges.
        if (this == CENTER) {
            CropWindow.moveCenterTo(x, y, imageBounds);
            return;
        }
        if (horizontalEdge != null) {
            horizontalEdge.moveTo(x, imageBounds);
        }
        if (verticalEdge != null) {
            verticalEdge.moveTo(y, imageBounds);
        }
    }
}
