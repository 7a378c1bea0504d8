/*
 * Wraps a component's creation in an Android trace section named after it: a(container) opens the
 * section, delegates to the wrapped component's f.a(container), and returns that result.
 */
package app.tracing;

import android.os.Trace;

import ma.c_2;
import ma.d_2;
import ma.f_2;

public final class TracingComponentFactory implements f_2 {
    public final c_2 component;
    public final String traceName;

    public TracingComponentFactory(String traceName, c_2 component) {
        this.traceName = traceName;
        this.component = component;
    }

    @Override
    public final Object a(d_2 container) {
        String name = this.traceName;
        c_2 wrapped = this.component;
        try {
            Trace.beginSection(name);
            return wrapped.f.a(container);
        } finally {
            Trace.endSection();
        }
    }
}
