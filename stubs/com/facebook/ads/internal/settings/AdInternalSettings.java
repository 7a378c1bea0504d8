// Stand-in for Facebook Audience Network's AdInternalSettings (not served here): test mode switch with no effect.
package com.facebook.ads.internal.settings;

public final class AdInternalSettings {
    private AdInternalSettings() {
    }

    public static void setTestMode(boolean testMode) {
    }
}
