// Stand-in for Firebase's obfuscated Deferred (rb.a): only its DeferredHandler (a_3, b = handle the provider) is named.
package rb;

public interface a_2 {
    interface a_3 {
        void b(b_2 provider);
    }
}
