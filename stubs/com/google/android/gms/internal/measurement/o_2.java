// Stand-in for Google Analytics for Firebase's obfuscated measurement internal o_2 (not served here): a value of the measurement script engine; k is the undefined value.
package com.google.android.gms.internal.measurement;

public interface o_2 {
    o_2 k = new o_2() {
    };
}
