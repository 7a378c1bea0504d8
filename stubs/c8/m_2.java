// Stand-in for Play services' obfuscated Preconditions (c8.m): i = checkNotNull(reference, message), c = checkHandlerThread(handler).
package c8;

import android.os.Handler;
import android.os.Looper;

public final class m_2 {
    public static <T> T i(T reference, Object message) {
        if (reference == null) throw new NullPointerException(String.valueOf(message));
        return reference;
    }

    public static void c(Handler handler) {
        if (Looper.myLooper() != handler.getLooper()) throw new IllegalStateException("Must be called on the handler thread");
    }
}
