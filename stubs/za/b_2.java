// Stand-in for a Firebase obfuscated holder of a deferred component (za.b): b = the instance once provided.
package za;

import java.util.concurrent.atomic.AtomicReference;

public class b_2 {
    public final AtomicReference<la.a_2> b = new AtomicReference<>();
}
