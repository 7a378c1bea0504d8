package downloads;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/** Runs downloads on a few worker threads and hands their events to the main thread. */
public final class DownloadQueue {
    private static DownloadQueue instance;

    private final ExecutorService workers = Executors.newFixedThreadPool(3, task -> {
        Thread thread = new Thread(task, "download");
        thread.setDaemon(true);
        return thread;
    });
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final AtomicInteger ids = new AtomicInteger();

    private DownloadQueue() {
    }

    /** Makes the queue; the Application calls it once at start. */
    public static synchronized void initialize() {
        if (instance == null) {
            instance = new DownloadQueue();
        }
    }

    public static synchronized DownloadQueue getInstance() {
        initialize();
        return instance;
    }

    /** Queues a download job and returns its id. */
    public int add(Runnable job) {
        int id = ids.incrementAndGet();
        workers.execute(job);
        return id;
    }

    /** Runs {@code event} on the main thread. */
    public void deliver(Runnable event) {
        mainHandler.post(event);
    }
}
