// Stand-in for Google Mobile Ads' obfuscated internal yq (not served here): a media item's local configuration.
package com.google.android.gms.internal.ads;

import android.net.Uri;

import java.util.List;

public final class yq {
    public yq(Uri uri, List<?> streamKeys, zzfwu<?> subtitles) {
    }
}
