// Stand-in for Google Analytics for Firebase's obfuscated measurement internal x (not served here): a command handler group.
package com.google.android.gms.internal.measurement;

public final class x extends v_2 {
    public x() {
    }
}
