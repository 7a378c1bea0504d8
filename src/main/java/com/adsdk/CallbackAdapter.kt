/*
 * Implements four callback interfaces in one class, and each method casts target to the type it
 * needs. An instance therefore works only for callbacks that match its target; any other target
 * throws ClassCastException.
 */
package com.adsdk

import android.database.Cursor
import com.google.android.gms.internal.ads.ns

/** Callback shared by several listener interfaces; each callback works on [target]. */
class CallbackAdapter(private val target: Any) : e7.l_2, a7.q.a_2, qa.b_2, rb.a_2.a_3 {

    override fun a(handler: qa.a_2) {
        val proxy = target as na.a_2
        synchronized(proxy) {
            // The handler is recorded in proxy.c only while proxy.b is a qa.c_2, but it is always
            // passed to proxy.b.a.
            if (proxy.b is qa.c_2) {
                proxy.c.add(handler)
            }
            proxy.b.a(handler)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(o: Any?): Any? {
        val metadataById = target as MutableMap<Long, MutableSet<a7.q.b_2>>
        val cursor = o as Cursor
        // Groups rows by the long in column 0, creating a set the first time an id appears, and
        // adds a pair built from columns 1 and 2.
        while (cursor.moveToNext()) {
            val id = cursor.getLong(0)
            var set = metadataById[id]
            if (set == null) {
                set = HashSet()
                metadataById[id] = set
            }
            set.add(a7.q.b_2(cursor.getString(1), cursor.getString(2)))
        }
        return null
    }

    override fun b(provider: rb.b_2) {
        (target as za.b_2).b.set(provider.get() as la.a_2)
    }

    override fun c(rewardItem: ns) {
        val manager = target as RewardedAdManager
        manager.rewarded = true
    }
}
