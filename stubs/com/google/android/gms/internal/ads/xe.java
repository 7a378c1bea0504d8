// Stand-in for Google Mobile Ads' obfuscated internal xe (not served here): parcel helpers for the SDK's binder calls.
package com.google.android.gms.internal.ads;

import android.os.Parcel;

public final class xe {
    private xe() {
    }

    /** Recycles the parcel. */
    public static void b(Parcel parcel) {
        parcel.recycle();
    }
}
