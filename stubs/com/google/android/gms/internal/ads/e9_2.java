// Stand-in for Google Mobile Ads' obfuscated internal e9_2 (not served here): a queued request: its queue (u), sequence number (s) and debug markers.
package com.google.android.gms.internal.ads;

public class e9_2 {
    public Object u;
    public int s;

    public void f(String marker) {
    }
}
