/*
 * Receives completion, errors and values from InnerQueuedObserver instances, and exposes drain to
 * process them.
 */
package observer;

import io.reactivex.internal.observers.InnerQueuedObserver;

public interface InnerQueueDrainer<T> {
    void innerComplete(InnerQueuedObserver<T> inner);

    void innerError(InnerQueuedObserver<T> inner, Throwable e);

    void innerNext(InnerQueuedObserver<T> inner, T value);

    void drain();
}
