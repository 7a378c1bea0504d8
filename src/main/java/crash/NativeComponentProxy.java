package crash;

import java.util.concurrent.atomic.AtomicReference;

/** Stands for the crash reporter's native part until it becomes available. */
public final class NativeComponentProxy {
    /** The native component once it is available; null before. */
    public final AtomicReference<NativeComponent> availableComponent = new AtomicReference<>();
}
