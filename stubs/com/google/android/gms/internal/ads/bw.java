// Stand-in for Google Mobile Ads' obfuscated internal bw (not served here): a media item.
package com.google.android.gms.internal.ads;

public final class bw {
    public bw(String mediaId, li clipping, yq local, qo metadata, m00 live, ws request) {
    }
}
