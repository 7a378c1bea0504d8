package util;

import android.content.Intent;

/** Finishes an intent that was handed to a service as "wakeful": its wakeful mark is cleared once its work is done. */
public final class IntentHelper {
    public static final String EXTRA_WAKEFUL = "com.google.firebase.iid.WakeLockHolder.wakefulintent";

    private IntentHelper() {
    }

    public static void handle(Intent intent) {
        if (intent != null && intent.getBooleanExtra(EXTRA_WAKEFUL, false)) {
            intent.putExtra(EXTRA_WAKEFUL, false);
        }
    }
}
