package com.renrilin.customviews.autoscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import workers.DispatchRunnable;

/**
 * A list that scrolls by itself towards the far end (its adapter repeats its items), so the items
 * pass by endlessly. A touch stops the scrolling.
 */
public class InfiniteAutoScrollRecyclerView extends RecyclerView {
    private static final int AUTO_SCROLL = 3;

    public InfiniteAutoScrollRecyclerView(Context context) {
        super(context);
    }

    public InfiniteAutoScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(new DispatchRunnable(this, AUTO_SCROLL));
    }

    @Override
    protected void onDetachedFromWindow() {
        stopScroll();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            stopScroll();
        }
        return super.onInterceptTouchEvent(event);
    }
}
