/*
 * Runnable that holds the monitor of worker.s and chooses between two worker calls by worker.u;
 * the future is passed on only in the second case.
 */
package work.constraints;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.common.util.concurrent.l_2;

public final class WorkerCompleter implements Runnable {
    public final ConstraintTrackingWorker worker;
    public final l_2 future;

    public WorkerCompleter(ConstraintTrackingWorker worker, l_2 future) {
        this.worker = worker;
        this.future = future;
    }

    @Override
    public void run() {
        synchronized (this.worker.s) {
            if (this.worker.u) {
                this.worker.c();
            } else {
                this.worker.B.l(this.future);
            }
        }
    }
}
