package store;

import upload.PersistedEvent;

/** Where events wait for upload. */
public interface EventStore {
    /** Removes the events that were uploaded. */
    void recordSuccess(Iterable<PersistedEvent> events);

    /** A query step run against the store's database. */
    interface QueryFunction {
        Object apply(Object value);
    }
}
