package tasks;

import com.evvario.bridge.AndroidPluginClass;

/** Unity plug-in calls that must run on the main thread. */
public final class MainThreadActions {
    public static final Runnable saveTheme = AndroidPluginClass::saveThemeNow;
    public static final Runnable showAdBanner = AndroidPluginClass::showAdBannerNow;

    private MainThreadActions() {
    }
}
