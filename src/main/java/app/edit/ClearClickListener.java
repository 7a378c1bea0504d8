/*
 * Click handler that only dismisses its TextFieldDialog, sending nothing; TextFieldDialog attaches
 * it to the clear view.
 */
package app.edit;

import android.view.View;

public final class ClearClickListener implements View.OnClickListener {
    private final TextFieldDialog dialog;

    public ClearClickListener(final TextFieldDialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(final View it) {
        dialog.dismiss();
    }
}
