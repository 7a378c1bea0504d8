/*
 * Scrolls the share screen's scroll view back to its top-left corner, position 0,0, each time it
 * runs.
 */
package app.ui.events;

import com.renrilin.mainactivities.RenriLinReadyToShareActivity;

public final class ScrollToTopRunnable implements Runnable {
    public final RenriLinReadyToShareActivity activity;

    public ScrollToTopRunnable(RenriLinReadyToShareActivity readyToShareActivity) {
        this.activity = readyToShareActivity;
    }

    @Override
    public final void run() {
        this.activity.binding.scrollView.scrollTo(0, 0);
    }
}
