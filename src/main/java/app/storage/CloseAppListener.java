/*
 * Negative-button handler of the rationale dialog: dismisses the dialog, then finishAffinity
 * closes this activity and those beneath it in the task that share its affinity. The context must
 * be an Activity.
 */
package app.storage;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

public final class CloseAppListener implements DialogInterface.OnClickListener {
    public final Context context;
    public CloseAppListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Context dialogContext = this.context;
        dialogInterface.dismiss();
        ((Activity) dialogContext).finishAffinity();
    }
}
