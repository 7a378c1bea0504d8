package adutil;

import android.os.Handler;
import android.os.Looper;

/** Where the ad utilities run their UI work: the main thread. */
public final class UtilityScope {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Runs {@code task} on the main thread (at once when already there). */
    public void post(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }
}
