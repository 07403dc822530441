/*
 * Keeps the crop rectangle as four enum constants that each hold one coordinate, so the window
 * state is static and shared by every caller. Edges are set directly with initCoordinate, dragged
 * one at a time with moveTo, or shifted together with moveCenterTo. Both moves clamp against the
 * image bounds.
 */
package app.kit.core.common.crop.window;

import android.graphics.RectF;

/**
 * The four edges of the crop window, in view coordinates. There is one crop window at a time.
 */
public enum CropWindow {
    LEFT, TOP, RIGHT, BOTTOM;

    /**
     * The smallest width or height, in pixels, that dragging an edge leaves the window.
     */
    public static final float MIN_SIZE = 40;

    /**
     * Per-constant mutable state: LEFT and RIGHT hold x values, TOP and BOTTOM hold y values.
     */
    private float coordinate;

    public void initCoordinate(float coordinate) {
        this.coordinate = coordinate;
    }

    public float getCoordinate() {
        return coordinate;
    }

    /**
     * Negative if the edges were initialised with RIGHT left of LEFT, since initCoordinate does no
     * checks.
     */
    public static float getWidth() {
        return RIGHT.coordinate - LEFT.coordinate;
    }

    public static float getHeight() {
        return BOTTOM.coordinate - TOP.coordinate;
    }

    /**
     * Moves this edge to position, kept inside bounds and at least MIN_SIZE from the opposite edge.
     */
    public void moveTo(float position, RectF bounds) {
        switch (this) {
            case LEFT:
                // The inner min stops at MIN_SIZE left of RIGHT, then the outer max stops at the
                // image edge, so the bound wins when both apply. Example: bounds.left 0, RIGHT
                // 100, position 80 gives min(80, 60) = 60, then max(0, 60) = 60.
                coordinate = Math.max(bounds.left, Math.min(position, RIGHT.coordinate - MIN_SIZE));
                break;
            case TOP:
                coordinate = Math.max(bounds.top, Math.min(position, BOTTOM.coordinate - MIN_SIZE));
                break;
            case RIGHT:
                // Here the order is reversed, so bounds.right takes precedence over the minimum
                // size: LEFT 180 with bounds.right 200 gives 200 and a width of only 20.
                coordinate = Math.min(bounds.right, Math.max(position, LEFT.coordinate + MIN_SIZE));
                break;
            case BOTTOM:
                coordinate = Math.min(bounds.bottom, Math.max(position, TOP.coordinate + MIN_SIZE));
                break;
        }
    }

    /**
     * Moves the whole window so that its centre is at (x, y), kept inside bounds.
     */
    public static void moveCenterTo(float x, float y, RectF bounds) {
        float dx = x - (LEFT.coordinate + RIGHT.coordinate) / 2;
        float dy = y - (TOP.coordinate + BOTTOM.coordinate) / 2;
        // Limits the shift so that no edge leaves bounds while the size stays the same. Example:
        // LEFT 10, RIGHT 110, bounds 0 to 200, centre 60, x 180: dx 120 is cut to 200 - 110 = 90,
        // which puts the window at 100 to 200.
        dx = Math.max(bounds.left - LEFT.coordinate, Math.min(dx, bounds.right - RIGHT.coordinate));
        dy = Math.max(bounds.top - TOP.coordinate, Math.min(dy, bounds.bottom - BOTTOM.coordinate));
        LEFT.coordinate += dx;
        RIGHT.coordinate += dx;
        TOP.coordinate += dy;
        BOTTOM.coordinate += dy;
    }
}
