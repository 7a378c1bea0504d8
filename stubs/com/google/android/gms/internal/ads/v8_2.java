// Stand-in for Google Mobile Ads' obfuscated internal v8_2 (not served here): a dispatcher thread; set f to quit. It serves nothing and ends at once.
package com.google.android.gms.internal.ads;

import java.util.concurrent.BlockingQueue;

public final class v8_2 extends Thread {
    public volatile boolean f;

    public v8_2(BlockingQueue<e9_2> queue, BlockingQueue<e9_2> networkQueue, t8_2 cache, f22 delivery) {
    }
}
