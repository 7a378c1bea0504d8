/*
 * One-shot layout listener for the caption background and overlay views. On the first global
 * layout pass it reads the background's width and height, then unregisters itself from both views'
 * tree observers so later passes no longer reach it.
 */
package app.caption.callbacks;

import android.view.ViewTreeObserver;

import com.renrilin.RenriLinMyApplication;
import com.renrilin.solvarex.activity.RenriLinSolvaRexEditActivity;

import java.util.Objects;

public final class GlobalLayoutRemover
        implements ViewTreeObserver.OnGlobalLayoutListener {
    public final RenriLinSolvaRexEditActivity activity;

    public GlobalLayoutRemover(RenriLinSolvaRexEditActivity renriLinSolvaRexEditActivity) {
        this.activity = renriLinSolvaRexEditActivity;
    }

    @Override
    public final void onGlobalLayout() {
        // The size reads run before the listener is removed, at a point where this layout pass has
        // already measured the views.
        RenriLinMyApplication renriLinMyApplication = this.activity.renrilin;
        this.activity.binding.captionBg.getWidth();
        Objects.requireNonNull(renriLinMyApplication);
        renriLinMyApplication = this.activity.renrilin;
        this.activity.binding.captionBg.getHeight();
        Objects.requireNonNull(renriLinMyApplication);
        // The views are measured now, so stop listening on both of them.
        this.activity.binding.captionBg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        this.activity.binding.bgOverlay.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
