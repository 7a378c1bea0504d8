package deferred;

/** A value that may become available later; its handler is told with a provider of it. */
public interface DeferredValue<T> {
    interface Handler<T> {
        void handle(ValueProvider<T> provider);
    }
}
