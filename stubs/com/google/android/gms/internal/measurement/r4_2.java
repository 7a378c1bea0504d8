// Stand-in for Google Analytics for Firebase's obfuscated measurement internal r4_2 (not served here): argument checks.
package com.google.android.gms.internal.measurement;

public final class r4_2 {
    private r4_2() {
    }

    public static <T> T c(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
