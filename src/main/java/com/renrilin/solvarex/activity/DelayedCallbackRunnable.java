/*
 * Runnable that hides the edit activity's progress indicator when run. It acts only if it was
 * built with shouldDismiss true and the activity's loadingHelper is non-null at run time;
 * otherwise it does nothing.
 */
package com.renrilin.solvarex.activity;

public final class DelayedCallbackRunnable implements Runnable {
    public final RenriLinSolvaRexEditActivity activity;
    public final boolean shouldDismiss;

    public DelayedCallbackRunnable(RenriLinSolvaRexEditActivity activity, boolean shouldDismiss) {
        this.activity = activity;
        this.shouldDismiss = shouldDismiss;
    }

    @Override
    public final void run() {
        if (shouldDismiss && activity.loadingHelper != null) {
            activity.loadingHelper.dismissProgress();
        }
    }
}
