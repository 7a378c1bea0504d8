// Stand-in for Firebase's obfuscated delegating scheduled future h_2 (not served here): holds its completer type (b_2).
package com.google.firebase.concurrent;

public final class h_2 {
    private h_2() {
    }

    /** Completes the future with a value (b) or a failure (a). */
    public interface b_2<V> {
        void a(Throwable failure);

        void b(V value);
    }
}
