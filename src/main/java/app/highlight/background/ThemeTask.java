/*
 * Performs one of four jobs chosen by kind, each of which reads and writes fields of the object
 * passed as target. Kind 0 appends a page of themes to a HighlightsFragment's lists and refreshes
 * its adapter; DispatchTask posts this kind to a Handler. Kinds 1 and 2 and every other value do
 * heavier work: decoding a photo, filtering downloaded themes, or rebuilding the
 * HomeThemeRepository collections from its homeData. Each of these finishes by posting a
 * SwitchRunnable of kind 1, 2 or 3 to the Handler given as payload, so the shared fields are
 * written before that follow-up runs.
 */
package app.highlight.background;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Log;

import com.renrilin.RenriLinMyApplication;
import com.renrilin.mainactivities.RenriLinPhotoEffectActivity;
import com.renrilin.model.RenriLinThemeDataBean;
import com.renrilin.model.RenriLinThemesInfoDataBean;
import com.renrilin.network.HomeThemeRepository;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.clicks.SwitchRunnable;
import app.explore.CategoryThemesFragment;
import app.highlight.ui.HighlightItemAdapter;
import app.storage.StorageHelper;
import app.utils.AppUtils;
import app.utils.BitmapRotator;
import app.utils.PrefsManager;

public final class ThemeTask implements Runnable {
    /**
     * Selects the branch in run(). The values 0, 1 and 2 have their own cases, and any other value
     * falls through to the repository rebuild, whose follow-up is posted as kind 3.
     */
    public final int kind;
    /**
     * Cast in run() to the type the chosen kind expects, so a kind paired with the wrong target
     * fails with ClassCastException.
     */
    public final Object target;
    /**
     * Holds a List of themes for kind 0, and for every other kind the Handler that receives the
     * follow-up SwitchRunnable.
     */
    public final Object payload;

    @Override public final void run() {
        switch (kind) {
            case 0:
                HighlightsFragment fragment = (HighlightsFragment) target;
                List<RenriLinThemesInfoDataBean> list = (List) payload;
                // allItems collects every theme received, separately from the placeholder handling
                // below.
                fragment.allItems.addAll(list);
                HighlightItemAdapter adapter = fragment.highlightAdapter;
                // Requires a non-empty adapter list, because an empty one makes the get below use
                // index -1 and throw.
                int lastIndex = adapter.themes.size() - 1;
                // A trailing entry named LOAD_MORE, compared ignoring case, is a placeholder row.
                // It is removed and its removal is announced before the real items are appended. A
                // null theme name leaves the last row in place.
                if (adapter.themes.get(lastIndex).getThemeName() != null && adapter.themes.get(lastIndex).getThemeName().equalsIgnoreCase("LOAD_MORE")) {
                    adapter.themes.remove(lastIndex);
                    adapter.notifyItemRemoved(lastIndex);
                }
                fragment.themes.addAll(list);
                HighlightItemAdapter listAdapter = fragment.highlightAdapter;
                // From here on the adapter and the fragment share one list object, so a later
                // removal of the placeholder through the adapter also removes it from
                // fragment.themes.
                listAdapter.themes = fragment.themes;
                listAdapter.notifyDataSetChanged();
                // Receives the size of this page only, not the total number of themes.
                fragment.refreshThemes(list.size());
                return;
            case 1:
                RenriLinPhotoEffectActivity activity = (RenriLinPhotoEffectActivity) target;
                Handler handler = (Handler) payload;
                int photoIndex = RenriLinPhotoEffectActivity.NO_ACTION_CODE;
                Objects.requireNonNull(activity);
                try {
                    // Decoding, EXIF rotation and resizing run in sequence, and each step replaces
                    // sourceBitmap with its result.
                    activity.sourceBitmap = BitmapFactory.decodeFile(activity.imagePath);
                    activity.sourceBitmap = BitmapRotator.rotateFromExif(activity.sourceBitmap, activity.imagePath);
                    activity.sourceBitmap = BitmapRotator.resize(activity.sourceBitmap, activity.targetWidth, activity.targetHeight);
                } catch (IOException e) {
                    // An IOException only prints its trace, so sourceBitmap keeps whatever value
                    // the last completed step gave it.
                    e.printStackTrace();
                }
                // Posted in every outcome, so the follow-up has to cope with a sourceBitmap left
                // by a failed step.
                handler.post(new SwitchRunnable(activity, 1));
                return;
            case 2:
                CategoryThemesFragment categoryFragment = (CategoryThemesFragment) target;
                Handler categoryHandler = (Handler) payload;
                int categoryIndex = CategoryThemesFragment.DEFAULT_INDEX;
                Objects.requireNonNull(categoryFragment);
                // The list is replaced rather than cleared, so any reference held elsewhere to the
                // old list keeps its contents.
                categoryFragment.themes = new ArrayList<>();
                ArrayList themeIds = new ArrayList();
                Iterator iterator = categoryFragment.repository.themeBeans.iterator();
                while (iterator.hasNext()) {
                    RenriLinThemesInfoDataBean theme = (RenriLinThemesInfoDataBean) iterator.next();
                    // A theme is kept only when helper.getTheme returns a non-empty result for its
                    // id and that id has not been kept already, so the order in themeBeans decides
                    // which duplicate survives. For ids 7, 7, 9, all with non-empty results,
                    // themes ends up holding the first 7 and the 9.
                    if (!categoryFragment.helper.getTheme(theme.getId()).isEmpty() && !themeIds.contains(theme.getId())) {
                        themeIds.add(theme.getId());
                        categoryFragment.themes.add(theme);
                    }
                }
                // The kind 2 follow-up runs on the handler's thread after themes is complete.
                categoryHandler.post(new SwitchRunnable(categoryFragment, 2));
                return;
            default:
                HomeThemeRepository repository = (HomeThemeRepository) target;
                Handler repositoryHandler = (Handler) payload;
                HomeThemeRepository sharedRepository = HomeThemeRepository.instance;
                Objects.requireNonNull(repository);
                StorageHelper storageHelper = new StorageHelper();
                // Unlocked ids are read from preferences as a comma-separated string, so "12,30"
                // becomes ["12", "30"]. A null PrefsManager or an empty string leaves this list
                // empty, and then no premium flag is lifted below.
                ArrayList unlockedIds = new ArrayList();
                PrefsManager prefs = PrefsManager.getInstance(RenriLinMyApplication.instance);
                if (prefs != null) {
                    String savedIds = prefs.getPremiumTheme();
                    if (!savedIds.isEmpty()) {
                        unlockedIds.addAll(Arrays.asList(savedIds.split(",")));
                    }
                }
                // homeThemes starts empty for this rebuild. themeBeans is not cleared here and
                // receives appends in the loop below.
                repository.homeThemes.clear();
                for (RenriLinThemeDataBean renriLinThemeDataBean : repository.homeData.getData().getThemes().getThemeDataBeanList()) {
                    ArrayList portraitList = new ArrayList();
                    ArrayList squareList = new ArrayList();
                    for (RenriLinThemesInfoDataBean renriLinThemesInfoDataBean : renriLinThemeDataBean.getThemesInfoDataBeanList()) {
                        // Every theme gets its folder paths, and a bundle name made of its game
                        // object name plus ".unity3d", before parsing starts. Themes skipped later
                        // therefore still carry these values.
                        renriLinThemesInfoDataBean.setThemeAssetStoragePath(storageHelper.getFolderPath("asset_themeBundle"));
                        renriLinThemesInfoDataBean.setThemeBundleStoragePath(storageHelper.getFolderPath("themeBundle"));
                        renriLinThemesInfoDataBean.setThemeBundleName(renriLinThemesInfoDataBean.getGameObjName() + ".unity3d");
                        renriLinThemesInfoDataBean.setSoundAssetStoragePath(storageHelper.getFolderPath("asset_sound"));
                        renriLinThemesInfoDataBean.setSoundStoragePath(storageHelper.getFolderPath("themeMusic"));
                        // A premium theme is marked free ("0") when its id is in the unlocked
                        // list. Themes already at "0" are left alone.
                        if (!renriLinThemesInfoDataBean.getIsPremium().equalsIgnoreCase("0") && unlockedIds.size() > 0 && unlockedIds.contains(renriLinThemesInfoDataBean.getId())) {
                            renriLinThemesInfoDataBean.setIsPremium("0");
                        }
                        PrefsManager.getInstance(RenriLinMyApplication.instance);
                        renriLinThemesInfoDataBean.getSoundFileName();
                        if (renriLinThemesInfoDataBean.getSoundFile() != null && !renriLinThemesInfoDataBean.getSoundFile().isEmpty()) {
                            // The sound file name is cut at its first dot and given an .mp3
                            // extension, so "track.wav" becomes "track.mp3" and "a.b.ogg" becomes
                            // "a.mp3". The same name is then stored as the sound asset file name.
                            // A null or empty sound file leaves both values unchanged.
                            renriLinThemesInfoDataBean.setSoundFile(renriLinThemesInfoDataBean.getSoundFile().split("\\.")[0] + ".mp3");
                            renriLinThemesInfoDataBean.setSoundAssetFileName(renriLinThemesInfoDataBean.getSoundFile());
                        }
                        RenriLinThemesInfoDataBean.ThemeInfoData parsedInfo;
                        try {
                            // Gson returns null for a null themeInfo string. That case skips the
                            // ratio grouping below without reaching the catch.
                            parsedInfo = new Gson().fromJson(renriLinThemesInfoDataBean.getThemeInfo(), RenriLinThemesInfoDataBean.ThemeInfoData.class);
                            renriLinThemesInfoDataBean.setThemeInfoData(parsedInfo);
                        } catch (Exception e) {
                            Log.e("THEME_INFO", "THEME_INFO ---->" + renriLinThemesInfoDataBean.getThemeInfo().toString());
                            Log.e("THEME_INFO", "THEME_NAME ---->" + renriLinThemesInfoDataBean.getThemeName());
                            // When parsing fails, the theme is logged and skipped entirely: it
                            // joins no list and gets neither an offline status nor a category
                            // name.
                            continue;
                        }
                        // The ratio string decides where the theme goes. "ps" adds it to both
                        // per-category lists and to both homeThemes and themeBeans. "p" adds it
                        // only to the first list and homeThemes, and "s" only to the second list
                        // and themeBeans. Any other ratio, or a null one, leaves the theme out of
                        // all of them.
                        if (parsedInfo != null && parsedInfo.getThemeInfoRatio() != null) {
                            if (parsedInfo.getThemeInfoRatio().equalsIgnoreCase("ps")) {
                                portraitList.add(renriLinThemesInfoDataBean);
                                squareList.add(renriLinThemesInfoDataBean);
                                repository.homeThemes.add(renriLinThemesInfoDataBean);
                                repository.themeBeans.add(renriLinThemesInfoDataBean);
                            }
                            if (parsedInfo.getThemeInfoRatio().equalsIgnoreCase("p")) {
                                portraitList.add(renriLinThemesInfoDataBean);
                                repository.homeThemes.add(renriLinThemesInfoDataBean);
                            }
                            if (parsedInfo.getThemeInfoRatio().equalsIgnoreCase("s")) {
                                squareList.add(renriLinThemesInfoDataBean);
                                repository.themeBeans.add(renriLinThemesInfoDataBean);
                            }
                        }
                        // Available offline when the bundle (and the sound asset, if one is named) exists locally
                        boolean offlineAvailable;
                        try {
                            renriLinThemesInfoDataBean.getSoundAssetFileName();
                            String bundlePath = renriLinThemesInfoDataBean.getThemeAssetStoragePath() + renriLinThemesInfoDataBean.getThemeBundle();
                            String soundPath = renriLinThemesInfoDataBean.getSoundAssetStoragePath() + renriLinThemesInfoDataBean.getSoundAssetFileName();
                            // Traced cases: with no sound name and the bundle present, the result
                            // is true. With no sound name and the bundle missing, the inner test
                            // runs and gives false. With a sound name, the result is true only
                            // when both files exist.
                            if (renriLinThemesInfoDataBean.getSoundAssetFileName() != null && !renriLinThemesInfoDataBean.getSoundAssetFileName().isEmpty() || !new File(bundlePath).exists()) {
                                if (!new File(bundlePath).exists() || !new File(soundPath).exists()) {
                                    offlineAvailable = false;
                                } else {
                                    offlineAvailable = true;
                                }
                            } else {
                                offlineAvailable = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            offlineAvailable = false;
                        }
                        renriLinThemesInfoDataBean.setOfflineAvailable(offlineAvailable);
                        // The category name is copied onto each theme that got past parsing.
                        renriLinThemesInfoDataBean.setCatName(renriLinThemeDataBean.getCatName());
                    }
                    // Both caches are keyed by category name, so a later category with the same
                    // name replaces the earlier lists.
                    repository.homeSectionCache.put(renriLinThemeDataBean.getCatName(), portraitList);
                    repository.homeCacheMap.put(renriLinThemeDataBean.getCatName(), squareList);
                }
                // These highlight collections are emptied first so that this pass rebuilds them.
                // thumbBigThemeBeans is not among them, and it only gains a theme when
                // isThumbBigAdded reports the thumbnail as new.
                repository.sectionMap.clear();
                repository.premiumThemeBeans.clear();
                repository.loadedThemeIds.clear();
                StorageHelper highlightStorage = new StorageHelper();
                // colorCodes is reset to the app's colors array and then extended through
                // addColorCode with each highlight's background colour.
                String[] stringArray = RenriLinMyApplication.instance.getResources().getStringArray(R.array.colors);
                repository.colorCodes.clear();
                repository.colorCodes.addAll(Arrays.asList(stringArray));
                ArrayList unlockedHighlightIds = new ArrayList();
                // The unlocked ids are read again in the same way, this time for the highlight
                // themes.
                PrefsManager highlightPrefs = PrefsManager.getInstance(RenriLinMyApplication.instance);
                if (highlightPrefs != null) {
                    String highlightSavedIds = highlightPrefs.getPremiumTheme();
                    if (!highlightSavedIds.isEmpty()) {
                        unlockedHighlightIds.addAll(Arrays.asList(highlightSavedIds.split(",")));
                    }
                }
                // A null or empty highlight list skips this whole pass, which leaves sectionMap,
                // premiumThemeBeans and loadedThemeIds empty.
                if (repository.homeData.getData().getThemes().getHighlightDataBeanList() != null && repository.homeData.getData().getThemes().getHighlightDataBeanList().size() > 0) {
                    Iterator categoryIterator = repository.homeData.getData().getThemes().getHighlightDataBeanList().iterator();
                    while (categoryIterator.hasNext()) {
                        RenriLinThemeDataBean highlightCategory = (RenriLinThemeDataBean) categoryIterator.next();
                        ArrayList validHighlights = new ArrayList();
                        Iterator highlightIterator = highlightCategory.getThemesInfoDataBeanList().iterator();
                        while (highlightIterator.hasNext()) {
                            RenriLinThemesInfoDataBean highlightTheme = (RenriLinThemesInfoDataBean) highlightIterator.next();
                            try {
                                // Only JsonSyntaxException is caught here. A highlight that fails
                                // parsing is left out of every collection, while any other
                                // exception leaves run().
                                RenriLinThemesInfoDataBean.ThemeInfoData themeInfoData = new Gson().fromJson(highlightTheme.getThemeInfo(), RenriLinThemesInfoDataBean.ThemeInfoData.class);
                                highlightTheme.setThemeInfoData(themeInfoData);
                                highlightTheme.setHighlightIconPath(highlightStorage.getFolderPath("highlight_icons"));
                                highlightTheme.setHighlightBgStoragePath(highlightStorage.getFolderPath("highlight_bg"));
                                highlightTheme.setHighlightFrameStoragePath(highlightStorage.getFolderPath("highlight_frames"));
                                highlightTheme.setHighlightTextStyleStoragePath(highlightStorage.getFolderPath("highlight_text_style"));
                                if (!highlightTheme.getIsPremium().equalsIgnoreCase("0") && unlockedHighlightIds.size() > 0 && unlockedHighlightIds.contains(highlightTheme.getId())) {
                                    highlightTheme.setIsPremium("0");
                                }
                                // A null parse result drops the theme from every collection, even
                                // though its paths and premium flag were already set.
                                if (themeInfoData != null) {
                                    if (themeInfoData.getBg_image() != null && !themeInfoData.getBg_image().isEmpty()) {
                                        // Each stored name keeps only the text after the last
                                        // slash, so "bg/set/a.png" becomes "a.png". A value
                                        // without a slash is kept whole, because lastIndexOf gives
                                        // -1 and the substring starts at 0.
                                        highlightTheme.setHighlightBgName(themeInfoData.getBg_image().substring(themeInfoData.getBg_image().lastIndexOf("/") + 1));
                                    }
                                    if (themeInfoData.getFrame() != null && !themeInfoData.getFrame().isEmpty()) {
                                        highlightTheme.setHighlightFrameName(themeInfoData.getFrame().substring(themeInfoData.getFrame().lastIndexOf("/") + 1));
                                    }
                                    if (themeInfoData.getText_style() != null && !themeInfoData.getText_style().isEmpty()) {
                                        highlightTheme.setHighlightTextStyleName(themeInfoData.getText_style().substring(themeInfoData.getText_style().lastIndexOf("/") + 1));
                                    }
                                    if (highlightTheme.getThumbBig() != null && !highlightTheme.getThumbBig().isEmpty() && !repository.isThumbBigAdded(highlightTheme.getThumbBig())) {
                                        repository.thumbBigThemeBeans.add(highlightTheme);
                                    }
                                    if (themeInfoData.getBg_color_code() != null && !themeInfoData.getBg_color_code().isEmpty()) {
                                        repository.addColorCode(themeInfoData.getBg_color_code());
                                    }
                                    highlightTheme.setOfflineAvailable(highlightStorage.themeFilesExist(highlightTheme));
                                    // Each valid highlight is recorded in loadedThemeIds, in
                                    // premiumThemeBeans and in its category's own list.
                                    repository.loadedThemeIds.add(highlightTheme.getId());
                                    repository.premiumThemeBeans.add(highlightTheme);
                                    validHighlights.add(highlightTheme);
                                }
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                        }
                        // A category keeps only its valid highlights, and it enters sectionMap
                        // only if at least one of them survived.
                        if (validHighlights.size() > 0) {
                            highlightCategory.setThemesInfoDataBeanList(validHighlights);
                            repository.sectionMap.put(highlightCategory.getCatName(), highlightCategory);
                        }
                    }
                }
                // The four group maps are cleared and then refilled from the sticker/text
                // categories, matched by category name ignoring case. A category that matches none
                // of the names is ignored.
                repository.stickerGroupMap.clear();
                repository.frameGroupMap.clear();
                repository.textStyleGroupMap.clear();
                repository.backgroundGroupMap.clear();
                for (RenriLinThemeDataBean stickerCategory : repository.homeData.getData().getThemes().getStickerTextDataBeanList()) {
                    // "Font" items go into frameGroupMap, "Sticker" items into stickerGroupMap,
                    // "Animation" items into textStyleGroupMap and "Video Overlay" items into
                    // backgroundGroupMap. Each map is keyed by the category name as given.
                    if (stickerCategory.getCatName().equalsIgnoreCase("Font")) {
                        StorageHelper fontStorage = new StorageHelper();
                        ArrayList fontList = new ArrayList();
                        Iterator fontIterator = stickerCategory.getThemesInfoDataBeanList().iterator();
                        while (fontIterator.hasNext()) {
                            RenriLinThemesInfoDataBean fontTheme = (RenriLinThemesInfoDataBean) fontIterator.next();
                            // Each item gets an asset folder and a download folder, and a
                            // ".unity3d" name built from its game object name. Its offline flag
                            // comes from isFileReady, called with the asset folder and the theme's
                            // bundle value.
                            fontTheme.setThemeFontAssetStoragePath(fontStorage.getFolderPath("asset_themeFont"));
                            fontTheme.setThemeFontStoragePath(fontStorage.getFolderPath("themeSticker"));
                            fontTheme.setThemeFontName(fontTheme.getGameObjName() + ".unity3d");
                            fontTheme.setOfflineAvailable(fontStorage.isFileReady(fontTheme.getThemeFontAssetStoragePath(), fontTheme.getThemeBundle()));
                            fontList.add(fontTheme);
                        }
                        repository.frameGroupMap.put(stickerCategory.getCatName(), fontList);
                    } else if (stickerCategory.getCatName().equalsIgnoreCase("Sticker")) {
                        StorageHelper stickerStorage = new StorageHelper();
                        ArrayList stickerList = new ArrayList();
                        Iterator stickerIterator = stickerCategory.getThemesInfoDataBeanList().iterator();
                        while (stickerIterator.hasNext()) {
                            RenriLinThemesInfoDataBean stickerTheme = (RenriLinThemesInfoDataBean) stickerIterator.next();
                            stickerTheme.setThemeStickerAssetStoragePath(stickerStorage.getFolderPath("asset_themeSticker"));
                            stickerTheme.setThemeStickerStoragePath(stickerStorage.getFolderPath("themeSticker"));
                            stickerTheme.setThemeStickerName(stickerTheme.getGameObjName() + ".unity3d");
                            stickerTheme.setOfflineAvailable(stickerStorage.isFileReady(stickerTheme.getThemeStickerAssetStoragePath(), stickerTheme.getThemeBundle()));
                            stickerList.add(stickerTheme);
                        }
                        repository.stickerGroupMap.put(stickerCategory.getCatName(), stickerList);
                    } else if (stickerCategory.getCatName().equalsIgnoreCase("Animation")) {
                        StorageHelper animationStorage = new StorageHelper();
                        ArrayList animationList = new ArrayList();
                        Iterator animationIterator = stickerCategory.getThemesInfoDataBeanList().iterator();
                        while (animationIterator.hasNext()) {
                            RenriLinThemesInfoDataBean animationTheme = (RenriLinThemesInfoDataBean) animationIterator.next();
                            animationTheme.setThemeTextAnimationAssetStoragePath(animationStorage.getFolderPath("asset_themeAnimation"));
                            animationTheme.setThemeTextAnimationStoragePath(animationStorage.getFolderPath("themeAnimation"));
                            animationTheme.setThemeTextAnimationName(animationTheme.getGameObjName() + ".unity3d");
                            animationTheme.setOfflineAvailable(animationStorage.isFileReady(animationTheme.getThemeTextAnimationAssetStoragePath(), animationTheme.getThemeBundle()));
                            animationList.add(animationTheme);
                        }
                        repository.textStyleGroupMap.put(stickerCategory.getCatName(), animationList);
                    } else if (stickerCategory.getCatName().equalsIgnoreCase("Video Overlay")) {
                        StorageHelper overlayStorage = new StorageHelper();
                        ArrayList overlayList = new ArrayList();
                        Iterator overlayIterator = stickerCategory.getThemesInfoDataBeanList().iterator();
                        while (overlayIterator.hasNext()) {
                            RenriLinThemesInfoDataBean overlayTheme = (RenriLinThemesInfoDataBean) overlayIterator.next();
                            // Portrait and square overlays each get their own asset path. The
                            // portrait path is the folder plus the last path segment of
                            // themeBundle, and the square path is the folder plus the last segment
                            // of thumbBig, so a bundle of "ov/p/clip.mp4" gives the portrait
                            // folder plus "clip.mp4". Both values must be non-null, or substring
                            // throws.
                            overlayTheme.setThemeVideoOverlayPortraitAssetStoragePath(overlayStorage.getFolderPath("asset_themeOverlayPortrait") + overlayTheme.getThemeBundle().substring(overlayTheme.getThemeBundle().lastIndexOf("/") + 1));
                            overlayTheme.setThemeVideoOverlayPortraitStoragePath(overlayStorage.getFolderPath("themeOverlayPortrait"));
                            overlayTheme.setThemeVideoOverlaySquareAssetStoragePath(overlayStorage.getFolderPath("asset_themeOverlaySquare") + overlayTheme.getThumbBig().substring(overlayTheme.getThumbBig().lastIndexOf("/") + 1));
                            overlayTheme.setThemeVideoOverlaySquareStoragePath(overlayStorage.getFolderPath("themeOverlaySquare"));
                            // Two separate flags record whether the portrait file and the square
                            // file are ready.
                            overlayTheme.setOfflineAvailablePortrait(overlayStorage.isFileReady(overlayTheme.getThemeVideoOverlayPortraitAssetStoragePath(), overlayTheme.getThemeBundle()));
                            overlayTheme.setOfflineAvailableSquare(overlayStorage.isFileReady(overlayTheme.getThemeVideoOverlaySquareAssetStoragePath(), overlayTheme.getThumbBig()));
                            overlayList.add(overlayTheme);
                        }
                        repository.backgroundGroupMap.put(stickerCategory.getCatName(), overlayList);
                    }
                }
                // Three further passes walk the same sticker/text list. "Background" items fill
                // frameList, "Frame" items fill textStyleList and "Android Font" items fill
                // stickerList, and each list is cleared first.
                repository.frameList.clear();
                RenriLinMyApplication application = RenriLinMyApplication.instance;
                Iterator backgroundCategoryIterator = repository.homeData.getData().getThemes().getStickerTextDataBeanList().iterator();
                while (backgroundCategoryIterator.hasNext()) {
                    RenriLinThemeDataBean backgroundCategory = (RenriLinThemeDataBean) backgroundCategoryIterator.next();
                    if (backgroundCategory.getCatName().equalsIgnoreCase("Background")) {
                        Iterator backgroundIterator = backgroundCategory.getThemesInfoDataBeanList().iterator();
                        while (backgroundIterator.hasNext()) {
                            RenriLinThemesInfoDataBean backgroundTheme = (RenriLinThemesInfoDataBean) backgroundIterator.next();
                            // The folder is appDataPath plus "highlight_bg" and a separator. It is
                            // created when missing, and a failure there is only printed, so the
                            // item is still added.
                            String backgroundDir = application.appDataPath + "highlight_bg" + File.separator;
                            try {
                                File file = new File(backgroundDir);
                                if (!file.exists()) {
                                    file.mkdirs();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            backgroundTheme.setHighlightBgStoragePath(backgroundDir);
                            // Here the whole thumbBig value becomes the name, without being
                            // trimmed to its last path segment as in the highlight pass.
                            backgroundTheme.setHighlightBgName(backgroundTheme.getThumbBig());
                            repository.frameList.add(backgroundTheme);
                        }
                    }
                }
                repository.textStyleList.clear();
                RenriLinMyApplication frameApplication = RenriLinMyApplication.instance;
                Iterator frameCategoryIterator = repository.homeData.getData().getThemes().getStickerTextDataBeanList().iterator();
                while (frameCategoryIterator.hasNext()) {
                    RenriLinThemeDataBean frameCategory = (RenriLinThemeDataBean) frameCategoryIterator.next();
                    if (frameCategory.getCatName().equalsIgnoreCase("Frame")) {
                        Iterator frameIterator = frameCategory.getThemesInfoDataBeanList().iterator();
                        while (frameIterator.hasNext()) {
                            RenriLinThemesInfoDataBean frameTheme = (RenriLinThemesInfoDataBean) frameIterator.next();
                            // Frames follow the same pattern, using the "highlight_frames" folder.
                            String frameDir = frameApplication.appDataPath + "highlight_frames" + File.separator;
                            try {
                                File frameDirFile = new File(frameDir);
                                if (!frameDirFile.exists()) {
                                    frameDirFile.mkdirs();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            frameTheme.setHighlightFrameStoragePath(frameDir);
                            frameTheme.setHighlightFrameName(frameTheme.getThumbBig());
                            repository.textStyleList.add(frameTheme);
                        }
                    }
                }
                repository.stickerList.clear();
                RenriLinMyApplication textStyleApplication = RenriLinMyApplication.instance;
                Iterator textStyleCategoryIterator = repository.homeData.getData().getThemes().getStickerTextDataBeanList().iterator();
                while (textStyleCategoryIterator.hasNext()) {
                    RenriLinThemeDataBean textStyleCategory = (RenriLinThemeDataBean) textStyleCategoryIterator.next();
                    if (textStyleCategory.getCatName().equalsIgnoreCase("Android Font")) {
                        Iterator textStyleIterator = textStyleCategory.getThemesInfoDataBeanList().iterator();
                        while (textStyleIterator.hasNext()) {
                            RenriLinThemesInfoDataBean textStyleTheme = (RenriLinThemesInfoDataBean) textStyleIterator.next();
                            // Text styles follow the same pattern, using the
                            // "highlight_text_style" folder.
                            String textStyleDir = textStyleApplication.appDataPath + "highlight_text_style" + File.separator;
                            try {
                                File textStyleDirFile = new File(textStyleDir);
                                if (!textStyleDirFile.exists()) {
                                    textStyleDirFile.mkdirs();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            textStyleTheme.setHighlightTextStyleStoragePath(textStyleDir);
                            textStyleTheme.setHighlightTextStyleName(textStyleTheme.getThumbBig());
                            repository.stickerList.add(textStyleTheme);
                        }
                    }
                }
                // Posted only after every collection above has been rebuilt. An uncaught exception
                // earlier in this branch ends run() without posting.
                repositoryHandler.post(new SwitchRunnable(repository, 3));
                return;
        }
    }

    /**
     * Callers must pair the kind with a matching target and payload. DispatchTask, for example,
     * uses kind 0 with a fragment and a list.
     */
    public ThemeTask(Object obj, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
    }
}
