// Stand-in for Google Mobile Ads' obfuscated internal zzfwx (not served here): an immutable map.
package com.google.android.gms.internal.ads;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class zzfwx<K, V> extends AbstractMap<K, V> {
    private final Map<K, V> entries;

    zzfwx(Map<K, V> entries) {
        this.entries = Collections.unmodifiableMap(new LinkedHashMap<>(entries));
    }

    public static <K, V> zzfwx<K, V> zzd() {
        return new zzfwx<>(Collections.<K, V>emptyMap());
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        return entries.entrySet();
    }
}
