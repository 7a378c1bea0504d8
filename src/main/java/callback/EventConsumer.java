package callback;

import io.reactivex.disposables.Disposable;

/** Receives a stream's events, each with the stream's current {@link Disposable}. */
public interface EventConsumer<T> {
    void subscribe(Disposable disposable);

    void next(T value, Disposable disposable);

    void error(Throwable error, Disposable disposable);

    void complete(Disposable disposable);
}
