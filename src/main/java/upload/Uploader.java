package upload;

import store.EventStore;

/** Uploads the events of its store; uploaded events are recorded as such in the store. */
public final class Uploader {
    public final EventStore eventStore;

    public Uploader(EventStore eventStore) {
        this.eventStore = eventStore;
    }
}
