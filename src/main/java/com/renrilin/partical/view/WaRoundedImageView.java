/*
 * Image view that keeps the rounded-shape helper it supplies to its base class and exposes that
 * helper's radius. Until createShapeHelper has run, reading the radius gives 0 and setting it is
 * ignored; otherwise setting the radius triggers a redraw.
 */
package com.renrilin.partical.view;

import android.content.Context;
import android.util.AttributeSet;

import shapes.BaseShapeImageView;
import shapes.RoundedShapeHelper;
import shapes.ShapeHelper;

public class WaRoundedImageView extends BaseShapeImageView {
    public RoundedShapeHelper shape;

    public WaRoundedImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final ShapeHelper createShapeHelper() {
        this.shape = new RoundedShapeHelper();
        return this.shape;
    }

    public final int getRadius() {
        if (this.shape != null) {
            return this.shape.radius;
        }
        return 0;
    }

    public final void setRadius(int radius) {
        if (this.shape != null) {
            this.shape.radius = radius;
            invalidate();
        }
    }
}
