// Stand-in for Google Mobile Ads' obfuscated internal f22 (not served here): a response delivery on a handler's thread.
package com.google.android.gms.internal.ads;

import android.os.Handler;

public final class f22 {
    public f22(Handler handler) {
    }
}
