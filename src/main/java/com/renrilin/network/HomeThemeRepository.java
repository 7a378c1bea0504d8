/*
 * Holds the parsed home, theme and caption data as one process-wide singleton and turns server
 * JSON into the beans the screens read. loadHomeData deserialises the homepage, starts a ThemeTask
 * on a background thread, then fills the profile frame and animated sticker category maps.
 * parseAndStoreThemes turns one page of themes into beans and dispatches them to a
 * HighlightsFragment, while parseCaptionHashtags fills the static caption lists. Beans get local
 * storage paths, are marked free when their id is in PrefsManager's comma-separated premium list,
 * and are flagged offline-available when their files are already on disk. The remaining methods
 * build gradient presets, deduplicate colours and thumbnails, and decrypt files with a key derived
 * from the app's signing certificate.
 */
package com.renrilin.network;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import listeners.CaptionHashtagCallback;
import callbacks.ThemeListCallback;
import events.ColorEvent;
import app.highlight.background.DispatchTask;
import app.highlight.background.HighlightsFragment;
import app.highlight.background.ThemeTask;
import app.model.ExploreCategory;
import listeners.HomeScreenCallback;
import app.storage.StorageHelper;
import app.utils.PrefsManager;
import workers.UnityPlayerHolder;

import com.renrilin.RenriLinMyApplication;
import com.renrilin.solvarex.model.SolvaRexDataModel;
import com.renrilin.mainactivities.RenriLinHomeActivity;
import com.renrilin.mainactivities.RenriLinUnityPlayerActivity;
import com.renrilin.model.RenriLinHomeDataModel;
import com.renrilin.model.RenriLinThemeDataBean;
import com.renrilin.model.RenriLinThemesInfoDataBean;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home and theme repository implementation.
 *
 * Responsibilities:
 * - Parse Home data
 * - Maintain theme lists
 * - Notify UI via callbacks
 */
public final class HomeThemeRepository {

    // ── Singleton ────────────────────────────────────────────────────────────────
    public static HomeThemeRepository instance;

    /**
     * Field initialisers run before this body even though they are declared below it, so
     * bgThemeList already exists here and starts out holding the five tool entries.
     */
    public HomeThemeRepository() {
        new ArrayList<>();
        // the home's Explore tools, in ExploreCategoryAdapter.navigateByTarget's order
        for (String title : new String[]{"Particles", "Highlights", "Hashtags", "Captions", "Grid Maker"}) {
            ExploreCategory tool = new ExploreCategory();
            tool.title = title;
            tool.type = "tool";
            bgThemeList.add(tool);
        }
    }

    /**
     * Lazily creates the shared instance; synchronized so that concurrent first calls still create
     * only one.
     */
    public static synchronized HomeThemeRepository getInstance() {
        if (instance == null) {
            instance = new HomeThemeRepository();
        }
        return instance;
    }

    // ── Lists ────────────────────────────────────────────────────────────────────
    public ArrayList homeThemes = new ArrayList();
    public ArrayList themeBeans = new ArrayList();
    public LinkedHashMap homeSectionCache = new LinkedHashMap();
    /**
     * Set by loadHomeData and read by notifyHomeResult, which casts it to RenriLinHomeActivity.
     */
    public HomeScreenCallback homeListener;

    /**
     * Last deserialised homepage; cacheProfileDpFrames and cacheAnimatedStickers read it, so it
     * must be set before they run.
     */
    public RenriLinHomeDataModel homeData;

    // ── Unity holder ─────────────────────────────────────────────────────────────
    public UnityPlayerHolder unityHolder;

    // ── Home sections ────────────────────────────────────────────────────────────
    public LinkedHashMap homeCacheMap = new LinkedHashMap();
    public LinkedHashMap themeGroupMap = new LinkedHashMap();
    public LinkedHashMap stickerGroupMap = new LinkedHashMap();

    public LinkedHashMap frameGroupMap = new LinkedHashMap();
    public LinkedHashMap textStyleGroupMap = new LinkedHashMap();
    public LinkedHashMap backgroundGroupMap = new LinkedHashMap();

    /**
     * These statics are replaced wholesale by each parseCaptionHashtags call rather than appended
     * to.
     */
    public static ArrayList captionHashtagsWithBg;
    public static LinkedHashMap captionHashtagsByCategory = new LinkedHashMap();
    public static ArrayList allCaptionHashtags;

    // ── Category maps ────────────────────────────────────────────────────────────
    public LinkedHashMap profileDpFrameCategories = new LinkedHashMap();

    public LinkedHashMap animatedStickerCategories = new LinkedHashMap();

    // ── Theme beans ──────────────────────────────────────────────────────────────
    public ArrayList premiumThemeBeans = new ArrayList();

    /**
     * Ids already placed in premiumThemeBeans, kept so that repeated pages never add the same
     * theme twice.
     */
    public ArrayList loadedThemeIds = new ArrayList();

    // ── Section maps ─────────────────────────────────────────────────────────────
    public LinkedHashMap sectionMap = new LinkedHashMap();

    public ArrayList frameList = new ArrayList();
    public ArrayList textStyleList = new ArrayList();
    public ArrayList stickerList = new ArrayList();

    /**
     * Theme beans with distinct thumbBig URLs, compared case-insensitively by isThumbBigAdded.
     */
    public ArrayList thumbBigThemeBeans = new ArrayList();

    public ArrayList bgThemeList = new ArrayList();

    /**
     * Background colour codes gathered from theme info, deduplicated by addColorCode.
     */
    public ArrayList colorCodes = new ArrayList();

    public ArrayList fontList = new ArrayList();




    /**
     * Builds a new list of fifteen gradient presets on every call. The last two set a middle
     * colour and get three stops; the rest pass ColorEvent's default middleColor, which
     * createGradientDrawable needs to be non-null.
     */
    public final List<ColorEvent> getColorThemes() {
        List<ColorEvent> colorEvents = new ArrayList<>();

        ColorEvent event =new ColorEvent();
        event.startColor = "#EEBD89";
        event.endColor = "#D13aBD";
        event.drawable = createGradientDrawable(event.startColor,event.middleColor,event.endColor);
        colorEvents.add(event);

        event = new ColorEvent();
        event.startColor = "#FED0C5";
        event.endColor = "#8B4785";
        event.drawable = createGradientDrawable(event.startColor,event.middleColor,event.endColor);
        colorEvents.add(event);


        event = new ColorEvent();
        event.startColor = "#CCFBFF";
        event.endColor = "#EF96C5";
        event.drawable = createGradientDrawable(event.startColor,event.middleColor,event.endColor);
        colorEvents.add(event);

        event = new ColorEvent();
        event.startColor = "#FD9869";
        event.endColor = "#FEC9C9";
        event.drawable = createGradientDrawable(event.startColor,event.middleColor,event.endColor);
        colorEvents.add(event);

        event = new ColorEvent();
        event.startColor = "#A5CC82";
        event.endColor = "#D13aBD";
        event.drawable = createGradientDrawable(event.startColor,event.middleColor,event.endColor);
        colorEvents.add(event);

        event = new ColorEvent();
        event.startColor = "#00467F";
        event.endColor = "#A5CC82";
        event.drawable = createGradientDrawable(event.startColor,event.middleColor,event.endColor);
        colorEvents.add(event);

        event = new ColorEvent();
        event.startColor = "#1488CC";
        event.endColor = "#2B32B2";
        event.drawable = createGradientDrawable(event.startColor,event.middleColor,event.endColor);
        colorEvents.add(event);

        event = new ColorEvent();
        event.startColor = "#ec008c";
        event.endColor = "#fc6767";
        event.drawable = createGradientDrawable(event.startColor,event.middleColor,event.endColor);
        colorEvents.add(event);

        event = new ColorEvent();
        event.startColor = "#cc2b5e";
        event.endColor = "#753a88";
        event.drawable = createGradientDrawable(event.startColor,event.middleColor,event.endColor);
        colorEvents.add(event);

        event = new ColorEvent();
        event.startColor = "#2193b0";
        event.endColor = "#6dd5ed";
        event.drawable = createGradientDrawable(event.startColor,event.middleColor,event.endColor);
        colorEvents.add(event);

        event = new ColorEvent();
        event.startColor = "#e65c00";
        event.endColor = "#F9D423";
        event.drawable = createGradientDrawable(event.startColor,event.middleColor,event.endColor);
        colorEvents.add(event);

        event = new ColorEvent();
        event.startColor = "#2b5876";
        event.endColor = "#4e4376";
        event.drawable = createGradientDrawable(event.startColor,event.middleColor,event.endColor);
        colorEvents.add(event);

        event = new ColorEvent();
        event.startColor = "#314755";
        event.endColor = "#26a0da";
        event.drawable = createGradientDrawable(event.startColor,event.middleColor,event.endColor);
        colorEvents.add(event);

        event = new ColorEvent();
        event.startColor = "#77A1D3";
        event.middleColor = "#E684AE";
        event.endColor = "#79CBCA";
        event.drawable = createGradientDrawable(event.startColor,event.middleColor,event.endColor);
        colorEvents.add(event);

        event = new ColorEvent();
        event.startColor = "#CC95C0";
        event.middleColor = "#DBD4B4";
        event.endColor = "#7AA1D2";
        event.drawable = createGradientDrawable(event.startColor,event.middleColor,event.endColor);
        colorEvents.add(event);

        return colorEvents;


    }

    /**
     * Parse caption hashtags JSON and store grouped data.
     */
    public final void parseCaptionHashtags(String json, CaptionHashtagCallback callback) {
        try {
            RenriLinMyApplication application = RenriLinMyApplication.instance;

            // All three outputs are replaced before parsing starts, so a failure part-way leaves
            // them holding only the items read up to that point.
            captionHashtagsWithBg = new ArrayList();
            allCaptionHashtags = new ArrayList();
            captionHashtagsByCategory = new LinkedHashMap();

            // Expects data entries with catname and catdata, each item carrying hashtag, caption,
            // bg, poster and thumb. getString throws on any missing key, which ends the whole
            // parse and reports onLoadFailed.
            JSONArray dataArray = new JSONObject(json).getJSONArray("data");

            for (int i = 0; i < dataArray.length(); i++) {

                ArrayList items = new ArrayList();
                JSONObject categoryObj = dataArray.getJSONObject(i);
                String categoryName = categoryObj.getString("catname");
                JSONArray catData = categoryObj.getJSONArray("catdata");

                for (int j = 0; j < catData.length(); j++) {

                    SolvaRexDataModel model = new SolvaRexDataModel();

                    JSONObject item = catData.getJSONObject(j);

                    String hashtag = item.getString("hashtag");
                    String caption = item.getString("caption");
                    String bgImage = item.getString("bg");
                    String posterImage = item.getString("poster");
                    String thumbImage = item.getString("thumb");

                    model.setHashtag(hashtag);
                    model.setCaption(caption);
                    model.setBgImage(bgImage);
                    model.setPosterImage(posterImage);
                    model.setThumbImage(thumbImage);

                    // Every item gets the same folder under the application's appDataPath; mkdirs
                    // runs only while that folder is missing.
                    String bgFolder = application.appDataPath + "caption_hashtags_bg" + File.separator;

                    // Create folder safely
                    try {
                        File folder = new File(bgFolder);
                        if (!folder.exists()) {
                            folder.mkdirs();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    model.setCaptionBgPath(bgFolder);

                    // Keeps the text after the last slash, so ".../img/a.jpg" gives "a.jpg"; a
                    // value with no slash is kept whole because lastIndexOf returns -1 and -1 + 1
                    // is 0.
                    String bgFileName = bgImage.substring(bgImage.lastIndexOf("/") + 1);
                    model.setBgFileName(bgFileName);

                    items.add(model);

                    // Items whose bg is empty still go into their category list and the full list,
                    // but not the background list.
                    if (!bgImage.isEmpty()) {
                        captionHashtagsWithBg.add(model);
                    }

                    allCaptionHashtags.add(model);
                }

                // A repeated category name replaces the earlier list, since put overwrites the
                // existing entry.
                captionHashtagsByCategory.put(categoryName, items);
            }





            int categoryCount = captionHashtagsByCategory.size();

            int withBgCount = captionHashtagsWithBg.size();





            callback.onDataLoaded();

        } catch (Exception ex) {
            ex.printStackTrace();
            callback.onLoadFailed();
        }
    }

    /**
     * Parse home JSON and prepare section data.
     */
    public final void loadHomeData(String responseBody, HomeScreenCallback listener) {
        // Stored first so that notifyHomeResult can reach the screen from every failure path
        // below.
        this.homeListener = listener;

        try {
            if (responseBody != null && !responseBody.isEmpty()) {
                // reset caches
                homeSectionCache.clear();
                // Only these two maps are cleared; profileDpFrameCategories and
                // animatedStickerCategories are overwritten per category name instead of being
                // emptied.
                homeCacheMap.clear();

                Gson gson = new Gson();
                homeData = gson.fromJson(responseBody, RenriLinHomeDataModel.class);
                // A body that Gson turns into null throws here, and the catch then reports failure
                // to the screen.
                homeData.getMessage();

                Executor executor = Executors.newSingleThreadExecutor();
                Handler mainHandler = new Handler(Looper.getMainLooper());
                // ThemeTask runs on a new single-thread executor and posts back through a
                // main-looper Handler, so it proceeds alongside the two cache steps below, which
                // run on the calling thread.
                executor.execute(new ThemeTask(this, mainHandler, 3));
                cacheProfileDpFrames();
                cacheAnimatedStickers();


            } else {

                notifyHomeResult(false);
            }
        } catch (Exception e) {

            e.printStackTrace();
            notifyHomeResult(false);
        }
    }

    /**
     * Parse theme list JSON and prepare theme beans.
     */
    public final void parseAndStoreThemes(String json, ThemeListCallback callback) {

        // result collects every theme parsed in this call; premiumList collects the ids whose
        // themes are treated as free.
        ArrayList result = new ArrayList();
        ArrayList premiumList = new ArrayList();

        PrefsManager prefsManager = PrefsManager.getInstance(RenriLinMyApplication.instance);

        if (prefsManager != null) {
            String premium = prefsManager.getPremiumTheme();
            // getPremiumTheme must not return null here; an empty string means no ids are listed.
            if (!premium.isEmpty()) {
                premiumList.addAll(Arrays.asList(premium.split(",")));
            }
        }

        try {

            StorageHelper storageHelper = new StorageHelper();

            JSONObject root = new JSONObject(json);
            // Only the first element of data is read, and Gson decodes its themes array into
            // beans.
            JSONArray dataArray = root.getJSONArray("data");
            JSONObject dataObj = dataArray.getJSONObject(0);
            JSONArray themeArray = dataObj.getJSONArray("themes");

            Gson gson = new Gson();

            Type listType =
                    new TypeToken<List<RenriLinThemesInfoDataBean>>() {
                    }.getType();

            List<RenriLinThemesInfoDataBean> themes =
                    gson.fromJson(themeArray.toString(), listType);

            for (RenriLinThemesInfoDataBean theme : themes) {

                try {

                    // themeInfo holds a nested JSON string that is decoded separately; a
                    // JsonSyntaxException here skips just this theme.
                    RenriLinThemesInfoDataBean.ThemeInfoData info =
                            gson.fromJson(theme.getThemeInfo(),
                                    RenriLinThemesInfoDataBean.ThemeInfoData.class);

                    theme.setThemeInfoData(info);

                    /* Storage paths */

                    theme.setHighlightIconPath(
                            storageHelper.getFolderPath("highlight_icons"));

                    theme.setHighlightBgStoragePath(
                            storageHelper.getFolderPath("highlight_bg"));

                    theme.setHighlightFrameStoragePath(
                            storageHelper.getFolderPath("highlight_frames"));

                    theme.setHighlightTextStyleStoragePath(
                            storageHelper.getFolderPath("highlight_text_style"));

                    /* Premium */

                    if (theme.getIsPremium() == null
                            || !theme.getIsPremium().equalsIgnoreCase("0")
                            && premiumList.size() > 0
                            && premiumList.contains(theme.getId())) {

                        // Because && binds tighter than ||, a null flag is always set to "0",
                        // while any other non-"0" flag is changed only when the id is listed. For
                        // example, flag "1" with list ["12","15"] and id "15" becomes "0".
                        theme.setIsPremium("0");

                    }

                    // A theme without info keeps its paths and flag but is left out of the result
                    // and of every shared list.
                    if (info == null) continue;

                    /* File names */

                    if (info.getBg_image() != null && !info.getBg_image().isEmpty())
                        theme.setHighlightBgName(
                                info.getBg_image().substring(
                                        info.getBg_image().lastIndexOf("/") + 1));

                    // Frame and text-style names follow the same last-slash rule as the background
                    // name above; null or empty values leave the name unset.
                    if (info.getFrame() != null && !info.getFrame().isEmpty())
                        theme.setHighlightFrameName(
                                info.getFrame().substring(
                                        info.getFrame().lastIndexOf("/") + 1));

                    if (info.getText_style() != null && !info.getText_style().isEmpty())
                        theme.setHighlightTextStyleName(
                                info.getText_style().substring(
                                        info.getText_style().lastIndexOf("/") + 1));

                    // Only the first theme seen for each thumbBig URL is kept in
                    // thumbBigThemeBeans.
                    if (theme.getThumbBig() != null && !theme.getThumbBig().isEmpty()) {

                        if (!isThumbBigAdded(theme.getThumbBig())) {

                            thumbBigThemeBeans.add(theme);

                        }
                    }

                    if (info.getBg_color_code() != null &&
                            !info.getBg_color_code().isEmpty()) {

                        addColorCode(info.getBg_color_code());

                    }

                    // themeFilesExist decides whether the theme counts as available without a
                    // download.
                    theme.setOfflineAvailable(
                            storageHelper.themeFilesExist(theme));

                    // premiumThemeBeans grows across calls and never holds the same id twice,
                    // while result holds only this page.
                    if (!loadedThemeIds.contains(theme.getId())) {

                        loadedThemeIds.add(theme.getId());
                        premiumThemeBeans.add(theme);

                    }

                    result.add(theme);

                } catch (JsonSyntaxException e) {

                    e.printStackTrace();

                }

            }

        } catch (JSONException e) {

            // A malformed outer document leaves result empty, and that empty list is still
            // dispatched below.
            e.printStackTrace();

        }

        // Hand the parsed list to the fragment
        HighlightsFragment frag = (HighlightsFragment) callback.fragment;
        // callback.fragment must be a HighlightsFragment. DispatchTask delivers the list to it
        // from a background executor through the main-looper Handler.
        ArrayList finalResult = result;

            finalResult.size();

        Executor executor = Executors.newSingleThreadExecutor();
        android.os.Handler mainHandler = new android.os.Handler(Looper.getMainLooper());

        executor.execute(new DispatchTask(frag, mainHandler, finalResult, 0));

    }

    /**
     * Cache profile dp frames into maps.
     */
    public final void cacheProfileDpFrames() {

        StorageHelper storageHelper = new StorageHelper();

        // The same premium-id list as in parseAndStoreThemes, read again from preferences here.
        ArrayList premiumList = new ArrayList();
        PrefsManager prefsManager = PrefsManager.getInstance(RenriLinMyApplication.instance);
        if (prefsManager != null) {
            String premium = prefsManager.getPremiumTheme();
            if (!premium.isEmpty()) {
                premiumList.addAll(Arrays.asList(premium.split(",")));
            }
        }


        try {

            // Any exception inside the loop ends the remaining categories; categories already put
            // stay in the map.
            for (RenriLinThemeDataBean bean : homeData.getData().getThemes().getProfileDPMakerFramesDataBeanList()) {
                ArrayList themesInfoList = new ArrayList();
                for (RenriLinThemesInfoDataBean info : bean.getThemesInfoDataBeanList()) {

                    info.setProfileDpMakerFrameStoragePath(
                            storageHelper.getFolderPath("profile_dp_maker_frames"));

                    // A frame counts as offline-available when its thumbBig file is ready in the
                    // profile frame folder.
                    boolean isFileExist =
                            storageHelper.isFileReady(
                                    info.getProfileDpMakerFrameStoragePath(),
                                    info.getThumbBig());

                    info.setOfflineAvailable(isFileExist);

                    // A flag other than "0" is changed only when the id is listed. The flag must
                    // be non-null because equalsIgnoreCase is called on it.
                    if (!info.getIsPremium().equalsIgnoreCase("0")) {
                        if (premiumList.size() > 0) {
                            if (premiumList.contains(info.getId()))
                                info.setIsPremium("0");

                        }
                    }

                    themesInfoList.add(info);
                }

                // Categories with no frames are never put, and a repeated catName replaces the
                // earlier entry.
                if (themesInfoList.size() > 0) {

                    bean.setThemesInfoDataBeanList(themesInfoList);

                    profileDpFrameCategories.put(bean.getCatName(), bean);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Prepare animated sticker categories.
     */
    public final void cacheAnimatedStickers() {
        StorageHelper storageHelper = new StorageHelper();

        try {
            for (RenriLinThemeDataBean animatedStickerThemes : homeData.getData().getThemes().getAnimatedStickersDataBeanList()) {
                ArrayList filteredList = new ArrayList();
                for (RenriLinThemesInfoDataBean renriLinThemesInfoDataBean : animatedStickerThemes.getThemesInfoDataBeanList()) {

                    renriLinThemesInfoDataBean.setThemeStickerAssetStoragePath(storageHelper.getFolderPath("asset_themeSticker"));
                    renriLinThemesInfoDataBean.setThemeStickerStoragePath(storageHelper.getFolderPath("themeSticker"));

                    // The sticker file name is the game object name plus ".unity3d", while
                    // readiness is checked on the themeBundle name in the asset folder.
                    renriLinThemesInfoDataBean.setThemeStickerName(renriLinThemesInfoDataBean.getGameObjName() + ".unity3d");
                    boolean isFileExist =
                            storageHelper.isFileReady(
                                    renriLinThemesInfoDataBean.getThemeStickerAssetStoragePath(),
                                    renriLinThemesInfoDataBean.getThemeBundle());
                    renriLinThemesInfoDataBean.setOfflineAvailable(isFileExist);
                    filteredList.add(renriLinThemesInfoDataBean);
                }

                if (filteredList.size() > 0) {

                    animatedStickerThemes.setThemesInfoDataBeanList(filteredList);

                    animatedStickerCategories.put(animatedStickerThemes.getCatName(), animatedStickerThemes);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();

        }

        int i = animatedStickerCategories.size();
        // When a Unity host is attached, its category pager is rebuilt so it picks up the new
        // categories; hostActivity must be a RenriLinUnityPlayerActivity.
        if (unityHolder != null) {
            RenriLinUnityPlayerActivity activity =
                    (RenriLinUnityPlayerActivity) unityHolder.hostActivity;

            int j = activity
                    .dataManager
                    .animatedStickerCategories
                    .size();

            activity.setupCategoryPager();
        }
    }

    /**
     * Compares case-insensitively against the beans already kept. Any exception, such as a
     * non-bean element in the list, is swallowed and reported as not added.
     */
    public final boolean isThumbBigAdded(String url) {

        try {

            if (thumbBigThemeBeans.size() > 0) {

                for (RenriLinThemesInfoDataBean bean : (ArrayList<RenriLinThemesInfoDataBean>) thumbBigThemeBeans) {

                    if (bean.getThumbBig() != null &&
                            !bean.getThumbBig().isEmpty()) {

                        if (bean.getThumbBig()
                                .equalsIgnoreCase(url)) {

                            return true;
                        }

                    }
                }

            }

        } catch (Exception e) {
        }

        return false;
    }

    /**
     * Rejects a code that contains, or is contained in, one already stored. With "#FFF" stored,
     * both "#FFFFFF" and "FFF" are dropped.
     */
    public final void addColorCode(String code) {
        boolean isAvailable = true;
        for (Object existing : colorCodes) {
            if (((String) existing).contains(code) || code.contains((String) existing)) {
                isAvailable = false;
                break;
            }
        }
        if (isAvailable) {
            colorCodes.add(code);
        }
    }

    public final Drawable createGradientDrawable(String start, String middle, String end) {
        int[] colors;
        // An empty middle gives a two-stop gradient, otherwise three stops; parseColor throws
        // IllegalArgumentException on any colour it cannot parse.
        if (middle.isEmpty()) {
            colors = new int[]{Color.parseColor(start), Color.parseColor(end)};
        } else {
            colors = new int[]{Color.parseColor(start), Color.parseColor(middle), Color.parseColor(end)};
        }

        // Create a gradient drawable (top to bottom)
        GradientDrawable gradientDrawable = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                colors
        );

        return gradientDrawable;
    }

    /**
     * Hashes each signing certificate with SHA-1 and Base64-encodes the digest with default flags,
     * which end the text in a newline. With several certificates the last one wins, and any
     * failure returns an empty string.
     */
    public final String getAppSignature(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            String signature="";
            for (Signature signature1 : info.signatures) {
                MessageDigest messageDigest = MessageDigest.getInstance("SHA");
                messageDigest.update(signature1.toByteArray());
                signature= new String(Base64.encode(messageDigest.digest(), 0));
            }
            return signature;
        } catch (Exception e) {
            e.toString();
            return "";
        }
    }

    /**
     * Reads the whole file into one buffer, decrypts it with Blowfish keyed by the bytes of
     * getAppSignature, and writes the plaintext to outputFile. Errors are printed and not
     * rethrown, so callers see no exception despite the throws clause.
     */
    public final void decryptFile(Context context, File encryptedFile, File outputFile) throws Exception {
        try {
            String appSign = getAppSignature(context);

            SecretKeySpec secretKeySpec = new SecretKeySpec(appSign.getBytes(), "Blowfish");
            javax.crypto.Cipher encryptModel = javax.crypto.Cipher.getInstance("Blowfish");
            encryptModel.init(javax.crypto.Cipher.DECRYPT_MODE, secretKeySpec); // 2 is DECRYPT_MODE

            FileInputStream fis = new FileInputStream(encryptedFile);
            byte[] b = new byte[(int) encryptedFile.length()];
            fis.read(b);
            byte[] content = encryptModel.doFinal(b);

            FileOutputStream fos = new FileOutputStream(outputFile);
            fos.write(content);

            fis.close();
            fos.close();

            System.out.println("File decrypted successfully!");
        } catch (Exception err) {
            err.getMessage();
            err.printStackTrace();
        }
    }

    /**
     * Requires loadHomeData to have set homeListener to a RenriLinHomeActivity beforehand.
     */
    public final void notifyHomeResult(boolean result) {
        ((RenriLinHomeActivity) homeListener).showContent(result);
    }


}
