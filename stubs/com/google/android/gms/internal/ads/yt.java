// Stand-in for Google Mobile Ads' obfuscated internal yt (not served here): the mediation adapter creator.
package com.google.android.gms.internal.ads;

public final class yt {
}
