/*
 * Dismisses the photo effect activity's progress dialog when run. A null helper is skipped rather
 * than causing an exception.
 */
package app.ui.events;

import com.renrilin.mainactivities.RenriLinPhotoEffectActivity;
import app.ui.decor.ProgressDialogHelper;

public final class AdCallbackRunnable implements Runnable {
    public final RenriLinPhotoEffectActivity activity;

    public AdCallbackRunnable(RenriLinPhotoEffectActivity renriLinPhotoEffectActivity) {
        this.activity = renriLinPhotoEffectActivity;
    }

    @Override
    public final void run() {
        ProgressDialogHelper progressDialogHelper = activity.progressDialogHelper;
        if (progressDialogHelper != null) {
            progressDialogHelper.dismissProgress();
        }
    }
}
