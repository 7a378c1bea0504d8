// Stand-in for Google Mobile Ads' obfuscated internal t92 (not served here): a provider in the SDK's dependency graph; arbitrary graph nodes are cast to it.
package com.google.android.gms.internal.ads;

public interface t92 {
}
