/*
 * Reads one WorkSpec from the WorkDatabase by id when run and, if it exists and has constraints,
 * stores it in the tracker by id, adds it to a collection and passes that collection on, all under
 * one lock.
 */
package foreground;

import androidx.annotation.NonNull;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.foreground.a_2;

import androidx.work.impl.model.WorkSpec;

/**
 * A {@link Runnable} that adds a work spec with constraints to the specs tracked by the {@link a_2}.
 */
public final class TrackWorkRunnable implements Runnable {

    public final String workSpecId;
    public final WorkDatabase database;
    public final a_2 tracker;

    public TrackWorkRunnable(@NonNull a_2 tracker,
                      @NonNull WorkDatabase database,
                      @NonNull String workSpecId) {
        this.tracker = tracker;
        this.database = database;
        this.workSpecId = workSpecId;
    }

    @Override
    public void run() {
        // The database lookup runs on whichever thread executes this runnable, before and outside
        // the lock.
        WorkSpec workSpec =
                database.workSpecDao().getWorkSpec(workSpecId);
        if (workSpec != null && workSpec.hasConstraints()) {
            synchronized (tracker.f) {
                tracker.s.put(workSpecId, workSpec);
                tracker.u.add(workSpec);
                tracker.B.b(tracker.u);
            }
        }
    }
}
