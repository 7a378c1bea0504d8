/*
 * Positive-button handler of the rationale dialog: dismisses the dialog, then asks the shared
 * PermissionHelper to request storage permissions again. That request does nothing if access was
 * granted in the meantime, and the context must be an Activity.
 */
package app.storage;

import android.content.Context;
import android.content.DialogInterface;

public final class PermissionRetryListener implements DialogInterface.OnClickListener {
    public final PermissionHelper permissionHelper;
    public final Context context;
    public PermissionRetryListener(PermissionHelper permissionHelper, Context context) {
        this.permissionHelper = permissionHelper;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        PermissionHelper helper = this.permissionHelper;
        Context dialogContext = this.context;
        dialogInterface.dismiss();
        helper.requestPermissions(dialogContext);
    }
}
