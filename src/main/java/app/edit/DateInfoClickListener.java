/*
 * Click handler for the date info icon; it makes its TextFieldDialog show a fixed explanatory
 * alert.
 */
package app.edit;

import android.view.View;

public final class DateInfoClickListener implements View.OnClickListener {
    private final TextFieldDialog dialog;

    public DateInfoClickListener(final TextFieldDialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(final View it) {
        dialog.showMessage("This date will appear in  video.");
    }
}
