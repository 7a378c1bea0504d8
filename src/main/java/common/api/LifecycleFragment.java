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
    public final Map lifecycleCallbacks = Collections.synchronizedMap(new s.a_2<String, LifecycleCallback>());
    public int lifecycleState = 0;

    static {
        new WeakHashMap<>();
    }

    @Override
    public final void X(final int requestCode, final int resultCode, final Intent intent) {
        super.X(requestCode, resultCode, intent);

        for(final LifecycleCallback callback : (Collection<LifecycleCallback>) this.lifecycleCallbacks.values()) {
            callback.b(requestCode, resultCode, intent);
        }

    }

    @Override
    public final void Z(final Bundle savedInstanceState) {
        super.Z(savedInstanceState);
        this.lifecycleState = 1;

        this.savedState = savedInstanceState;
        for(Map.Entry<String, LifecycleCallback> entry : (Set<Map.Entry<String, LifecycleCallback>>) this.lifecycleCallbacks.entrySet()) {
            entry.getValue().c(savedInstanceState != null ? savedInstanceState.getBundle(entry.getKey()) : null);
        }
    }

    @Override
    public final void t(final String prefix, final FileDescriptor fileDescriptor, final PrintWriter writer, final String[] args) {
        super.t(prefix, fileDescriptor, writer, args);

        for(final LifecycleCallback callback : (Collection<LifecycleCallback>) this.lifecycleCallbacks.values()) {
            Objects.requireNonNull(callback);
        }

    }

    @Override
    public final void c0() {
        W = true;
        lifecycleState = 5;

        for(LifecycleCallback callback : (Collection<LifecycleCallback>) this.lifecycleCallbacks.values()) {
            Objects.requireNonNull(callback);
        }
    }

    @Override
    public final void j0(final Bundle bundle) {
        for(Map.Entry<String, LifecycleCallback> entry : (Set<Map.Entry<String, LifecycleCallback>>) this.lifecycleCallbacks.entrySet()) {
            final Bundle callbackState = new Bundle();
            final LifecycleCallback callback = entry.getValue();
            callback.e(callbackState);
            bundle.putBundle(entry.getKey(), callbackState);
        }

    }

    @Override
    public final void k0() {
        W = true;
        lifecycleState = 2;

        for(LifecycleCallback callback : (Collection<LifecycleCallback>) this.lifecycleCallbacks.values()) {
            callback.f();
        }
    }

    @Override
    public final void i0() {
        W = true;
        lifecycleState = 3;

        for(LifecycleCallback callback : (Collection<LifecycleCallback>) this.lifecycleCallbacks.values()) {
            callback.d();
        }

    }

    @Override
    public final Activity n() {
        return this.w();
    }

    @Override
    public final void l0() {
        W = true;
        lifecycleState = 4;

        for(LifecycleCallback callback : (Collection<LifecycleCallback>) this.lifecycleCallbacks.values()) {
            callback.g();
        }
    }
}
