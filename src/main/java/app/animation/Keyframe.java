/*
 * Describes one segment of an animated value: its start and end values, the frame range it covers,
 * and either a single interpolator or separate x and y interpolators. Frame numbers become
 * progress within 0..1, measured against the composition's k and l fields. Each progress value is
 * computed on first request and then cached, with Float.MIN_VALUE meaning not yet computed.
 * Without a composition the segment spans 0 to 1.
 */
package app.animation;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.airbnb.lottie.h_2;

public class Keyframe<T> {
    public float cachedEndValue;
    public float cachedStartValue;
    public PointF cp1;
    public PointF cp2;
    public int cachedStartIntValue;
    public int cachedEndIntValue;
    public float endProgress;
    public Float endFrame;
    public final h_2 composition;
    public final Interpolator interpolator;
    public T endValue;
    public final Interpolator xInterpolator;
    public final Interpolator yInterpolator;
    public float startProgress;
    public final float startFrame;
    public final T startValue;

    /**
     * Adds the frame span, divided by the composition's l minus k, to the start progress. With k
     * 0, l 100, startFrame 25 and endFrame 75 this gives 0.25 + 50/100 = 0.75, and a null endFrame
     * gives 1. The result is computed once, so later assignments to the public endFrame are not
     * picked up.
     */
    public final float getEndProgress() {
        if (this.composition == null) {
            return    1.0f;
        }
        if (this.endProgress == Float.MIN_VALUE) {
            if (this.endFrame != null) {
                this.endProgress = getStartProgress() + (this.endFrame - this.startFrame) / (this.composition.l - this.composition.k);
            } else {
                this.endProgress = 1.0f;
            }
        }
        return this.endProgress;
    }

    /**
     * Maps startFrame onto the k..l frame range, so k 0, l 100 and startFrame 25 give 0.25.
     */
    public final float getStartProgress() {
        if (this.composition == null) {
            return 0.0f;
        }
        if (this.startProgress == Float.MIN_VALUE) {
            this.startProgress = (this.startFrame - this.composition.k) / (this.composition.l - this.composition.k);
        }
        return this.startProgress;
    }

    /**
     * True only when none of the three interpolators is set.
     */
    public final boolean isStatic() {
        return this.interpolator == null && this.xInterpolator == null && this.yInterpolator == null;
    }

    @Override
    public final String toString() {
        return "Keyframe{startValue=" + this.startValue + ", endValue=" + this.endValue + ", startFrame=" + this.startFrame + ", endFrame=" + this.endFrame + ", interpolator=" + this.interpolator + '}';
    }

    public Keyframe(h_2 composition, T startValue, T endValue, Interpolator interpolator, float startFrame, Float endFrame) {
        // Both progress fields start at Float.MIN_VALUE so the getters compute them on first call,
        // and the four cached fields start at fixed constants.
        this.cachedStartValue = -3987645.8f;
        this.cachedEndValue = -3987645.8f;
        this.cachedStartIntValue = 784923401;
        this.cachedEndIntValue = 784923401;
        this.startProgress = Float.MIN_VALUE;
        this.endProgress = Float.MIN_VALUE;
        this.cp1 = null;
        this.cp2 = null;
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public Keyframe(h_2 composition, T startValue, T endValue, Interpolator interpolator, Interpolator xInterpolator, Interpolator yInterpolator, float startFrame, Float endFrame) {
        this.cachedStartValue = -3987645.8f;
        this.cachedEndValue = -3987645.8f;
        this.cachedStartIntValue = 784923401;
        this.cachedEndIntValue = 784923401;
        this.startProgress = Float.MIN_VALUE;
        this.endProgress = Float.MIN_VALUE;
        this.cp1 = null;
        this.cp2 = null;
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Builds a constant keyframe with the same value at both ends, no composition and no
     * interpolators, so it is static and its progress runs from 0 to 1.
     */
    public Keyframe(T value) {
        this.cachedStartValue = -3987645.8f;
        this.cachedEndValue = -3987645.8f;
        this.cachedStartIntValue = 784923401;
        this.cachedEndIntValue = 784923401;
        this.startProgress = Float.MIN_VALUE;
        this.endProgress = Float.MIN_VALUE;
        this.cp1 = null;
        this.cp2 = null;
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    /**
     * Casts the untyped values to T unchecked, so a value of the wrong type fails only later,
     * where it is used as T. With endFrame null and a composition present, the end progress is 1,
     * and x and y interpolators alone still make isStatic false unless both are null.
     */
    public Keyframe(h_2 composition, Object startValue, Object endValue, Interpolator xInterpolator, Interpolator yInterpolator, float startFrame) {
        this.cachedStartValue = -3987645.8f;
        this.cachedEndValue = -3987645.8f;
        this.cachedStartIntValue = 784923401;
        this.cachedEndIntValue = 784923401;
        this.startProgress = Float.MIN_VALUE;
        this.endProgress = Float.MIN_VALUE;
        this.cp1 = null;
        this.cp2 = null;
        this.composition = composition;
        this.startValue = (T) startValue;
        this.endValue = (T) endValue;
        this.interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = null;
    }
}
