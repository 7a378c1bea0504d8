package crashlog;

import android.util.Log;

/** The crash reporter's log, tag "FirebaseCrashlytics"; each level is written only when that tag's level allows it. */
public final class CrashLogger {
    public static final CrashLogger shared = new CrashLogger("FirebaseCrashlytics");

    private final String tag;

    public CrashLogger(String tag) {
        this.tag = tag;
    }

    public void debug(String message) {
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, message);
        }
    }

    public void warn(String message, Throwable error) {
        if (Log.isLoggable(tag, Log.WARN)) {
            Log.w(tag, message, error);
        }
    }
}
