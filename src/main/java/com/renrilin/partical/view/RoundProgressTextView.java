/*
 * Draws a pill-shaped outline around a text view: a thin background stroke with a wider progress
 * stroke drawn over it. The constructor reads stroke widths, colours, progress and maximum from
 * styled attributes and derives the insets. onSizeChanged turns these into four arc rectangles and
 * two closed paths, and onDraw strokes both paths over the text. Outline geometry is computed only
 * in onSizeChanged, and paint settings only in the constructor.
 */
package com.renrilin.partical.view;

import android.graphics.Color;
import res.AppConfig;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class RoundProgressTextView extends AppCompatTextView {
    public int backgroundColor;
    public float backgroundInset;
    public Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF backgroundRectLeft = new RectF();
    public RectF backgroundRectRight = new RectF();
    public float backgroundStrokeWidth;
    /**
     * A quarter of the progress stroke width. It is added to both insets and pulls each end arc
     * toward the middle by the same amount.
     */
    public float arcOffset;
    public Path backgroundPath = new Path();
    public int progress;
    public int progressColor;
    public Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float progressInset;

    public RectF progressRectLeft = new RectF();
    public RectF progressRectRight = new RectF();
    public Path progressPath = new Path();
    public float progressStrokeWidth;
    /**
     * Upper bound for progress. setMaxProgress stores the given value times 100, and
     * getMaxProgress divides by 100.
     */
    public int maxValue;

    /**
     * Converts dp to pixels using densityDpi / 160, rounding half up, but a non-zero input never
     * yields zero. For example, 0.1 dp at 160 dpi is 0.1 px, which rounds to 0, so 1 is returned
     * (-1 for a negative input). 2.5 dp at 480 dpi is 7.5 px, returned as 8.
     */
    public final int dpToPx(float dp, Context context) {
        float px = dp * (((float) context.getResources().getDisplayMetrics().densityDpi) / 160.0f);
        int rounded = (int) (px + 0.5f);
        if (rounded != 0) {
            return rounded;
        }
        if (px == 0.0f) {
            return 0;
        }
        if (px > 0.0f) {
            return 1;
        }
        return -1;
    }

    public RoundProgressTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Values are read by index into AppConfig.ROUND_PROGRESS_ATTRS, so the indices below must
        // follow that array's order. The TypedArray is recycled once all values are read.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, AppConfig.ROUND_PROGRESS_ATTRS);
        this.progressStrokeWidth = (float) obtainStyledAttributes.getDimensionPixelSize(4, dpToPx(2.5f, context));
        // Half the stroke width keeps the progress stroke, which is centred on its path, inside
        // the view bounds.
        this.progressInset = this.progressStrokeWidth / 2.0f;
        this.backgroundStrokeWidth = (float) obtainStyledAttributes.getDimensionPixelSize(5, dpToPx(1.0f, context));
        // Places the background line so its inner edge meets the progress stroke's inner edge. For
        // example, with an 8 px progress stroke and a 3 px background stroke the inset is 8 - 1.5
        // = 6.5, giving an inner edge at 6.5 + 1.5 = 8.
        this.backgroundInset = this.progressStrokeWidth - (this.backgroundStrokeWidth / 2.0f);
        this.progressColor = obtainStyledAttributes.getColor(2, Color.WHITE);
        this.backgroundColor = obtainStyledAttributes.getColor(3, Color.BLACK);
        this.progress = obtainStyledAttributes.getInt(1, 0);
        this.maxValue = obtainStyledAttributes.getInt(0, 100);
        // Progress above the maximum is clamped to it; values below zero are left unchanged.
        this.progress = this.progress <= this.maxValue ? this.progress : this.maxValue;
        this.arcOffset = this.progressInset / 2.0f;
        // Both insets grow by the same arcOffset, so the inner edges stay aligned. Continuing the
        // example, arcOffset 2 makes the insets 6 and 8.5, and both inner edges land at 10.
        this.progressInset += this.arcOffset;
        this.backgroundInset += this.arcOffset;
        obtainStyledAttributes.recycle();
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        this.progressPaint.setStrokeWidth(this.progressStrokeWidth);
        this.progressPaint.setColor(this.progressColor);
        this.progressPaint.setStyle(Paint.Style.STROKE);
        this.backgroundPaint.setStrokeWidth(this.backgroundStrokeWidth);
        this.backgroundPaint.setColor(this.backgroundColor);
        this.backgroundPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Integer division by 100. The attribute default of 100 gives 1, and a maxValue of 150 also
     * gives 1.
     */
    public int getMaxProgress() {
        return this.maxValue / 100;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.TRANSPARENT);
        // The background is stroked first so the wider progress stroke covers it where the two
        // overlap.
        canvas.drawPath(this.backgroundPath, this.backgroundPaint);
        canvas.drawPath(this.progressPath, this.progressPaint);
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        int squareHeight;
        int squareWidth;
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // A zero width or height leaves the previous paths untouched.
        if (width > 0 && height > 0) {
            if (width != height) {
                squareWidth = Math.min(width, height);
                squareHeight = squareWidth;
            } else {
                squareWidth = width;
                squareHeight = height;
            }
            // The end arcs use a square whose side is the smaller dimension, and offsetX places
            // the second square against the right edge. For example, 300 x 100 gives side 100 and
            // offsetX 200, so the ends sit at x 0–100 and 200–300. When width is below height,
            // offsetX is 0 and the outline becomes a near-circle at the top of the view.
            int offsetX = width - squareWidth;
            // The left rects hold the right-hand end arcs, the right rects the left-hand ones
            this.backgroundRectLeft.left = this.backgroundInset;
            this.backgroundRectLeft.top = this.backgroundInset;
            this.backgroundRectLeft.right = (float) (squareWidth - this.backgroundInset);
            this.backgroundRectLeft.bottom = (float) (squareHeight - this.backgroundInset);
            this.backgroundRectLeft.offset((float) offsetX - this.arcOffset, 0.0f);
            this.backgroundRectRight.left = this.backgroundInset;
            this.backgroundRectRight.top = this.backgroundInset;
            this.backgroundRectRight.right = (float) (squareWidth - this.backgroundInset);
            this.backgroundRectRight.bottom = (float) (squareHeight - this.backgroundInset);
            this.backgroundRectRight.offset(this.arcOffset, 0.0f);
            this.progressRectLeft.left = this.progressInset;
            this.progressRectLeft.top = this.progressInset;
            this.progressRectLeft.right = (float) (squareWidth - this.progressInset);
            this.progressRectLeft.bottom = (float) (squareHeight - this.progressInset);
            this.progressRectLeft.offset((float) offsetX - this.arcOffset, 0.0f);
            this.progressRectRight.left = this.progressInset;
            this.progressRectRight.top = this.progressInset;
            this.progressRectRight.right = (float) (squareWidth - this.progressInset);
            this.progressRectRight.bottom = (float) (squareHeight - this.progressInset);
            this.progressRectRight.offset(this.arcOffset, 0.0f);
            this.backgroundPath.reset();
            // Android angles run clockwise with 90 at the bottom, so this arc goes from the
            // bottom, through the left, to the top. Being the first segment after reset, it starts
            // the contour.
            this.backgroundPath.arcTo(this.backgroundRectRight, 90.0f, 180.0f);
            this.backgroundPath.lineTo(this.backgroundRectLeft.centerX(), this.backgroundInset);
            // Runs from top to bottom around the right-hand end; the next line follows the bottom
            // edge back, and close joins it to the start.
            this.backgroundPath.arcTo(this.backgroundRectLeft, -90.0f, 180.0f);
            this.backgroundPath.lineTo(this.backgroundRectRight.centerX(), (float) (squareHeight - this.backgroundInset));
            this.backgroundPath.close();
            // The progress outline starts and ends at the top centre
            this.progressPath.reset();
            // The x value (offsetX + side) / 2 equals width / 2. From there the outline runs
            // clockwise: along the top edge rightwards, round the right arc, back along the bottom
            // edge, and round the left arc.
            this.progressPath.moveTo(((float) (offsetX + squareWidth)) / 2.0f, this.progressInset);
            this.progressPath.lineTo(this.progressRectLeft.centerX(), this.progressInset);
            this.progressPath.arcTo(this.progressRectLeft, -90.0f, 180.0f);
            this.progressPath.lineTo(this.progressRectRight.centerX(), (float) (squareHeight - this.progressInset));
            this.progressPath.arcTo(this.progressRectRight, 90.0f, 180.0f);
            this.progressPath.lineTo(((float) (offsetX + squareWidth)) / 2.0f, this.progressInset);
            this.progressPath.close();
            // Requests a redraw so onDraw strokes the rebuilt paths.
            invalidate();
        }
    }

    /**
     * Takes a maximum in whole units and stores it scaled by 100, so 3 becomes 300.
     */
    public void setMaxProgress(int maxProgress) {
        this.maxValue = maxProgress * 100;
    }
}
