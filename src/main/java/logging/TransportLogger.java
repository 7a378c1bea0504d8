package logging;

import android.util.Log;

/** Log output of the transport: messages are formatted and written to the Android log under a "TransportRuntime." tag. */
public final class TransportLogger {
    private static final String PREFIX = "TransportRuntime.";

    private TransportLogger() {
    }

    public static void debugUntagged(String format, Object arg) {
        if (Log.isLoggable("TransportRuntime", Log.DEBUG)) {
            Log.d("TransportRuntime", String.format(format, arg));
        }
    }

    public static void debug(String tag, String format, Object arg) {
        String fullTag = PREFIX + tag;
        if (Log.isLoggable(fullTag, Log.DEBUG)) {
            Log.d(fullTag, String.format(format, arg));
        }
    }

    public static void error(String tag, String message, Throwable error) {
        String fullTag = PREFIX + tag;
        if (Log.isLoggable(fullTag, Log.ERROR)) {
            Log.e(fullTag, message, error);
        }
    }
}
