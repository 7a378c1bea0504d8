/*
 * Click handler for the message info icon; it makes its TextFieldDialog show a fixed alert about
 * where the messages appear.
 */
package app.edit;

import android.view.View;

public final class MessageInfoClickListener implements View.OnClickListener {
    private final TextFieldDialog dialog;

    public MessageInfoClickListener(final TextFieldDialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(final View it) {
        this.dialog.showMessage("This messages will appear in video.");
    }
}
