package runner;

import com.google.firebase.database.core.g0_2;

/**
 * Tells a token listener, on its executor, that getting the token failed: the listener gets no token (null).
 * The failure message stays with the runnable.
 */
public final class ListenerRunnable implements Runnable {
    public final g0_2.a_2 listener;
    public final String message;

    public ListenerRunnable(g0_2.a_2 listener, String message, int kind) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public void run() {
        listener.a(null);
    }
}
