package app.permissions;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/** Runtime-permission helpers. */
public final class PermissionRequester {
    private PermissionRequester() {
    }

    /** Whether to explain a permission before asking again. */
    public static final class Rationale {
        private Rationale() {
        }

        /** True when the user denied the permission once and the system lets the app explain it (not "don't ask again"). */
        public static boolean shouldShow(Activity activity, String permission) {
            return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        }
    }
}
