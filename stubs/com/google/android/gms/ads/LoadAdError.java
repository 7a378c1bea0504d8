// Stand-in for Google Mobile Ads' LoadAdError (not served here): the error every ad load ends with.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
