/*
 * Horizontal, non-reversed linear layout manager that forces every child's height to match its own
 * height. Default and converted layout params both get their height replaced with getHeight(). An
 * index error thrown during a layout pass is logged rather than propagated.
 */
package com.renrilin.partical.view;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ParticleLinearLayoutPagerManager extends LinearLayoutManager {
    public ParticleLinearLayoutPagerManager(Context context) {
        super(context, HORIZONTAL, false);
    }

    /**
     * RecyclerView regenerates params when this returns false. A child whose height differs from
     * the manager's current height is therefore passed through generateLayoutParams and resized.
     */
    @Override
    public final boolean checkLayoutParams(RecyclerView.LayoutParams layoutParams) {
        return layoutParams != null && layoutParams.height == getHeight();
    }

    @Override
    public final RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // -2 is WRAP_CONTENT, but only the width keeps it, because the height is overwritten next.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(-2, -2);
        layoutParams.height = getHeight();
        return layoutParams;
    }

    @Override
    public final RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams layoutParams) {
        RecyclerView.LayoutParams generated = super.generateLayoutParams(layoutParams);
        generated.height = getHeight();
        return generated;
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Index errors raised while laying out children are logged instead of crashing
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException unused) {
            Log.e("TAG", "meet a IOOBE in RecyclerView");
        }
    }
}
