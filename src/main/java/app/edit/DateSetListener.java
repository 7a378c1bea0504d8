/*
 * Receives the date chosen in the picker that OpenDatePickerListener opens. It stores that date in
 * the TextFieldDialog's shared calendar and writes it into the dialog's date field.
 */
package app.edit;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    private final TextFieldDialog dialog;

    public DateSetListener(final TextFieldDialog dialog) {
        this.dialog = dialog;
    }

    public final void onDateSet(final DatePicker datePicker, final int year, final int monthOfYear, final int dayOfMonth) {
        this.dialog.calendar.set(1, year);
        this.dialog.calendar.set(2, monthOfYear);
        this.dialog.calendar.set(5, dayOfMonth);
        // The text is a two-digit day, a dash and the full English month name; no year is shown.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMMM", Locale.US);
        this.dialog.dateEdit.setText(sdf.format(this.dialog.calendar.getTime()));
    }
}
