/*
 * Lays out a track half the view wide and a fixed selection window whose left edge sits at the
 * view's centre, then lets the user drag the track beneath the window. onSizeChanged sets the
 * geometry, each move shifts startPosition by the finger's travel, clampTrack keeps the window
 * inside the track, and notifyTimes turns the window's edges into times. The public fields are set
 * by the caller, who then calls refresh to redraw.
 */
package com.renrilin.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The song cutter: the song's track starts at {@link #startPosition} and is {@link #trackWidth}
 * long; the selection window [{@link #leftPosition}, {@link #rightPosition}] stays put while the
 * user drags the track under it. The listener hears the selected start and end times.
 */
public class MusicPlayControllerView extends View {
    /**
     * Total length of the song, in the same unit the listener receives; times are fractions of the
     * track scaled by this.
     */
    public long duration;
    public boolean dragging;
    public float viewWidth;
    public float trackWidth;
    public float startPosition;
    public float leftPosition;
    public float rightPosition;
    public float selectionWidth;
    public OnMusicPlayControllerListener listener;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float lastX;

    public MusicPlayControllerView(Context context) {
        super(context);
        init();
    }

    public MusicPlayControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        trackPaint.setColor(0x66FFFFFF);
        selectionPaint.setColor(0xFFFFFFFF);
        selectionPaint.setStyle(Paint.Style.STROKE);
        selectionPaint.setStrokeWidth(getResources().getDisplayMetrics().density * 2f);
    }

    public void setOnMusicPlayControllerListener(OnMusicPlayControllerListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The track's offset from the window is carried across a resize; on the first call both
        // positions are 0, so the track starts exactly at the window's left edge, i.e. time 0.
        float offset = startPosition - leftPosition;
        viewWidth = w;
        trackWidth = w / 2f;
        leftPosition = w / 2f;
        // An unset (0) or too large selection width means the whole track is selected; e.g. w =
        // 1000 gives track 500, left 500 and right 1000.
        if (selectionWidth <= 0 || selectionWidth > trackWidth) {
            selectionWidth = trackWidth;
        }
        rightPosition = leftPosition + selectionWidth;
        startPosition = leftPosition + offset;
        clampTrack();
    }

    /** Redraws after the fields were changed. */
    public void refresh() {
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                lastX = event.getX();
                // Keeps parent views from taking over the horizontal drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    return false;
                }
                // Relative motion: a finger moving right by 30 px moves the track right by 30 px,
                // so the selected times decrease.
                startPosition += event.getX() - lastX;
                lastX = event.getX();
                clampTrack();
                notifyTimes();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Times are reported on release too, even if the finger never moved.
                notifyTimes();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Keeps the selection window inside the track. */
    private void clampTrack() {
        // Two rules: the track must not start right of the window's left edge nor end left of its
        // right edge. E.g. track 500, left 500, right 700 allows startPosition 200 to 500; if the
        // window is wider than the track, the second rule wins.
        if (startPosition > leftPosition) {
            startPosition = leftPosition;
        }
        if (startPosition + trackWidth < rightPosition) {
            startPosition = rightPosition - trackWidth;
        }
    }

    private void notifyTimes() {
        // The trackWidth check avoids dividing by zero before the first layout.
        if (listener == null || trackWidth <= 0) {
            return;
        }
        // E.g. duration 60000, track 500, start 300, left 500, right 700: start time 200/500 ×
        // 60000 = 24000 and end time 400/500 × 60000 = 48000.
        listener.showStartTime((long) ((leftPosition - startPosition) / trackWidth * duration));
        listener.showEndTime((long) ((rightPosition - startPosition) / trackWidth * duration));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The track is filled translucent and the window is only outlined, both spanning the
        // middle 60% of the height, so the track stays visible through the window.
        float top = getHeight() * 0.2f;
        float bottom = getHeight() * 0.8f;
        float radius = getResources().getDisplayMetrics().density * 4f;
        rect.set(startPosition, top, startPosition + trackWidth, bottom);
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        rect.set(leftPosition, top, rightPosition, bottom);
        canvas.drawRoundRect(rect, radius, radius, selectionPaint);
    }

    /** Hears the times the selection window covers, in milliseconds. */
    public interface OnMusicPlayControllerListener {
        void showStartTime(long time);

        void showEndTime(long time);
    }
}
