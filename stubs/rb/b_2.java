// Stand-in for Firebase's obfuscated Provider (rb.b): get = the provided instance.
package rb;

public interface b_2 {
    Object get();
}
