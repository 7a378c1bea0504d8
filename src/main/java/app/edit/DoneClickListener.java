/*
 * Click handler for the done view; it hands off to TextFieldDialog.sendEdits, which serialises the
 * edits, sends them to Unity and closes the sheet.
 */
package app.edit;

import android.view.View;

public final class DoneClickListener implements View.OnClickListener {
    private final TextFieldDialog dialog;

    public DoneClickListener(final TextFieldDialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(final View it) {
        this.dialog.sendEdits();
    }
}
