package upload;

/** An event kept in the event store until it is uploaded; identified by its row id. */
public final class PersistedEvent {
    public final long id;

    public PersistedEvent(long id) {
        this.id = id;
    }
}
