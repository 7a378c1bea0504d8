package com.adsdk;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

/** Shared helpers of the ad views: the ad request, dp sizes and the ad log. */
public class AdManager {
    public static final DisplayHelper displayHelper = new DisplayHelper();

    /** Writes an ad/messaging event to the debug log. */
    public static void log(String message) {
        Log.d("AdManager", String.valueOf(message));
    }

    /** The request every banner, native and full-screen ad is loaded with. */
    public AdRequest buildRequest() {
        return new AdRequest.Builder().build();
    }

    /** Converts dp sizes of the ad layouts to pixels. */
    public static final class DisplayHelper {
        public int dpToPx(Context context, float dp) {
            return Math.round(dp * context.getResources().getDisplayMetrics().density);
        }
    }
}
