/*
 * Checks and requests storage access according to the Android version, and shows the two dialogs
 * that follow a refusal. From Android 13 (TIRAMISU) the granular media read permissions are used,
 * and before that the external storage pair. requestPermissions asks only when
 * hasStoragePermission is false. The rationale dialog's Yes re-requests through
 * PermissionRetryListener, the settings dialog's Yes opens the system settings through
 * SettingsOpenListener, and Exit on either calls finishAffinity. Every Context passed in must be
 * an Activity.
 */
package app.storage;

import android.content.pm.PackageManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

public final class PermissionHelper {
    public String[] legacyPermissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    public String[] mediaPermissions = {"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO"};

    public static boolean hasStoragePermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Only READ_MEDIA_IMAGES is checked, so access counts as granted when images are
            // allowed even if video or audio is not. Before 13, only the write permission is
            // checked.
            return ContextCompat.checkSelfPermission(context, "android.permission.READ_MEDIA_IMAGES") == PackageManager.PERMISSION_GRANTED;
        }
        return ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
    }

    public final void requestPermissions(Context context) {
        if (!hasStoragePermission(context)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Request code 10000 is what the activity's onRequestPermissionsResult receives;
                // the outcome is not handled here.
                ActivityCompat.requestPermissions((Activity) context, this.mediaPermissions, 10000);
            } else {
                ActivityCompat.requestPermissions((Activity) context, this.legacyPermissions, 10000);
            }
        }
    }

    public final void showSettingsDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Non-cancelable, so back or an outside tap can't close the dialog and one of the two
        // buttons must be chosen; the rationale dialog below is built the same way.
        builder.setCancelable(false);
        builder.setTitle(context.getResources().getString(R.string.permission));
        builder.setMessage(context.getResources().getString(R.string.grant_permission_from_setting));
        builder.setPositiveButton(context.getResources().getString(R.string.yes), new SettingsOpenListener(this, context));
        builder.setNegativeButton(context.getResources().getString(R.string.exit), new ExitAppListener(context));
        builder.show();
    }

    public final void showRationaleDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setTitle(context.getResources().getString(R.string.permission));
        builder.setMessage(context.getResources().getString(R.string.necessary_permission_msg));
        builder.setPositiveButton(context.getResources().getString(R.string.yes), new PermissionRetryListener(this, context));
        builder.setNegativeButton(context.getResources().getString(R.string.exit), new CloseAppListener(context));
        builder.show();
    }
}
