package callbacks;

import com.downloader.Progress;
import com.renrilin.RenriLinMyApplication;
import com.renrilin.mainactivities.RenriLinHomeActivity;
import com.renrilin.mainactivities.RenriLinPostSeeAllActivity;
import com.renrilin.mainactivities.RenriLinReadyToShareActivity;
import com.renrilin.mainactivities.RenriLinStorySeeAllActivity;
import com.renrilin.mainactivities.RenriLinUnityPlayerActivity;
import com.renrilin.model.RenriLinThemesInfoDataBean;
import com.renrilin.network.ThemeDownloader;

import downloadevents.DownloadProgressListener;

/**
 * Progress of the last stage (the sound) of a theme download ({@code target} is the ThemeDownloader):
 * the open screens show the theme's overall percentage. With two stages the bundle took the first half,
 * so the sound fills the second.
 */
public final class CallbackDispatcher implements DownloadProgressListener {
    public final Object target;
    public final int kind;

    public CallbackDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onProgress(Progress progress) {
        ThemeDownloader downloader = (ThemeDownloader) target;
        int stages = Math.max(1, downloader.downloadStage);
        int stagePercent = (int) (progress.currentBytes * 100 / progress.totalBytes);
        int percentage = ((stages - 1) * 100 + stagePercent) / stages;
        showProgress(downloader, percentage);
    }

    /** Shows a theme download's overall percentage on every open screen that lists the theme. */
    public static void showProgress(ThemeDownloader downloader, int percentage) {
        RenriLinThemesInfoDataBean theme = downloader.theme;
        String bundleName = theme.getThemeBundleName();

        RenriLinHomeActivity home = RenriLinMyApplication.homeActivity;
        if (home != null) {
            home.updateDownloadProgress(theme, downloader.sourceTag, bundleName, percentage);
        }
        RenriLinReadyToShareActivity readyToShare = RenriLinMyApplication.readyToShareActivity;
        if (readyToShare != null) {
            readyToShare.showThemeProgress(theme, bundleName, percentage);
        }
        RenriLinStorySeeAllActivity storySeeAll = RenriLinMyApplication.storySeeAllActivity;
        if (storySeeAll != null) {
            storySeeAll.updateDownloadProgress(theme, downloader.sourceTag, bundleName, percentage);
        }
        RenriLinPostSeeAllActivity postSeeAll = RenriLinMyApplication.postSeeAllActivity;
        if (postSeeAll != null) {
            postSeeAll.updateDownloadProgress(theme, downloader.sourceTag, bundleName, percentage);
        }
        RenriLinUnityPlayerActivity unityPlayer = RenriLinMyApplication.unityPlayerActivity;
        if (unityPlayer != null) {
            unityPlayer.notifyThemeFragmentsProgress(theme, downloader.sourceTag, bundleName, percentage);
        }
    }
}
