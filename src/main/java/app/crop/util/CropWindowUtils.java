package app.crop.util;

import android.graphics.PointF;

import androidx.annotation.NonNull;

import app.crop.model.CropWindowEdge;

/**
 * Hit-testing and drag-offset math for a crop window given as left, top, right and bottom in the
 * same coordinate space as the touch.
 */
public class CropWindowUtils {

    /**
     * Return the distance between the two points (x1, y1) and (x2, y2).
     */
    private static float distance(float x1, float y1, float x2, float y2) {
        float dx = x2 - x1;
        float dy = y2 - y1;
        return (float) Math.sqrt(dy * dy + dx * dx);
    }

    /**
     * Calculate the offset needed to move the given crop window edge to the
     * given touch position.
     *
     * @param edge        crop window edge；边缘；
     * @param x           x-coordinate of the touch position；点x坐标；
     * @param y           y-coordinate of the touch position；点y坐标；
     * @param left        左边；
     * @param top         上面；
     * @param right       右边；
     * @param bottom      底部；
     * @param touchOffset touch coordinate offset from the crop window edge；输出数据，边界偏移；
     */
    public static void getTouchOffset(@NonNull CropWindowEdge edge, float x, float y,
                                      float left, float top, float right, float bottom,
                                      @NonNull PointF touchOffset) {
        // 偏移
        float offsetX = 0;
        float offsetY = 0;
        // Offset is edge position minus touch, so adding it to later touch points keeps the
        // grabbed edge at the same distance from the finger. Example: left=100, x=90 gives
        // offsetX=10. Side edges leave the other axis at 0, so that axis is not moved.
        switch (edge) {
            case TOP_LEFT:
                offsetX = left - x;
                offsetY = top - y;
                break;
            case TOP_RIGHT:
                offsetX = right - x;
                offsetY = top - y;
                break;
            case BOTTOM_LEFT:
                offsetX = left - x;
                offsetY = bottom - y;
                break;
            case BOTTOM_RIGHT:
                offsetX = right - x;
                offsetY = bottom - y;
                break;
            case LEFT:
                offsetX = left - x;
                offsetY = 0;
                break;
            case TOP:
                offsetX = 0;
                offsetY = top - y;
                break;
            case RIGHT:
                offsetX = right - x;
                offsetY = 0;
                break;
            case BOTTOM:
                offsetX = 0;
                offsetY = bottom - y;
                break;
            case CENTER:
                // CENTER measures from the window centre, so dragging the whole window keeps the
                // finger's spot inside it.
                float centerX = (right + left) / 2;
                float centerY = (top + bottom) / 2;
                offsetX = centerX - x;
                offsetY = centerY - y;
                break;
        }
        // Set touch offset result
        touchOffset.x = offsetX;
        touchOffset.y = offsetY;
    }

    /**
     * Determine which part of the crop window is touched at (x, y): a corner, a side,
     * the inside of the window, or nothing.
     *
     * @param x      x-coordinate of the touch position；点x坐标；
     * @param y      y-coordinate of the touch position；点y坐标；
     * @param left   左边；
     * @param top    上面；
     * @param right  右边；
     * @param bottom 底部；
     * @param targetRadius 控制点半径；控点半径；
     * @return 边缘；
     */
    public static CropWindowEdge getTargetEdge(float x, float y,
                                               float left, float top, float right, float bottom,
                                               float targetRadius) {
        // We will offer the priority support for the corners over the sides.
        // 控点，处理所有控点；
        CropWindowEdge edge = null;
        // Start at infinity so the first corner always becomes the candidate. The strict "<" keeps
        // the earlier corner on a tie, so TOP_LEFT wins over later ones at equal distance.
        float minDistance = Float.POSITIVE_INFINITY;
        {
            float tempDist = distance(x, y, left, top);
            if (tempDist < minDistance) {
                edge = CropWindowEdge.TOP_LEFT;
                minDistance = tempDist;
            }
            tempDist = distance(x, y, right, top);
            if (tempDist < minDistance) {
                edge = CropWindowEdge.TOP_RIGHT;
                minDistance = tempDist;
            }
            tempDist = distance(x, y, left, bottom);
            if (tempDist < minDistance) {
                edge = CropWindowEdge.BOTTOM_LEFT;
                minDistance = tempDist;
            }
            tempDist = distance(x, y, right, bottom);
            if (tempDist < minDistance) {
                edge = CropWindowEdge.BOTTOM_RIGHT;
                minDistance = tempDist;
            }
        }
        // Select the best corner match
        if (minDistance <= targetRadius) {
            return edge;
        }
        // Sides are tested in the order top, bottom, left, right. If the window is thinner than
        // twice the radius, both opposite sides can match and the earlier one wins.
        if (isNearHorizontalEdge(x, y, left, right, top, targetRadius)) { // 靠近上边缘；
            return CropWindowEdge.TOP;
        }
        if (isNearHorizontalEdge(x, y, left, right, bottom, targetRadius)) { // 靠近下边缘；
            return CropWindowEdge.BOTTOM;
        }
        if (isNearVerticalEdge(x, y, left, top, bottom, targetRadius)) { // 靠近左边；
            return CropWindowEdge.LEFT;
        }
        if (isNearVerticalEdge(x, y, right, top, bottom, targetRadius)) { // 靠近右边；
            return CropWindowEdge.RIGHT;
        }
        // Reached only when no corner or side is within the radius. The bounds are inclusive here,
        // while the side tests exclude the end points.
        if (isInsideCropWindow(x, y, left, top, right, bottom)) { // 拖动裁剪区域；
            return CropWindowEdge.CENTER;
        }
        // Null means the touch is outside the window and beyond every handle radius, so callers
        // must handle it.
        return null;
    }

    /**
     * Check if (x,y) is within a horizontal line segment defined by (left,right)X[handleY].
     * Where (left,right) means exclusive left and exclusive right.
     *
     * @param x            x-coordinate of the target touch point；点x坐标；
     * @param y            y-coordinate of the target touch point；点y坐标；
     * @param left         水平线段左侧；
     * @param right        水平线段右侧；
     * @param handleY      水平线段高度
     * @param targetRadius 控点半径；控制点半径；半径
     * @return true if (x,y) is within the line segment given a padding filled circle. Where (x,y) is interpreted as the center of the filled circle.
     */
    private static boolean isNearHorizontalEdge(float x, float y, float left, float right, float handleY, float targetRadius) {
        // The range along the segment is exclusive, but the distance to the line is inclusive at
        // exactly targetRadius.
        return x > left && x < right && Math.abs(y - handleY) <= targetRadius;
    }

    /**
     * Check if (x,y) is within a vertical line segment defined by [handleX]X(top,bottom).
     * Where (top,bottom) means exclusive top and exclusive bottom.
     *
     * @param x            x-coordinate of the target touch point；点x坐标；
     * @param y            y-coordinate of the target touch point；点y坐标；
     * @param handleX      垂直线段坐标x；
     * @param top          垂直线段顶部；
     * @param bottom       垂直线段底部；
     * @param targetRadius 控点半径；控制点半径；半径
     * @return true if (x,y) is within the line segment given a padding filled circle. Where (x,y) is interpreted as the center of the filled circle.
     */
    private static boolean isNearVerticalEdge(float x, float y, float handleX, float top, float bottom, float targetRadius) {
        return Math.abs(x - handleX) <= targetRadius && y > top && y < bottom;
    }

    /**
     * Check if (x,y) is within the crop window bounds.
     *
     * @param x           x-coordinate of the target touch point；点x坐标；
     * @param y           y-coordinate of the target touch point；点y坐标；
     * @param left        左边；
     * @param top         上面；
     * @param right       右边；
     * @param bottom      底部；
     */
    private static boolean isInsideCropWindow(float x, float y, float left, float top, float right, float bottom) {
        return x >= left && x <= right && y >= top && y <= bottom;
    }
}
