/*
 * Downloads theme files and then refreshes whichever screens are open, found through static
 * activity fields on RenriLinMyApplication. startThemeDownload checks which of a theme's bundle
 * and sound are on disk, fetching the bundle if missing, or else calling downloadThemeSound when
 * only the sound is missing; downloadThemeSound relies on the theme and source tag that call
 * stored. prepareHighlightAssets queues missing highlight files in three parallel lists, and
 * downloadNextAsset fetches them one at a time from the last index down to 0, refreshing highlight
 * rows after the final file or any failure. The static otherDownloadActive flag, shared by all
 * instances, marks a highlight chain in progress.
 */
package com.renrilin.network;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.highlight.ui.HighlightItemAdapter;
import app.highlight.ui.HighlightThemeAdapter;
import callbacks.CallbackDispatcher;
import app.clicks.MiscUtils;
import common.ThemeBundleProgressListener;
import app.caption.callbacks.MultiEventDispatcher;
import downloadevents.DownloadCallback;
import downloadevents.DownloadError;
import downloadrequest.DownloadParams;
import downloadrequest.DownloadTask;
import app.explore.ExploreFragment;
import app.explore.PostHomeFragment;
import app.explore.StoryHomeFragment;
import app.highlight.background.HighlightsFragment;
import app.theme.HomeAdapter;
import app.theme.HomeCategoryAdapter;
import listeners.ThemeBundleStartListener;
import app.storage.StorageHelper;
import app.utils.AppUtils;

import com.renrilin.RenriLinMyApplication;
import com.renrilin.highlight.activity.RenriLinHighlightSeeAllActivity;
import com.renrilin.mainactivities.RenriLinHomeActivity;
import com.renrilin.mainactivities.RenriLinPostSeeAllActivity;
import com.renrilin.mainactivities.RenriLinReadyToShareActivity;
import com.renrilin.mainactivities.RenriLinStorySeeAllActivity;
import com.renrilin.mainactivities.RenriLinUnityPlayerActivity;
import com.renrilin.model.RenriLinThemesInfoDataBean;
import com.google.gson.Gson;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import java.util.ArrayList;

public final class ThemeDownloader {

    /**
     * Theme of the latest startThemeDownload call; downloadThemeSound reads it, so it must be set
     * before that method runs.
     */
    public RenriLinThemesInfoDataBean theme;
    /**
     * Singleton repository whose loaded home data supplies the base URLs for bundles, sounds and
     * big thumbnails; the chains through homeData are dereferenced directly, so that data must be
     * loaded before any download here starts.
     */
    public final HomeThemeRepository dataProvider = HomeThemeRepository.getInstance();
    /**
     * Position in urls, storagePaths and fileNames of the highlight file being fetched; it starts
     * at the last entry and counts down, and reaching 0 marks the final file.
     */
    public int currentIndex;
    /**
     * Source label from startThemeDownload, passed back to each open screen when the sound
     * download ends.
     */
    public String sourceTag;
    public static boolean assetFlag = false, soundFlag = false, highlightFlag = false;
    /**
     * downloadStage is 0 until startThemeDownload finds a missing file, then 1 or 2; resumeIndex
     * and startIndex are reset to 0 for each highlight batch.
     */
    public int downloadStage, resumeIndex = 0, startIndex = 0;
    /**
     * Parallel lists filled by prepareHighlightAssets: entry i of each holds the URL, folder and
     * file name of one missing highlight file, so they must always be added to together.
     */
    public ArrayList<String> urls, storagePaths, fileNames;

    /**
     * Shared by every instance: true while a highlight chain still has files left, cleared when
     * the last file completes or any file fails; the re-download path in the completion handler
     * reads it to refuse a second chain.
     */
    public static boolean otherDownloadActive = false;
    public static boolean isDownloading = false;

    public void startThemeDownload(Context ctx, RenriLinThemesInfoDataBean themeData, String source) {
        this.theme = themeData;
        this.sourceTag = source;

        Gson gson = new Gson();
        gson.toJson(themeData);
        themeData.getSoundAssetFileName();
        themeData.getSoundAssetStoragePath();
        String countryCode = AppUtils.getCountryIso(ctx);
        final String soundPath;

        // Both branches build the same value: sound folder plus sound file name, or empty when the
        // theme names no sound file, which later means no sound is needed.
        if (countryCode != null && countryCode.equalsIgnoreCase("In")) {
            soundPath = (themeData.getSoundAssetFileName() != null && !themeData.getSoundAssetFileName().isEmpty())
                    ? themeData.getSoundAssetStoragePath() + themeData.getSoundAssetFileName()
                    : "";
        } else {
            soundPath = (themeData.getSoundAssetFileName() != null && !themeData.getSoundAssetFileName().isEmpty())
                    ? themeData.getSoundAssetStoragePath() + themeData.getSoundAssetFileName()
                    : "";
        }

        // Full local path of the theme bundle, used only for existence checks.
        final String bundlePath = themeData.getThemeAssetStoragePath() + themeData.getThemeBundle();

        // Stage 2 when the bundle and a required sound are both missing; nothing to do when the
        // bundle exists and the sound is not needed or already present; stage 1 for the rest.
        // Example: bundle on disk, sound named but absent, so the first test fails on the bundle,
        // the second fails on the sound, and the stage becomes 1.
        if (!MiscUtils.fileExists(bundlePath) && !soundPath.isEmpty() && !MiscUtils.fileExists(soundPath)) {
            downloadStage = 2;
        } else if (MiscUtils.fileExists(bundlePath) && (soundPath.isEmpty() || MiscUtils.fileExists(soundPath))) {
            // nothing to download
        } else {
            downloadStage = 1;
        }

        // Either stage starts with the bundle when it is missing; the sound is fetched here
        // directly only when the bundle is already present.
        if (downloadStage > 0) {
            if (!MiscUtils.fileExists(bundlePath)) {
                RenriLinThemesInfoDataBean currentItem = themeData;
                // Remote bundle URL is the repository's bundle base path followed by the bundle
                // file name; the file is saved under the same name in the theme's asset folder.
                final String url = dataProvider.homeData.getData().getThemesPath().getBundlePath() + currentItem.getThemeBundle();
                final String path = currentItem.getThemeAssetStoragePath();
                final String fileName = currentItem.getThemeBundle();
                DownloadParams p = new DownloadParams(url, path, fileName);
                DownloadTask downloadTask = new DownloadTask(p);
                // Nothing in this method fetches the sound after the bundle finishes; whatever
                // follows the bundle is left to the listeners built around this instance.
                downloadTask.startListener = new ThemeBundleStartListener(this);
                downloadTask.pauseListener = new EmptyPauseListener();
                downloadTask.progressListener = new ThemeBundleProgressListener(this);
                downloadTask.start(new ThemeUpdateListener(this));
            } else {
                downloadThemeSound(); // bundle exists, download sound
            }
        }
    }

    /**
     * Clears the batch state and rebuilds the three lists, so any earlier batch on this instance
     * is discarded.
     */
    public void prepareHighlightAssets(RenriLinThemesInfoDataBean themeItem, String source) {
        resumeIndex = 0;
        startIndex = 0;
        urls = new ArrayList<>();
        storagePaths = new ArrayList<>();
        fileNames = new ArrayList<>();

        StorageHelper storageManager = new StorageHelper();

        // Each of the four optional files is queued only when its folder is set and the file is
        // not already there; the background, frame and text-style URLs come from the theme's info
        // data, the icon URL from the big-thumbnail base path.
        if (themeItem.getHighlightBgStoragePath() != null &&
                !storageManager.fileExists(themeItem.getHighlightBgStoragePath(), themeItem.getHighlightBgName())) {
            storagePaths.add(themeItem.getHighlightBgStoragePath());
            fileNames.add(themeItem.getHighlightBgName());
            urls.add(themeItem.getThemeInfoData().getBg_image());
        }

        if (themeItem.getHighlightFrameStoragePath() != null &&
                !storageManager.fileExists(themeItem.getHighlightFrameStoragePath(), themeItem.getHighlightFrameName())) {
            storagePaths.add(themeItem.getHighlightFrameStoragePath());
            fileNames.add(themeItem.getHighlightFrameName());
            urls.add(themeItem.getThemeInfoData().getFrame());
        }

        if (themeItem.getHighlightTextStyleStoragePath() != null &&
                !storageManager.fileExists(themeItem.getHighlightTextStyleStoragePath(), themeItem.getHighlightTextStyleName())) {
            storagePaths.add(themeItem.getHighlightTextStyleStoragePath());
            fileNames.add(themeItem.getHighlightTextStyleName());
            urls.add(themeItem.getThemeInfoData().getText_style());
        }

        if (themeItem.getHighlightIconPath() != null &&
                !storageManager.fileExists(themeItem.getHighlightIconPath(), themeItem.getThumbBig())) {
            storagePaths.add(themeItem.getHighlightIconPath());
            fileNames.add(themeItem.getThumbBig());
            urls.add(dataProvider.homeData.getData().getThemesPath().getThumbBigPath() + themeItem.getThumbBig());
        }

        // Start at the last queued file. Example: background and icon missing gives two entries
        // and currentIndex 1, so the icon is fetched first and the background, at index 0, last.
        currentIndex = storagePaths.size() - 1;
        storagePaths.size();
        fileNames.size();

        String thumbSmall = themeItem.getThumbSmall();

        // With nothing queued, no download or screen refresh happens; the theme is simply flagged
        // as available offline.
        if (storagePaths.size() > 0) {
            downloadNextAsset(thumbSmall, source);
        } else {
            // no assets to download
            themeItem.setOfflineAvailable(true);
        }
    }

    public void downloadNextAsset(String s, String source) {
        // Must follow prepareHighlightAssets with currentIndex inside the lists. s is the theme's
        // small-thumbnail name, used as the key to find the theme in each screen's list; source
        // goes to the start and progress listeners.
        final String thumbSmall = s;

        final String url = urls.get(currentIndex);
        final String path = storagePaths.get(currentIndex);
        final String fileName = fileNames.get(currentIndex);

        DownloadParams p = new DownloadParams(url, path, fileName);

        DownloadTask downloadTask = new DownloadTask(p);

        // Captured so the anonymous callback can read and change this instance's index and call
        // back into it.
        final ThemeDownloader ctx = this;

        downloadTask.startListener = new HighlightStartListener(source, thumbSmall);
        downloadTask.pauseListener = new EmptyPauseListener();
        downloadTask.progressListener = new HighlightProgressListener(ctx, source, thumbSmall);
        downloadTask.start(new DownloadCallback() {
            @Override
            public void onComplete() {
                // Index 0 means the last queued file just finished: clear the shared flag and
                // refresh the screens. Otherwise the else branch steps down and starts the next
                // file, so files are fetched strictly one after another.
                if (ctx.currentIndex == 0) {
                    otherDownloadActive = false;
                    // The see-all highlight screen may not be open; its current pager page is
                    // handled only if it is a HighlightsFragment.
                    RenriLinHighlightSeeAllActivity activity = RenriLinMyApplication.highlightSeeAllActivity;
                    if (activity != null) {
                        Fragment frag = activity.getPage(activity.binding.viewPager.getCurrentItem());
                        if (frag instanceof HighlightsFragment) {
                            HighlightsFragment f = (HighlightsFragment) frag;
                            // index tracks the list position of t, taken to match its row position
                            // in the recycler view.
                            int index = 0;
                            for (RenriLinThemesInfoDataBean t : f.themes) {
                                // Matching themes are marked finished and offline as the loop
                                // reaches them, whether or not their row is visible.
                                if (thumbSmall.equalsIgnoreCase(t.getThumbSmall())) {
                                    t.setDownloadRunning(false);
                                    t.setOfflineAvailable(true);
                                }
                                // findViewHolderForLayoutPosition gives null for rows that are not
                                // laid out, so only on-screen rows are updated; off-screen rows
                                // rely on the flags set above.
                                RecyclerView.ViewHolder vh = f.binding.recyclerView
                                        .findViewHolderForLayoutPosition(index);
                                if (vh instanceof HighlightItemAdapter.HighlightViewHolder) {
                                    HighlightItemAdapter.HighlightViewHolder v = (HighlightItemAdapter.HighlightViewHolder) vh;
                                    if (t.getThumbSmall().equalsIgnoreCase(thumbSmall)) {
                                        Log.e("DOWNLOAD", "Download Complete------>");
                                        ((RelativeLayout) v.binding.rootLayout).setVisibility(View.GONE);
                                        // With the progress overlay hidden, the editor opens with
                                        // this theme if all its files are now present; otherwise
                                        // the still-missing files are requested again.
                                        boolean exists = v.adapter.fileManager.themeFilesExist(t);
                                        if (exists) {
                                            v.adapter.selectedTheme = t;
                                            RenriLinMyApplication.currentScreenIndex++;
                                            v.adapter.openEditor();
                                        } else {
                                            // A chain marked active blocks a second one and only a
                                            // toast is shown.
                                            if (otherDownloadActive) {
                                                AppUtils.showToast(v.adapter.context, v.adapter.context.getResources().getString(R.string.wait_until_other_download_complete));
                                            } else {
                                                // Without a connection only a toast is shown; with
                                                // one, the row shows 1% and a new batch starts
                                                // through the adapter's own downloader, marking the
                                                // chain active first.
                                                if (AppUtils.isNetworkConnected(v.adapter.context)) {
                                                    ((RelativeLayout) v.binding.rootLayout).setVisibility(View.VISIBLE);
                                                    ((ProgressBar) v.binding.subtitleText).setProgress(1);
                                                    ((TextView) v.binding.titleText).setText("1%");
                                                    otherDownloadActive = true;
                                                    v.adapter.downloader.prepareHighlightAssets(t, v.adapter.category);
                                                } else {
                                                    AppUtils.showToast(v.adapter.context, v.adapter.context.getResources().getString(R.string.no_internet));
                                                }
                                            }
                                        }
                                        // Stops after the matching visible row; if the match is
                                        // off screen the loop runs to the end.
                                        break;
                                    }
                                }
                                index++;
                            }
                        }
                    }

                    // The home screen shows highlights inside a nested list; the row at layout
                    // position 2 of its current fragment is taken to be the highlight row.
                    RenriLinHomeActivity homeActivity = RenriLinMyApplication.homeActivity;
                    if (homeActivity != null) {
                        Fragment frag = homeActivity.getCurrentFragment();
                        // index counts themes passed before the match and so gives the match's
                        // position in the nested list; it is shared by the three fragment
                        // branches, only one of which runs.
                        int index = 0;
                        if (frag instanceof StoryHomeFragment) {
                            StoryHomeFragment f = (StoryHomeFragment) frag;
                            // Story home: outer list row 2 holds the highlight carousel, whose
                            // inner list is searched below.
                            RecyclerView.ViewHolder vh = ((RecyclerView) f.binding.rangeMiddleBackground).findViewHolderForLayoutPosition(2);
                            if (vh instanceof HomeAdapter.HighlightViewHolder) {
                                HomeAdapter.HighlightViewHolder v = (HomeAdapter.HighlightViewHolder) vh;
                                // Only the first theme with the matching thumbnail is updated,
                                // then the loop stops.
                                for (RenriLinThemesInfoDataBean t : v.adapter.themeList) {
                                    if (t.getThumbSmall().equalsIgnoreCase(thumbSmall)) {
                                        RecyclerView.ViewHolder vTheme = ((RecyclerView) v.binding.surfaceTexture).findViewHolderForLayoutPosition(index);
                                        if (vTheme instanceof HighlightThemeAdapter.ThemeViewHolder) {
                                            ((HighlightThemeAdapter.ThemeViewHolder) vTheme).showDownloaded(t);
                                        }
                                        break;
                                    }
                                    index++;
                                }
                            }
                        } else if (frag instanceof PostHomeFragment) {
                            // Post home uses the same row-2 layout with its own adapter types.
                            RecyclerView.ViewHolder vh = ((PostHomeFragment) frag).binding.recyclerView.findViewHolderForLayoutPosition(2);
                            if (vh instanceof HomeCategoryAdapter.HighlightViewHolder) {
                                HomeCategoryAdapter.HighlightViewHolder v = (HomeCategoryAdapter.HighlightViewHolder) vh;
                                for (RenriLinThemesInfoDataBean t : v.adapter.themes) {
                                    if (t.getThumbSmall().equalsIgnoreCase(thumbSmall)) {
                                        RecyclerView.ViewHolder vTheme = ((RecyclerView) v.binding.surfaceTexture)
                                                .findViewHolderForLayoutPosition(index);
                                        if (vTheme instanceof HighlightThemeAdapter.ThemeViewHolder) {
                                            ((HighlightThemeAdapter.ThemeViewHolder) vTheme).showDownloaded(t);
                                        }
                                        break;
                                    }
                                    index++;
                                }
                            }
                        } else if (frag instanceof ExploreFragment) {
                            // Explore holds the highlight list directly, so no outer row lookup is
                            // needed.
                            ExploreFragment f = (ExploreFragment) frag;
                            for (RenriLinThemesInfoDataBean t : (ArrayList<RenriLinThemesInfoDataBean>) f.highlights) {
                                if (t.getThumbSmall().equalsIgnoreCase(thumbSmall)) {
                                    RecyclerView.ViewHolder vTheme = ((RecyclerView) f.binding.contentBinding.surfaceTexture)
                                            .findViewHolderForLayoutPosition(index);
                                    if (vTheme instanceof HighlightThemeAdapter.ThemeViewHolder) {
                                        ((HighlightThemeAdapter.ThemeViewHolder) vTheme).showDownloaded(t);
                                    }
                                    break;
                                }
                                index++;
                            }
                        }
                    }

                    // The ready-to-share screen lists highlight themes in rvHighlight; the
                    // matching visible row is shown as downloaded.
                    RenriLinReadyToShareActivity shareActivity = RenriLinMyApplication.readyToShareActivity;
                    if (shareActivity != null) {
                        int index = 0;
                        for (RenriLinThemesInfoDataBean t : (ArrayList<RenriLinThemesInfoDataBean>) shareActivity.highlightThemes) {
                            if (t.getThumbSmall().equalsIgnoreCase(thumbSmall)) {
                                RecyclerView.ViewHolder vTheme = shareActivity.binding.rvHighlight
                                        .findViewHolderForLayoutPosition(index);
                                if (vTheme instanceof HighlightThemeAdapter.ThemeViewHolder) {
                                    ((HighlightThemeAdapter.ThemeViewHolder) vTheme).showDownloaded(t);
                                }
                                break;
                            }
                            index++;
                        }
                    }
                } else {
                    // More files remain: keep the shared flag set, copy startIndex (0 from
                    // prepareHighlightAssets) into resumeIndex, move to the previous entry and
                    // start it from inside this callback.
                    otherDownloadActive = true;
                    ctx.resumeIndex = ctx.startIndex;
                    ctx.currentIndex--;
                    ctx.downloadNextAsset(thumbSmall, source);
                }
            }

            @Override
            public void onError(DownloadError error) {
                // Any failed file ends the chain: no further file is started, the shared flag is
                // cleared and every open screen shows the theme as not downloaded.
                otherDownloadActive = false;
                RenriLinHighlightSeeAllActivity activity = RenriLinMyApplication.highlightSeeAllActivity;
                if (activity != null) {
                    Fragment frag = activity.getPage(activity.binding.viewPager.getCurrentItem());
                    if (frag instanceof HighlightsFragment) {
                        HighlightsFragment f = (HighlightsFragment) frag;
                        int index = 0;
                        // Same position tracking as on completion, but matching themes are marked
                        // not running and not offline.
                        for (RenriLinThemesInfoDataBean t : f.themes) {
                            if (thumbSmall.equalsIgnoreCase(t.getThumbSmall())) {
                                t.setDownloadRunning(false);
                                t.setOfflineAvailable(false);
                            }
                            RecyclerView.ViewHolder vh = f.binding.recyclerView
                                    .findViewHolderForLayoutPosition(index);
                            if (vh instanceof HighlightItemAdapter.HighlightViewHolder) {
                                HighlightItemAdapter.HighlightViewHolder v = (HighlightItemAdapter.HighlightViewHolder) vh;
                                // Only the progress overlay of the matching visible row is hidden;
                                // the row gets no other refresh here.
                                if (t.getThumbSmall().equalsIgnoreCase(thumbSmall)) {
                                    ((RelativeLayout) v.binding.rootLayout).setVisibility(View.GONE);
                                    break;
                                }
                            }
                            index++;
                        }
                    }
                }

                // Mirrors the completion path for the home fragments, calling showNotDownloaded
                // instead.
                RenriLinHomeActivity homeActivity = RenriLinMyApplication.homeActivity;
                if (homeActivity != null) {
                    Fragment frag = homeActivity.getCurrentFragment();
                    int index = 0;
                    if (frag instanceof StoryHomeFragment) {
                        StoryHomeFragment f = (StoryHomeFragment) frag;
                        RecyclerView.ViewHolder vh = ((RecyclerView) f.binding.rangeMiddleBackground).findViewHolderForLayoutPosition(2);
                        if (vh instanceof HomeAdapter.HighlightViewHolder) {
                            HomeAdapter.HighlightViewHolder v = (HomeAdapter.HighlightViewHolder) vh;
                            for (RenriLinThemesInfoDataBean t : v.adapter.themeList) {
                                if (t.getThumbSmall().equalsIgnoreCase(thumbSmall)) {
                                    RecyclerView.ViewHolder vTheme = ((RecyclerView) v.binding.surfaceTexture)
                                            .findViewHolderForLayoutPosition(index);
                                    if (vTheme instanceof HighlightThemeAdapter.ThemeViewHolder) {
                                        ((HighlightThemeAdapter.ThemeViewHolder) vTheme).showNotDownloaded(t);
                                    }
                                    break;
                                }
                                index++;
                            }
                        }
                    } else if (frag instanceof PostHomeFragment) {
                        RecyclerView.ViewHolder vh = ((PostHomeFragment) frag).binding.recyclerView.findViewHolderForLayoutPosition(2);
                        if (vh instanceof HomeCategoryAdapter.HighlightViewHolder) {
                            HomeCategoryAdapter.HighlightViewHolder v = (HomeCategoryAdapter.HighlightViewHolder) vh;
                            for (RenriLinThemesInfoDataBean t : v.adapter.themes) {
                                if (t.getThumbSmall().equalsIgnoreCase(thumbSmall)) {
                                    RecyclerView.ViewHolder vTheme = ((RecyclerView) v.binding.surfaceTexture)
                                            .findViewHolderForLayoutPosition(index);
                                    if (vTheme instanceof HighlightThemeAdapter.ThemeViewHolder) {
                                        ((HighlightThemeAdapter.ThemeViewHolder) vTheme).showNotDownloaded(t);
                                    }
                                    break;
                                }
                                index++;
                            }
                        }
                    } else if (frag instanceof ExploreFragment) {
                        ExploreFragment f = (ExploreFragment) frag;
                        for (RenriLinThemesInfoDataBean t : (ArrayList<RenriLinThemesInfoDataBean>) f.highlights) {
                            if (t.getThumbSmall().equalsIgnoreCase(thumbSmall)) {
                                RecyclerView.ViewHolder vTheme = ((RecyclerView) f.binding.contentBinding.surfaceTexture)
                                        .findViewHolderForLayoutPosition(index);
                                if (vTheme instanceof HighlightThemeAdapter.ThemeViewHolder) {
                                    ((HighlightThemeAdapter.ThemeViewHolder) vTheme).showNotDownloaded(t);
                                }
                                break;
                            }
                            index++;
                        }
                    }
                }

                // The ready-to-share screen gets the same not-downloaded refresh.
                RenriLinReadyToShareActivity shareActivity = RenriLinMyApplication.readyToShareActivity;
                if (shareActivity != null) {
                    int index = 0;
                    for (RenriLinThemesInfoDataBean t : (ArrayList<RenriLinThemesInfoDataBean>) shareActivity.highlightThemes) {
                        if (t.getThumbSmall().equalsIgnoreCase(thumbSmall)) {
                            RecyclerView.ViewHolder vTheme = shareActivity.binding.rvHighlight
                                    .findViewHolderForLayoutPosition(index);
                            if (vTheme instanceof HighlightThemeAdapter.ThemeViewHolder) {
                                ((HighlightThemeAdapter.ThemeViewHolder) vTheme).showNotDownloaded(t);
                            }
                            break;
                        }
                        index++;
                    }
                }
            }
        });
    }

    /**
     * Generic download reported to a ThemeDownloadListener through file-name-tagged start and
     * progress listeners and ThemeDownloadCallback; it does not touch this instance's theme or
     * batch state.
     */
    public void downloadFile(String url, String path, String fileName, ThemeDownloadListener listener) {
        final String finalFileName = fileName;

        DownloadParams p = new DownloadParams(url, path, fileName);

        DownloadTask downloadTask = new DownloadTask(p);

        downloadTask.startListener = new FileStartListener(listener, finalFileName);
        downloadTask.progressListener = new FileProgressListener(listener, finalFileName);
        downloadTask.pauseListener = new EmptyPauseListener();
        downloadTask.start(new ThemeDownloadCallback(listener, finalFileName));
    }

    /**
     * Needs theme and sourceTag from startThemeDownload. Fetches the theme's sound file from the
     * repository's sound base path into the theme's sound folder.
     */
    public void downloadThemeSound() {
        String iso = AppUtils.getCountryIso(RenriLinMyApplication.instance);

        String soundFileName = theme.getSoundFile();
        Gson gson = new Gson();
        gson.toJson(theme);
        // URL is the sound base path plus the theme's sound file name; the same name is used on
        // disk.
        String soundUrl = dataProvider.homeData.getData().getThemesPath().getSoundPath() + soundFileName;
        String storagePath = theme.getSoundAssetStoragePath();
        DownloadParams p = new DownloadParams(soundUrl, storagePath, soundFileName);
        DownloadTask downloadTask = new DownloadTask(p);
        downloadTask.startListener = new MultiEventDispatcher(this, 2);
        downloadTask.progressListener = new CallbackDispatcher(this, 6);
        downloadTask.pauseListener = new EmptyPauseListener();
        downloadTask.start(new DownloadCallback() {
                    @Override
                    public void onComplete() {
                        // On success every open screen is told the theme is downloaded, keyed by
                        // its bundle name and sourceTag; each activity field may be null when that
                        // screen is not open, hence the checks.
                        RenriLinHomeActivity homeActivity = RenriLinMyApplication.homeActivity;
                        if (homeActivity != null) {
                            homeActivity.markThemeDownloaded(theme, sourceTag, theme.getThemeBundleName());
                        }

                        RenriLinReadyToShareActivity shareActivity = RenriLinMyApplication.readyToShareActivity;
                        if (shareActivity != null) {
                            shareActivity.markThemeOffline(theme, theme.getThemeBundleName());
                        }

                        RenriLinStorySeeAllActivity storyAll = RenriLinMyApplication.storySeeAllActivity;
                        if (storyAll != null) {
                            storyAll.markThemeDownloaded(theme, sourceTag, theme.getThemeBundleName());
                        }

                        RenriLinPostSeeAllActivity postAll = RenriLinMyApplication.postSeeAllActivity;
                        if (postAll != null) {
                            postAll.markThemeDownloaded(theme, sourceTag, theme.getThemeBundleName());
                        }

                        RenriLinUnityPlayerActivity unityActivity = RenriLinMyApplication.unityPlayerActivity;
                        if (unityActivity != null) {
                            unityActivity.notifyThemeFragments(theme, sourceTag, theme.getThemeBundleName());
                        }
                    }

                    @Override
                    public void onError(DownloadError error) {
                        // On failure the same screens are asked to reset the theme's download
                        // state instead.
                        RenriLinHomeActivity homeActivity = RenriLinMyApplication.homeActivity;
                        if (homeActivity != null) {
                            homeActivity.resetThemeDownload(theme, sourceTag, theme.getThemeBundleName());
                        }

                        RenriLinReadyToShareActivity shareActivity = RenriLinMyApplication.readyToShareActivity;
                        if (shareActivity != null) {
                            shareActivity.refreshThemeState(theme, theme.getThemeBundleName());
                        }

                        RenriLinStorySeeAllActivity storyAll = RenriLinMyApplication.storySeeAllActivity;
                        if (storyAll != null) {
                            storyAll.resetThemeDownload(theme, sourceTag, theme.getThemeBundleName());
                        }

                        RenriLinPostSeeAllActivity postAll = RenriLinMyApplication.postSeeAllActivity;
                        if (postAll != null) {
                            postAll.resetThemeDownload(theme, sourceTag, theme.getThemeBundleName());
                        }

                        RenriLinUnityPlayerActivity unityActivity = RenriLinMyApplication.unityPlayerActivity;
                        if (unityActivity != null) {
                            unityActivity.notifyThemeFragmentsUpdated(theme, sourceTag, theme.getThemeBundleName());
                        }
                    }
                });
    }

    /**
     * Callbacks for downloadFile; unlike SolvaRexListener, onProgress carries an int.
     */
    public interface ThemeDownloadListener {
        void onStart();
        void onProgress(int progress);
        void onSuccess();
        void onError();
    }
}
