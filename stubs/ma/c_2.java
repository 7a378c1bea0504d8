// Stand-in for Firebase's obfuscated Component (ma.c): a = name, b = provided interfaces, c = dependencies, d = instantiation, e = type, f = factory, g = published events.
package ma;

import java.util.Set;

public class c_2<T> {
    public final String a;
    public final Set<Object> b;
    public final Set<Object> c;
    public final int d;
    public final int e;
    public final f_2<T> f;
    public final Set<Class<?>> g;

    public c_2(String name, Set<Object> providedInterfaces, Set<Object> dependencies, int instantiation, int type,
               f_2<T> factory, Set<Class<?>> publishedEvents) {
        this.a = name;
        this.b = providedInterfaces;
        this.c = dependencies;
        this.d = instantiation;
        this.e = type;
        this.f = factory;
        this.g = publishedEvents;
    }
}
