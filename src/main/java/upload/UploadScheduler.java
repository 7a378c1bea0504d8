package upload;

import guard.LockGuard;

/** Schedules the uploads; its work on the store runs under the guard. */
public final class UploadScheduler {
    public final LockGuard guard;

    public UploadScheduler(LockGuard guard) {
        this.guard = guard;
    }
}
