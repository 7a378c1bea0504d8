// Stand-in for Google Mobile Ads' obfuscated internal zzfwu (not served here): an immutable list; only the empty one is made.
package com.google.android.gms.internal.ads;

import java.util.AbstractList;

public final class zzfwu<E> extends AbstractList<E> {
    private static final zzfwu<Object> EMPTY = new zzfwu<>();

    private zzfwu() {
    }

    @SuppressWarnings("unchecked")
    public static <E> zzfwu<E> zzl() {
        return (zzfwu<E>) EMPTY;
    }

    @Override
    public E get(int index) {
        throw new IndexOutOfBoundsException("Index: " + index + ", size: 0");
    }

    @Override
    public int size() {
        return 0;
    }
}
