/*
 * A support Fragment that relays its own lifecycle events to every LifecycleCallback held in a map
 * keyed by string, and records the stage it has reached in lifecycleState. onSaveInstanceState
 * gives each callback its own sub-bundle under its key. onCreate hands that same sub-bundle back
 * by key, so a key must stay the same across recreation for a callback to get its state back. n
 * exposes the hosting activity through f_2.
 */
package common.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;

public final class LifecycleFragment extends Fragment implements f_2 {
    public Bundle savedState;
    /**
     * Collections.synchronizedMap locks each single call. The loops below walk values() or
     * entrySet() views and do not hold the map's lock while they do so.
     */
    public final Map lifecycleCallbacks = Collections.synchronizedMap(new s.a_2<String, LifecycleCallback>());
    /**
     * Stays 0 until onCreate runs. After that it holds 1 created, 2 started, 3 resumed, 4 stopped
     * or 5 destroyed, set before the callbacks are told.
     */
    public int lifecycleState = 0;

    static {
        new WeakHashMap<>();
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        for(final LifecycleCallback callback : (Collection<LifecycleCallback>) this.lifecycleCallbacks.values()) {
            callback.onActivityResult(requestCode, resultCode, intent);
        }

    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.lifecycleState = 1;

        this.savedState = savedInstanceState;
        for(Map.Entry<String, LifecycleCallback> entry : (Set<Map.Entry<String, LifecycleCallback>>) this.lifecycleCallbacks.entrySet()) {
            // For a callback under key "k", this passes savedInstanceState.getBundle("k"). On a
            // first creation savedInstanceState is null, so every callback gets null.
            entry.getValue().onCreate(savedInstanceState != null ? savedInstanceState.getBundle(entry.getKey()) : null);
        }
    }

    @Override
    public final void dump(final String prefix, final FileDescriptor fileDescriptor, final PrintWriter writer, final String[] args) {
        super.dump(prefix, fileDescriptor, writer, args);

        for(final LifecycleCallback callback : (Collection<LifecycleCallback>) this.lifecycleCallbacks.values()) {
            // Only checks that each callback is non-null, which throws NullPointerException on a
            // null value. Nothing about the callbacks is written to the writer.
            Objects.requireNonNull(callback);
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        lifecycleState = 5;

        for(LifecycleCallback callback : (Collection<LifecycleCallback>) this.lifecycleCallbacks.values()) {
            Objects.requireNonNull(callback);
        }
    }

    @Override
    public final void onSaveInstanceState(final Bundle bundle) {
        for(Map.Entry<String, LifecycleCallback> entry : (Set<Map.Entry<String, LifecycleCallback>>) this.lifecycleCallbacks.entrySet()) {
            // Each callback writes into a fresh Bundle, so two callbacks cannot overwrite each
            // other's entries even if they use the same inner names.
            final Bundle callbackState = new Bundle();
            final LifecycleCallback callback = entry.getValue();
            callback.onSaveInstanceState(callbackState);
            bundle.putBundle(entry.getKey(), callbackState);
        }

    }

    @Override
    public final void onStart() {
        super.onStart();
        lifecycleState = 2;

        for(LifecycleCallback callback : (Collection<LifecycleCallback>) this.lifecycleCallbacks.values()) {
            callback.onStart();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        lifecycleState = 3;

        for(LifecycleCallback callback : (Collection<LifecycleCallback>) this.lifecycleCallbacks.values()) {
            callback.onResume();
        }

    }

    @Override
    public final Activity n() {
        // getActivity returns null when the fragment is not attached, so callers of n can receive
        // null.
        return this.getActivity();
    }

    @Override
    public final void onStop() {
        super.onStop();
        lifecycleState = 4;

        for(LifecycleCallback callback : (Collection<LifecycleCallback>) this.lifecycleCallbacks.values()) {
            callback.onStop();
        }
    }
}
