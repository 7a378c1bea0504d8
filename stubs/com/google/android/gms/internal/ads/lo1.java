// Stand-in for Google Mobile Ads' obfuscated internal lo1 (not served here): an immutable-map builder.
package com.google.android.gms.internal.ads;

import java.util.LinkedHashMap;
import java.util.Map;

public final class lo1<K, V> {
    private final Map<K, V> entries = new LinkedHashMap<>();

    public lo1<K, V> a(K key, V value) {
        entries.put(key, value);
        return this;
    }

    public zzfwx<K, V> b() {
        return new zzfwx<>(entries);
    }
}
