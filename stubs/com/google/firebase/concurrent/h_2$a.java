// Stand-in for Firebase's obfuscated h_2$a (not served here; the name is the one the callers import): fails a future with the given error.
package com.google.firebase.concurrent;

public interface h_2$a {
    void a(Throwable failure);
}
