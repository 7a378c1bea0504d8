// Stand-in for Google Mobile Ads' obfuscated internal b80 (not served here): a request spec; in this app also bound to the progress layout, whose root view is d.
package com.google.android.gms.internal.ads;

import android.view.View;

public final class b80 {
    public final Object d;

    public b80(qd1 config, id1 info, Object extra) {
        this.d = null;
    }

    private b80(View root) {
        this.d = root;
    }

    /** Binds the progress layout rooted at the given view (a LinearLayout). */
    public static b80 b(View root) {
        return new b80(root);
    }
}
