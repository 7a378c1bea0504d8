package deferred;

/** Supplies a value when asked (it may be made on first use). */
public interface ValueProvider<T> {
    T get();
}
