/*
 * Close-button handler for the ratio dialog. Dismissing is its only effect, so whatever ratio was
 * chosen stays set.
 */
package app.theme;

import android.app.Dialog;
import android.view.View;

public final class RatioDialogDismissListener implements View.OnClickListener{

    public final Dialog dialog;

    public RatioDialogDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
