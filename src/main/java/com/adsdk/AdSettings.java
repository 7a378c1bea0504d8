package com.adsdk;

/** Switches for the ad setup. */
public final class AdSettings {
    /** When true the remote config is not read: every remote value is "", so ads stay off. */
    public static boolean isRemoteDisabled = false;

    private AdSettings() {
    }
}
