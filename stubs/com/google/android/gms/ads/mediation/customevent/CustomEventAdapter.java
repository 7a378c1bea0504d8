// Stand-in for Google Mobile Ads' CustomEventAdapter (not served here): mediation adapter type only; nothing mediates.
package com.google.android.gms.ads.mediation.customevent;

public final class CustomEventAdapter {
}
