/*
 * Starts or stops the preview dot animation on the share screen as the rating card scrolls into
 * and out of view. Each scroll event checks visibility. The activity's isPreviewAnimating flag
 * stops a visible card from restarting the animation on every event. The stop branch clears that
 * flag, so the next time the card appears the animation starts again from the first dot.
 */
package app.ui.events;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import animation.PreviewAnimator;
import com.renrilin.mainactivities.RenriLinReadyToShareActivity;

import java.util.Objects;

public final class ScrollVisibilityListener implements ViewTreeObserver.OnScrollChangedListener {

    public final RenriLinReadyToShareActivity activity;


    public ScrollVisibilityListener(RenriLinReadyToShareActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onScrollChanged() {
        final View animatorView = activity.binding.ratingView.ratingCard;
        // Get the rect of the scroll view.
        Rect scrollViewRect = new Rect();
        activity.binding.scrollView.getDrawingRect(scrollViewRect);
        final float animatorViewY = animatorView.getY();
        // Despite its name, animatorViewHeight holds the card's bottom edge: a y of 200 with a
        // height of 300 gives 500.
        final float animatorViewHeight = animatorViewY + animatorView.getHeight();
        // Full visibility needs the card strictly inside the scroll view's visible rect. With a
        // top of 100 and a bottom of 900, a card from 200 to 500 passes, but one starting at 100
        // does not.
        final boolean isVisible = scrollViewRect.top < animatorViewY && scrollViewRect.bottom > animatorViewHeight;
        if (isVisible) {
            if (activity.isPreviewAnimating) return;

            activity.isPreviewAnimating = true;
            activity.previewAnimator.isStopped = false;
            activity.previewAnimator.isRunning = true;
            activity.previewAnimator.currentIndex = 0;
            activity.previewAnimator.start();
        } else {
            Rect r = new Rect();
            activity.binding.scrollView.getHitRect(r);
            // getLocalVisibleRect is true when any part of the card is on screen, so a partly
            // visible card also starts the animation.
            if (animatorView.getLocalVisibleRect(r)) {
                if (activity.isPreviewAnimating) return;

                activity.isPreviewAnimating = true;
                activity.previewAnimator.isStopped = false;
                activity.previewAnimator.isRunning = true;
                activity.previewAnimator.currentIndex = 0;
                activity.previewAnimator.start();
            } else {
                activity.isPreviewAnimating = false;
                PreviewAnimator previewAnimator3 = activity.previewAnimator;
                // Stopping is skipped when the animation is already stopped or there are no dots.
                // Otherwise the animator is cancelled, the index is reset to 0 and every dot is
                // deselected.
                if (!previewAnimator3.isStopped) {
                    if (previewAnimator3.dotViews != null) {
                        if (previewAnimator3.dotViews.size() > 0) {
                            previewAnimator3.isRunning = false;
                            if (previewAnimator3.animator != null) {
                                previewAnimator3.animator.cancel();
                            }
                            previewAnimator3.currentIndex = 0;
                            previewAnimator3.isStopped = true;

                            for (ImageView next3 : previewAnimator3.dotViews) {
                                next3.setSelected(false);
                            }
                            Objects.requireNonNull(previewAnimator3.requestManagerNode);
                        }
                    }
                }
            }
        }

    }

}
