// Stand-in for Google Mobile Ads' obfuscated internal vh0 (not served here): a timeline.
package com.google.android.gms.internal.ads;

public abstract class vh0 {
    /** Index of the period with the given uid, or -1. */
    public abstract int a(Object uid);

    /** Fills and returns the period at the index. */
    public abstract cg0 d(int index, cg0 period, boolean setIds);

    /** Uid of the period at the index. */
    public abstract Object f(int index);

    /** Whether the timeline is empty. */
    public abstract boolean o();
}
