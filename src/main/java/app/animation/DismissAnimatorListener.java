/*
 * When the progress animation finishes, clears the application's trim flag and closes the dialog
 * if it is still showing.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;

import com.renrilin.RenriLinMyApplication;

/** Closes the dialog once its progress animation has run to the end. */
public final class DismissAnimatorListener extends AnimatorListenerAdapter {
    public final Dialog dialog;

    public DismissAnimatorListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Runs on cancel too, since Animator calls onAnimationEnd after a cancel. The flag is
        // cleared even when the dialog is null or already closed.
        RenriLinMyApplication.isTrimEnabled = false;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
