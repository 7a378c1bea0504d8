// Stand-in for Google Analytics for Firebase's obfuscated measurement internal u_2 (not served here): a command handler group.
package com.google.android.gms.internal.measurement;

public final class u_2 extends v_2 {
    public u_2(int kind) {
    }
}
