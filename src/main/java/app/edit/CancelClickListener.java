/*
 * Click handler that closes the TextFieldDialog it was built with; that dialog wires it to its
 * heading view.
 */
package app.edit;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
    private final TextFieldDialog dialog;

    public CancelClickListener(final TextFieldDialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(final View it) {
        dialog.dismiss();
    }
}
