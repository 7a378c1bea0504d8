// Stand-in for lifecycle-runtime-ktx's obfuscated DispatchQueue (lifecycle.d), used by the app's PausingDispatcher copy (androidx.lifecycle.u_2): a = canRun (nothing pauses it here), c = enqueue the runnable and drain the queue in order.
package androidx.lifecycle;

import java.util.ArrayDeque;

public final class d_2 {
    private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    private boolean draining;

    public boolean a() {
        return true;
    }

    public void c(Runnable runnable) {
        queue.add(runnable);
        if (draining) return;
        draining = true;
        try {
            while (!queue.isEmpty()) queue.poll().run();
        } finally {
            draining = false;
        }
    }
}
