// Stand-in for Google Mobile Ads' obfuscated internal w20 (not served here): the query-info loader; no query is ever made here.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Bundle;

public class w20 {
    public static void o(Context context, String adUnitId, Bundle extras, gc_2 callback) {
    }
}
