// Stand-in for Google Mobile Ads' obfuscated internal b9_2 (not served here): a dispatcher thread; set f to quit. It serves nothing and ends at once.
package com.google.android.gms.internal.ads;

import java.util.concurrent.BlockingQueue;

public final class b9_2 extends Thread {
    public volatile boolean f;

    public b9_2(BlockingQueue<e9_2> queue, a9_2 network, t8_2 cache, f22 delivery) {
    }
}
