package com.renrilin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper while background work (downloads, loopback server answers) comes in. */
public final class MainLooper {
    /**
     * Only static helpers; no instances.
     */
    private MainLooper() {
    }

    /** Idles the main looper until {@code done} holds, for at most ten seconds; fails if it never does. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 1000 rounds of 10 ms give the ten seconds; each idle runs what background threads
        // posted.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }
}
