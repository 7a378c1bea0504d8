package observer;

import callback.EventConsumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import io.reactivex.Observer;

/**
 * A {@link Observer} that hands every event, together with its current
 * {@link Disposable}, to an {@link EventConsumer}.
 */
public final class CallbackObserver<T> implements Observer<T> {

    // region Fields

    public final EventConsumer<T> consumer;
    public Disposable disposable;

    // endregion

    // region Constructors

    public CallbackObserver(EventConsumer<T> consumer) {
        this.consumer = consumer;
    }


    // endregion

    // region Observer overrides

    @Override
    public final void onComplete() {
        // Every event passes the stored disposable, which is null if an event arrives before
        // onSubscribe.
        consumer.complete(disposable);
    }

    @Override
    public final void onError(Throwable e) {
        consumer.error(e,disposable);
    }

    @Override
    public final void onNext(T value) {
        consumer.next(value,disposable);
    }

    @Override
    public final void onSubscribe(Disposable d) {
        // validate fails when a disposable is already set and disposes the new one, so the
        // consumer is told only of the first subscription.
        if (DisposableHelper.validate(
                this.disposable, d)) {
            this.disposable = d;

            consumer.subscribe(d);
        }
    }

    // endregion
}
