/*
 * Reacts to a theme bundle download starting by telling each open screen to mark that theme as
 * downloading. The downloader supplies the theme and its source tag, and the bundle name comes
 * from the theme.
 */
package listeners;

import com.renrilin.RenriLinMyApplication;
import com.renrilin.mainactivities.RenriLinHomeActivity;
import com.renrilin.mainactivities.RenriLinReadyToShareActivity;
import com.renrilin.model.RenriLinThemesInfoDataBean;
import com.renrilin.network.ThemeDownloader;

import downloadevents.DownloadStartListener;

/** When a theme's bundle download starts, the open screens show the theme as downloading. */
public final class ThemeBundleStartListener implements DownloadStartListener {
    public final ThemeDownloader downloader;

    public ThemeBundleStartListener(ThemeDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public void onStart() {
        RenriLinThemesInfoDataBean theme = downloader.theme;
        // Either screen is null when it isn't open, so each is checked on its own, and a missing
        // home screen doesn't stop the share screen from being told.
        RenriLinHomeActivity homeActivity = RenriLinMyApplication.homeActivity;
        if (homeActivity != null) {
            homeActivity.markThemeDownloading(theme, downloader.sourceTag, theme.getThemeBundleName());
        }
        RenriLinReadyToShareActivity readyToShareActivity = RenriLinMyApplication.readyToShareActivity;
        if (readyToShareActivity != null) {
            readyToShareActivity.markThemeDownloading(theme, theme.getThemeBundleName());
        }
    }
}
