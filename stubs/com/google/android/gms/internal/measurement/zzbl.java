// Stand-in for Google Analytics for Firebase's obfuscated measurement internal zzbl (not served here): the engine's command names; none are served here.
package com.google.android.gms.internal.measurement;

public enum zzbl {
    ;

    public Integer zzb() {
        return ordinal();
    }
}
