// Stand-in for Google Analytics for Firebase's obfuscated measurement internal w_2 (not served here): a command handler group.
package com.google.android.gms.internal.measurement;

public final class w_2 extends v_2 {
    public w_2(int kind) {
    }
}
