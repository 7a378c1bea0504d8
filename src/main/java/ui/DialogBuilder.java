package ui;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/** Builds the app's custom-view dialogs (set the view, then create). */
public class DialogBuilder extends AlertDialog.Builder {
    public DialogBuilder(Context context) {
        super(context);
    }
}
