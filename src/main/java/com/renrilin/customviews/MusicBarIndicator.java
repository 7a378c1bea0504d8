/*
 * Draws four bars, each with its own endlessly reversing ValueAnimator from 0.2 to 1, with
 * different durations and staggered start delays so that the bars move out of step. The animators
 * are built once in init and run only while the view is attached and shown: attaching and
 * visibility changes go through updateAnimation, and detaching cancels them. onDraw reads each
 * animator's current value as its bar's height fraction.
 */
package com.renrilin.customviews;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import app.ui.decor.MusicBarUpdateListener;

/** The "now playing" equalizer: bars that rise and fall while the view is shown. */
public class MusicBarIndicator extends View {
    private static final int BAR_COUNT = 4;
    /**
     * One duration per bar; the array must hold at least BAR_COUNT entries or init indexes past
     * its end.
     */
    private static final long[] DURATIONS = {420L, 560L, 360L, 500L};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private final ValueAnimator[] animators = new ValueAnimator[BAR_COUNT];

    public MusicBarIndicator(Context context) {
        super(context);
        init();
    }

    public MusicBarIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint.setColor(0xFFFFFFFF);
        // A single listener instance is shared by all four animators.
        MusicBarUpdateListener redraw = new MusicBarUpdateListener(this);
        for (int i = 0; i < BAR_COUNT; i++) {
            ValueAnimator animator = ValueAnimator.ofFloat(0.2f, 1f);
            animator.setDuration(DURATIONS[i]);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.setInterpolator(new LinearInterpolator());
            // Delays of 0, 90, 180 and 270 ms.
            animator.setStartDelay(i * 90L);
            animator.addUpdateListener(redraw);
            animators[i] = animator;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        for (ValueAnimator animator : animators) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateAnimation();
    }

    private void updateAnimation() {
        // Does nothing until init has filled the array.
        if (animators[0] == null) {
            return;
        }
        // isShown is false if this view or any ancestor is not visible, so a hidden parent stops
        // the animation too.
        boolean run = isAttachedToWindow() && isShown();
        for (ValueAnimator animator : animators) {
            // Only animators that are not already started are started, so repeated calls do not
            // restart a bar mid-swing.
            if (run && !animator.isStarted()) {
                animator.start();
            } else if (!run && animator.isStarted()) {
                animator.cancel();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        // Each bar gets a quarter of the width, uses three quarters of that slot, and has a radius
        // of half its width so its ends are fully round; e.g. width 80 gives slot 20, gap 5, bars
        // 15 wide with radius 7.5.
        float slot = width / BAR_COUNT;
        float gap = slot * 0.25f;
        float radius = (slot - gap) / 2f;
        float bottom = getPaddingTop() + height;
        for (int i = 0; i < BAR_COUNT; i++) {
            Object value = animators[i].getAnimatedValue();
            // Falls back to 0.2, the animators' lowest level, when the value is not a Float.
            float level = value instanceof Float ? (Float) value : 0.2f;
            float left = getPaddingLeft() + i * slot + gap / 2f;
            // Bars grow up from the bottom padding edge; level 0.2 draws a bar one fifth of the
            // height.
            bar.set(left, bottom - height * level, left + slot - gap, bottom);
            canvas.drawRoundRect(bar, radius, radius, paint);
        }
    }
}
