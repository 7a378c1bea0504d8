// Stand-in for Facebook Audience Network's AdSettings (not served here): test-ad settings with no effect, as no ad ever fills.
package com.facebook.ads;

public final class AdSettings {
    private AdSettings() {
    }

    public static void setTestAdType(TestAdType testAdType) {
    }

    public enum TestAdType {
        DEFAULT;

        public String getAdTypeString() {
            return name();
        }
    }
}
