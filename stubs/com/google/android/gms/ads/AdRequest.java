// Stand-in for Google Mobile Ads' AdRequest (not served here): an empty request; nothing serves it.
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
