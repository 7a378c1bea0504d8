package guard;

/** Runs a section of work while holding the guard's lock (e.g. a database transaction). */
public interface LockGuard {
    /**
     * Returns whatever the section returned, as it ran under the lock.
     */
    Object runLocked(Section section);

    /** The work run under the lock; its result is returned by {@link #runLocked}. */
    interface Section {
        Object execute();
    }
}
