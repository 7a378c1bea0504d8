// Stand-in for Play services' ConnectionResult (obfuscated z7.c_2, not served here): a connection outcome; Q() is isSuccess.
package z7;

import android.app.PendingIntent;

public final class c_2 {
    private final int statusCode;
    private final PendingIntent resolution;
    private final String message;

    public c_2(int statusCode, PendingIntent resolution, String message) {
        this.statusCode = statusCode;
        this.resolution = resolution;
        this.message = message;
    }

    public boolean Q() {
        return statusCode == 0;
    }

    @Override
    public String toString() {
        return "ConnectionResult{statusCode=" + statusCode + ", resolution=" + resolution + ", message=" + message + "}";
    }
}
