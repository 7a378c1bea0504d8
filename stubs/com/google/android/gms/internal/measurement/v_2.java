// Stand-in for Google Analytics for Firebase's obfuscated measurement internal v_2 (not served here): a command handler: the commands it serves (a) and their evaluation; none are implemented here.
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.List;

public class v_2 {
    public final List<zzbl> a = new ArrayList<>();

    /** Evaluates the named command in the scope (app.binding.ExecutionScope in the callers). */
    public o_2 a(String name, Object scope, List<o_2> args) {
        throw new UnsupportedOperationException("Command not implemented: " + name);
    }
}
