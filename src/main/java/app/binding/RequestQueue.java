/*
 * Feeds requests to one cache dispatcher and four network dispatchers, which share two priority
 * queues, a cache, a network object and a delivery object. The (cache, network) constructor builds
 * that state, start launches the dispatchers, and addRequest records each request and places it on
 * the cache queue. The view constructor fills the same fields with views instead, so only the
 * other form can be started or given requests.
 */
package app.binding;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.internal.ads.a9_2;
import com.google.android.gms.internal.ads.b9_2;
import com.google.android.gms.internal.ads.e9_2;
import com.google.android.gms.internal.ads.f22;
import com.google.android.gms.internal.ads.f9_2;
import com.google.android.gms.internal.ads.t8_2;
import com.google.android.gms.internal.ads.v8_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public final class RequestQueue {

    public final Object sequenceNumber;
    public final Object cacheQueue;
    public final Object networkQueue;
    public final Object cache;
    public final Object currentRequests;
    public final Object network;
    public final Object networkDispatchers;
    public Object cacheDispatcher;
    public final Object waitingRequests;
    public final Object finishedListeners;
    public final Object delivery;

    /**
     * Links the request to this queue and adds it to currentRequests while holding that set's
     * lock. It then stamps the request with the next counter value, 1 for the first request, and
     * enqueues it. The finished listeners are invoked on every add, before the request is
     * enqueued.
     */
    public final e9_2 addRequest(e9_2 request) {
        request.u = this;
        synchronized (((Set) this.currentRequests)) {
            ((Set) this.currentRequests).add(request);
        }
        request.s = ((AtomicInteger) this.sequenceNumber).incrementAndGet();
        request.f("add-to-queue");
        notifyRequestFinished();
        ((PriorityBlockingQueue) this.cacheQueue).add(request);
        return request;
    }

    /**
     * Safe to call again: any running dispatchers get their f field set and are interrupted before
     * replacements are built. Both loops rely on networkDispatchers having four slots, as the
     * (cache, network) constructor creates.
     */
    public final void start() {
        // Stop any dispatchers that are already running
        v8_2 oldCacheDispatcher = (v8_2) this.cacheDispatcher;
        if (oldCacheDispatcher != null) {
            oldCacheDispatcher.f = true;
            oldCacheDispatcher.interrupt();
        }
        b9_2[] dispatchers = (b9_2[]) this.networkDispatchers;
        for (int i = 0; i < 4; i++) {
            b9_2 dispatcher = dispatchers[i];
            if (dispatcher != null) {
                dispatcher.f = true;
                dispatcher.interrupt();
            }
        }
        PriorityBlockingQueue priorityBlockingQueue = (PriorityBlockingQueue) this.cacheQueue;
        PriorityBlockingQueue priorityBlockingQueue2 = (PriorityBlockingQueue) this.networkQueue;
        t8_2 requestCache = (t8_2) this.cache;
        f22 responseDelivery = (f22) this.delivery;
        // The cache dispatcher receives both queues, while each network dispatcher below gets only
        // the network queue. All five share the same cache and delivery.
        v8_2 newCacheDispatcher = new v8_2(priorityBlockingQueue, priorityBlockingQueue2, requestCache, responseDelivery);
        this.cacheDispatcher = newCacheDispatcher;
        newCacheDispatcher.start();
        for (int i2 = 0; i2 < 4; i2++) {
            PriorityBlockingQueue priorityBlockingQueue3 = (PriorityBlockingQueue) this.networkQueue;
            a9_2 requestNetwork = (a9_2) this.network;
            t8_2 dispatcherCache = (t8_2) this.cache;
            f22 dispatcherDelivery = (f22) this.delivery;
            b9_2 networkDispatcher = new b9_2(priorityBlockingQueue3, requestNetwork, dispatcherCache, dispatcherDelivery);
            ((b9_2[]) this.networkDispatchers)[i2] = networkDispatcher;
            networkDispatcher.start();
        }
    }

    public RequestQueue(LinearLayout linearLayout, ImageView imageView, ImageView imageView2,
                        ImageView imageView3, LinearLayout linearLayout2, RelativeLayout relativeLayout,
                        RelativeLayout relativeLayout2, TextView textView, TextView textView2,
                        TextView textView3, TextView textView4) {
        this.sequenceNumber = linearLayout;
        this.cacheQueue = imageView;
        this.networkQueue = imageView2;
        this.cache = imageView3;
        this.currentRequests = linearLayout2;
        this.network = relativeLayout;
        this.networkDispatchers = relativeLayout2;
        this.cacheDispatcher = textView;
        this.waitingRequests = textView2;
        this.finishedListeners = textView3;
        this.delivery = textView4;
    }

    /**
     * The delivery object is given a Handler on the main looper. currentRequests and
     * finishedListeners start empty, and cacheDispatcher stays null until start runs.
     */
    public RequestQueue(t8_2 requestCache, a9_2 requestNetwork) {
        f22 responseDelivery = new f22(new Handler(Looper.getMainLooper()));
        this.sequenceNumber = new AtomicInteger();
        this.currentRequests = new HashSet();
        this.cacheQueue = new PriorityBlockingQueue();
        this.networkQueue = new PriorityBlockingQueue();
        this.waitingRequests = new ArrayList();
        this.finishedListeners = new ArrayList();
        this.cache = requestCache;
        this.network = requestNetwork;
        this.networkDispatchers = new b9_2[4];
        this.delivery = responseDelivery;
    }

    /**
     * Holds the listener list's lock while calling zza on each listener in insertion order, so
     * concurrent changes to the list wait. A listener that throws stops the remaining ones from
     * being called.
     */
    public final void notifyRequestFinished() {
        synchronized (((List) this.finishedListeners)) {
            for (f9_2 listener : (List<f9_2>) ((List) this.finishedListeners)) {
                listener.zza();
            }
        }
    }
}
