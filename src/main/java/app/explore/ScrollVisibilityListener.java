/*
 * Runs on each scroll of PostHomeFragment's scroll view. It starts the fragment's iconHelper when
 * the rating card comes into view. When the card leaves, it clears isShown and stops the helper.
 */
package app.explore;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public final class ScrollVisibilityListener
        implements ViewTreeObserver.OnScrollChangedListener {
    public final PostHomeFragment fragment;

    public ScrollVisibilityListener(PostHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollChanged() {
        View view = this.fragment.binding.ratingView.ratingCard;
        Rect bounds = new Rect();
        PostHomeFragment fragment = this.fragment;
        fragment.binding.scrollView.getDrawingRect(bounds);
        float yPosition = view.getY();
        int height = view.getHeight();
        // getLocalVisibleRect fills bounds with the card's visible part and returns true when any
        // of it is on screen.
        if (this.fragment.binding.ratingView.ratingCard.getLocalVisibleRect(bounds)) {
            // isShown stops start from being called again on every scroll while the card stays
            // visible.
            if (!this.fragment.isShown) {
                this.fragment.isShown = true;
                this.fragment.iconHelper.start();
            }
        } else {
            Rect bounds2 = new Rect();
            this.fragment.binding.scrollView.getHitRect(bounds2);
            // Checks again with a fresh rect; if this check reports the card visible, the state is
            // left unchanged.
            if (this.fragment.binding.ratingView.ratingCard.getLocalVisibleRect(bounds2)) return;

            this.fragment.isShown = false;
            this.fragment.iconHelper.stop();
        }
    }
}
