// Stand-in for Google Analytics for Firebase's obfuscated measurement internal a0_2 (not served here): a command handler group.
package com.google.android.gms.internal.measurement;

public final class a0_2 extends v_2 {
    public a0_2() {
    }
}
