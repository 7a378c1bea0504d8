// Stand-in for Google Analytics for Firebase's obfuscated measurement internal p_2 (not served here): a command call: its name (b) and arguments (c).
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.List;

public final class p_2 implements o_2 {
    public final String b;
    public final ArrayList<o_2> c;

    public p_2(String name, List<o_2> args) {
        this.b = name;
        this.c = new ArrayList<>(args);
    }
}
