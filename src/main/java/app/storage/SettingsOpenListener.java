/*
 * Positive-button handler of the settings dialog: dismisses the dialog and opens the system
 * app-details screen for this package, where the user can grant storage access by hand.
 */
package app.storage;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class SettingsOpenListener implements DialogInterface.OnClickListener {
    public final PermissionHelper permissionHelper;
    public final Context context;
    public SettingsOpenListener(PermissionHelper permissionHelper, Context context) {
        this.permissionHelper = permissionHelper;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Context dialogContext = this.context;
        dialogInterface.dismiss();
        Activity activity = (Activity) dialogContext;
        try {
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            // Uri.fromParts builds a "package:<name>" URI, which selects this app's own details
            // page.
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            // Request code 10001 returns to the activity's onActivityResult when the user leaves
            // settings; if starting fails, the exception is only printed and the dialog is already
            // gone.
            activity.startActivityForResult(intent, 10001);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
