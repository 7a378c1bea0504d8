/*
 * Draws a circular progress indicator: a full track circle, an arc swept clockwise from the top in
 * proportion to progress, and the percentage text centred inside. Strokes and text are scaled by
 * screen density. Every progress change goes through setProgress, which clamps the value and
 * redraws.
 */
package com.renrilin.partical.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A ring that fills clockwise with the download progress (0..100) and shows the percentage inside. */
public class DonutProgress extends View {
    private static final int MAX = 100;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private int progress;

    public DonutProgress(Context context) {
        super(context);
        init();
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(3f * density);
        ringPaint.setColor(0x55FFFFFF);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(3f * density);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(0xFFFFFFFF);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(10f * getResources().getDisplayMetrics().scaledDensity);
    }

    /** Sets the progress, 0..100. */
    public void setProgress(int progress) {
        // Out-of-range values are clamped instead of failing: 150 becomes 100 and -5 becomes 0.
        // invalidate schedules onDraw with the new value.
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    /** Sets the progress from its decimal text, e.g. "42"; text that is no number is ignored. */
    public void setDonut_progress(String percent) {
        try {
            // Decimals are rounded, so "42.6" gives 43. Null text throws here and is caught like
            // the bad-number case.
            setProgress(Math.round(Float.parseFloat(percent.trim())));
        } catch (NumberFormatException | NullPointerException e) {
            // not a number: the progress stays as it is
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 36 dp is only a preference. resolveSize uses the parent's exact size when it is fixed,
        // and otherwise no more than the given limit.
        int preferred = Math.round(36f * getResources().getDisplayMetrics().density);
        int width = resolveSize(preferred, widthMeasureSpec);
        int height = resolveSize(preferred, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The inset is half the stroke width on every side, because a stroke is drawn centred on
        // the oval's edge and would otherwise be clipped.
        float inset = progressPaint.getStrokeWidth() / 2f;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2f + inset;
        float top = (getHeight() - size) / 2f + inset;
        ring.set(left, top, left + size - 2 * inset, top + size - 2 * inset);
        canvas.drawOval(ring, ringPaint);
        // The arc starts at -90 degrees, which is the top. Progress 25 sweeps 360 * 25 / 100 = 90
        // degrees, and the float literal keeps the division from truncating.
        canvas.drawArc(ring, -90f, 360f * progress / MAX, false, progressPaint);
        // Shifts the baseline so the text's ascent and descent sit evenly around the ring's
        // centre.
        float textY = ring.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(progress + "%", ring.centerX(), textY, textPaint);
    }
}
