/*
 * Starts StoryHomeFragment's star animation once any part of the rating card becomes visible
 * during scrolling, and stops it once the card is fully out of view. It uses the host's isShown
 * flag so that start runs once per appearance.
 */
package app.explore;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.widget.NestedScrollView;

import app.binding.RatingViewBinding;

public final class ScrollVisibilityListener2 implements ViewTreeObserver.OnScrollChangedListener {
    public final StoryHomeFragment host;

    public ScrollVisibilityListener2(StoryHomeFragment StoryHomeFragment) {
        this.host = StoryHomeFragment;
    }

    @Override
    public final void onScrollChanged() {
        View ratingCard = ((RatingViewBinding) host.binding.rangeEndBackground).ratingCard;
        // getLocalVisibleRect overwrites this rectangle with the card's visible part, so the
        // drawing rectangle filled in next is not what gets tested.
        Rect scrollBounds = new Rect();
        ((NestedScrollView) host.binding.selectedDayBackground).getDrawingRect(scrollBounds);
        ratingCard.getY();
        ratingCard.getHeight();
        // Start the icon animation once the rating card is in view, stop it once it is out of view
        if (ratingCard.getLocalVisibleRect(scrollBounds)) {
            // The guard keeps start from being called again on every scroll step while the card
            // stays visible.
            if (!host.isShown) {
                host.isShown = true;
                host.iconHelper.start();
            }
        } else {
            Rect scrollHit = new Rect();
            ((NestedScrollView) host.binding.selectedDayBackground).getHitRect(scrollHit);
            // Stop has no isShown guard, so it runs on every scroll event while the card is out of
            // view; iconHelper must be non-null, which requires the star setup in onCreateView to
            // have succeeded.
            if (!ratingCard.getLocalVisibleRect(scrollHit)) {
                host.isShown = false;
                host.iconHelper.stop();
            }
        }
    }
}
