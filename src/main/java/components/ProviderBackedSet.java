package components;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A set filled from providers. Until it is resolved, {@link #providers} collects the providers of
 * its values; once {@link #resolved} holds the values, new values go there directly. Guard both with this object.
 */
public final class ProviderBackedSet<T> {
    public final Set<Object> providers = Collections.newSetFromMap(new ConcurrentHashMap<>());
    public volatile Set<T> resolved;
}
