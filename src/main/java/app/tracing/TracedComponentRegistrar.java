/*
 * Rebuilds the components of a ComponentRegistrar so that each one whose string field a is
 * non-null gets a TracingComponentFactory as its sixth constructor argument, keeping every other
 * field and the list order. Components with a null a pass through unchanged.
 */
package app.tracing;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import ma.c_2;
import ma.g;

public final class TracedComponentRegistrar implements g {
    @Override
    public final List<c_2<?>> a(ComponentRegistrar componentRegistrar) {
        ArrayList arrayList = new ArrayList();
        for (c_2<?> component : componentRegistrar.getComponents()) {
            String str = component.a;
            if (str != null) {
                component = new c_2<>(str, component.b, component.c, component.d, component.e,
                        new TracingComponentFactory(str, component), component.g);
            }
            arrayList.add(component);
        }
        return arrayList;
    }
}
