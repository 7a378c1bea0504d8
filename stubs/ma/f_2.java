// Stand-in for Firebase's obfuscated ComponentFactory (ma.f): a = create(container).
package ma;

public interface f_2<T> {
    T a(d_2 container);
}
