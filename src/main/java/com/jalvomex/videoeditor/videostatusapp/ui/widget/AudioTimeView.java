/*
 * Custom view that owns a TrimTimeline and hands layout, drawing and handle geometry to it, while
 * tracking itself which handle a touch grabbed. A press checks the left handle first, then the
 * right. Moves feed the x change to that handle and redraw, and release tells the listener the
 * range changed. setMedia and setListener may be called in either order, because each passes the
 * listener on to the timeline.
 */
package com.jalvomex.videoeditor.videostatusapp.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.ads.TrimTimeline;

import com.jalvomex.videoeditor.videostatusapp.model.bean.MediaEntityBean;

/**
 * Shows a track's timeline with a handle at each end of the cut; dragging a handle moves that end.
 */
public class AudioTimeView extends View {
    /**
     * Null until setMedia is called; the time getters require setMedia to have run first.
     */
    private TrimTimeline timeline;
    private TrimTimeline.TrimListener listener;
    private boolean draggingLeft;
    private boolean draggingRight;
    /**
     * The x of the previous event, so each move applies only the distance since the last one.
     */
    private float lastX;

    public AudioTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMedia(MediaEntityBean media) {
        timeline = new TrimTimeline(media);
        timeline.setListener(listener);
        // A view that is already laid out gets no new size callback, so the new timeline is laid
        // out now with the current size.
        if (getWidth() > 0) {
            onSizeChanged(getWidth(), getHeight(), 0, 0);
        }
        invalidate();
    }

    public void setListener(TrimTimeline.TrimListener listener) {
        this.listener = listener;
        if (timeline != null) {
            timeline.setListener(listener);
        }
    }

    /** The start of the cut, in milliseconds. */
    public long getStartTime() {
        return timeline.getStartTime();
    }

    /** The end of the cut, in milliseconds. */
    public long getEndTime() {
        return timeline.getEndTime();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (timeline != null) {
            timeline.layout(w, h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (timeline != null) {
            timeline.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (timeline == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The left handle wins when both contain the point, so at most one flag is set.
                draggingLeft = timeline.isInLeftHandle(event.getX(), event.getY());
                draggingRight = !draggingLeft && timeline.isInRightHandle(event.getX(), event.getY());
                lastX = event.getX();
                // Returning false for a press outside both handles declines the gesture, so the
                // following moves and the release go elsewhere.
                return draggingLeft || draggingRight;
            case MotionEvent.ACTION_MOVE:
                // The handle moves by the change since the last event: going from x 100 to x 112
                // moves the grabbed handle 12 px right.
                float dx = event.getX() - lastX;
                lastX = event.getX();
                if (draggingLeft) timeline.moveLeftHandle(dx);
                if (draggingRight) timeline.moveRightHandle(dx);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // The range is reported once per drag, at release, which is when the dialog
                // restarts playback.
                if (draggingLeft || draggingRight) timeline.notifyRangeChanged();
                // Clearing both flags means later moves without a new press change nothing.
                draggingLeft = draggingRight = false;
                return true;
            default:
                return true;
        }
    }
}
