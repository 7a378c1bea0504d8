// Stand-in for Google Mobile Ads' obfuscated internal oc0 (not served here): a player.
package com.google.android.gms.internal.ads;

public interface oc0 {
    /** Whether an ad is playing. */
    boolean q();

    /** Current ad group index. */
    int b();

    /** Current ad index in the group. */
    int c();

    /** Current position. */
    long i();

    /** Current timeline. */
    vh0 j();

    /** Current period index. */
    int zze();
}
