// Stand-in for Google Analytics for Firebase's obfuscated measurement internal d0_2 (not served here): the default command handler.
package com.google.android.gms.internal.measurement;

public final class d0_2 extends v_2 {
    public d0_2() {
    }
}
