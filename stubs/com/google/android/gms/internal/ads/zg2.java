// Stand-in for Google Mobile Ads' obfuscated internal zg2 (not served here): a media period id: period uid (a), ad group (b), ad index in group (c), next ad group (e).
package com.google.android.gms.internal.ads;

public final class zg2 {
    public Object a;
    public int b;
    public int c;
    public int e;
}
