// Stand-in for guava's obfuscated ListenableFuture (concurrent.l): a future that runs listeners when it completes.
package com.google.common.util.concurrent;

public interface l_2<V> extends ListenableFuture<V> {
}
