package relays;

import callbacks.BundleCallback;

/** Passes saved-state calls on to the callback it wraps. */
public final class BundleRelay {
    public final BundleCallback delegate;

    public BundleRelay(BundleCallback delegate) {
        this.delegate = delegate;
    }
}
