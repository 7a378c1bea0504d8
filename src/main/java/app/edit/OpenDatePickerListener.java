/*
 * Opens a system date picker seeded from the TextFieldDialog's calendar. The chosen date goes to
 * the dialog's dateSetListener, so that field must be set before the first click.
 */
package app.edit;

import android.app.DatePickerDialog;
import android.view.View;

public final class OpenDatePickerListener implements View.OnClickListener {
    private final TextFieldDialog dialog;

    public OpenDatePickerListener(final TextFieldDialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(final View it) {
        new DatePickerDialog(this.dialog.context, this.dialog.dateSetListener, this.dialog.calendar.get(1), this.dialog.calendar.get(2), this.dialog.calendar.get(5)).show();
    }
}
