// Stand-in for work-runtime's obfuscated SystemForegroundDispatcher (foreground.a): the tracked-spec state the app's TrackWorkRunnable updates: f = lock, s = specs by id, u = tracked specs, B = constraints tracker (b = replace).
package androidx.work.impl.foreground;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class a_2 {
    public final Object f = new Object();
    public final Map<String, Object> s = new HashMap<>();
    public final Set<Object> u = new HashSet<>();
    /**
     * The default B ignores the specs, unlike work-runtime's constraints tracker, which starts
     * tracking them.
     */
    public Tracker B = specs -> { };

    public interface Tracker {
        void b(Iterable<?> specs);
    }
}
