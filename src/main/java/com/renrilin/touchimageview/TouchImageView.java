/*
 * Adds pinch zoom between 1x and 5x, one-finger panning while zoomed, and tap-to-click to an image
 * view. Zoom and pan build up in zoomMatrix in view coordinates, and applyZoom multiplies that
 * onto a freshly computed fit-centre matrix. Returning to 1x, or setting a new drawable, goes back
 * to the plain FIT_CENTER scale type.
 */
package com.renrilin.touchimageview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

public class TouchImageView extends AppCompatImageView {

    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 5f;

    private final Matrix zoomMatrix = new Matrix();
    private final PointF lastTouch = new PointF();
    private final PointF downTouch = new PointF();
    private final ScaleGestureDetector scaleDetector;
    private float currentScale = 1f;
    private boolean dragging;
    private boolean gestureMoved;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // Each step is clamped through the total scale: at 4x, a 1.5 step would give 6x,
                // so target becomes 5 and the applied factor becomes 5 / 4 = 1.25. This keeps
                // currentScale equal to the scale held in zoomMatrix.
                float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, currentScale * factor));
                factor = target / currentScale;
                currentScale = target;
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyZoom();
                return true;
            }
        });
    }

    /** Back to the picture's fitted size and position. */
    public void resetZoom() {
        currentScale = 1f;
        zoomMatrix.reset();
        setScaleType(ScaleType.FIT_CENTER);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The superclass constructor can call this before field initialisers run, while zoomMatrix
        // is still null.
        if (zoomMatrix != null) {
            resetZoom();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        // The detector sees every event first, so isInProgress is current for the pan check below.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouch.set(event.getX(), event.getY());
                downTouch.set(event.getX(), event.getY());
                dragging = true;
                gestureMoved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Movement beyond the system touch slop from the down point means the gesture is
                // no longer a tap.
                if (Math.hypot(event.getX() - downTouch.x, event.getY() - downTouch.y)
                        > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    gestureMoved = true;
                }
                if (dragging && !scaleDetector.isInProgress() && currentScale > MIN_SCALE) {
                    // Panning happens only above 1x. The delta is measured per event because
                    // lastTouch is updated on every move.
                    zoomMatrix.postTranslate(event.getX() - lastTouch.x, event.getY() - lastTouch.y);
                    applyZoom();
                }
                lastTouch.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // A second finger stops panning until the next ACTION_DOWN, so the remaining
                // finger cannot make the image jump. It also marks the gesture as moved, so a
                // multi-finger gesture never counts as a click.
                dragging = false;
                gestureMoved = true;
                break;
            case MotionEvent.ACTION_UP:
                if (!gestureMoved) {
                    performClick();
                }
                dragging = false;
                break;
            default:
                break;
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void applyZoom() {
        // Zooming back to 1x discards any pan and returns to the fitted layout.
        if (currentScale <= MIN_SCALE) {
            resetZoom();
            return;
        }
        Drawable drawable = getDrawable();
        Matrix fitted = new Matrix();
        // Without a positive intrinsic size there is nothing to fit, so fitted stays as the
        // identity matrix and only the zoom applies.
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            android.graphics.RectF src = new android.graphics.RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            android.graphics.RectF dst = new android.graphics.RectF(0, 0, getWidth(), getHeight());
            fitted.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        // The zoom is applied after the fit, in view coordinates, which matches the gesture focus
        // points passed to postScale.
        fitted.postConcat(zoomMatrix);
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(fitted);
    }
}
