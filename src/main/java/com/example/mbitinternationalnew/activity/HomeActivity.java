/*
 * Acts as the home screen: it shows a two-page pager of fragments with tab labels and a banner ad,
 * and sends the user on to image or video selection screens. onCreate loads the banner, prepares
 * an interstitial unless the remote "tag_beely_sub_active" value is "1", binds views, handles any
 * "details" notification extra, then wires clicks. A notification payload becomes a
 * ThemeNotification; by its type, a theme archive is decrypted or unzipped and its Unity bundle
 * and audio paths are stored in MyApplication before the next screen starts. The route chosen in
 * openNextScreen is kept in fields so the interstitial's close callback can finish it.
 */
package com.example.mbitinternationalnew.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import b.b.k.c_2;
import b.m.a.i_2;
import b.m.a.m;

import common.ads.RemoteConfig;
import common.ads.banner.AdBannerView;
import common.ads.interstitial.InterstitialAd;
import common.ads.interstitial.InterstitialListener;
import common.core.app.dialog.AppUpdateDialog;
import common.core.app.dialog.NotificationDialog;
import common.core.app.fragment.PhotoGridFragment;
import common.core.app.fragment.VideoStoryFragment;
import common.core.app.model.ThemeNotification;
import common.core.app.util.AppLog;
import common.core.app.util.AppPreferences;
import common.core.app.util.JsonUtils;
import common.core.app.util.PathHelper;

import com.example.mbitinternationalnew.application.MyApplication;
import com.example.mbitinternationalnew.foldergallery.activity.ImageSelectionActivity;
import com.example.mbitinternationalnew.videogallary.activity.VideoGallaryActivity;
import com.example.mbitinternationalnew.view.CustomViewPager;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends c_2
        implements View.OnClickListener {

    /**
     * Looked up in loadBannerAd and reused by onResume, so onResume relies on loadBannerAd having
     * run first in onCreate.
     */
    public FrameLayout adContainer;
    /**
     * Set when the banner view is not built here (bannerAdMode other than "0"); onResume then
     * attaches the shared MyApplication.bannerAd view instead.
     */
    public boolean showAdOnResume;
    /**
     * True only during the 2000 ms window after a first back press; a second press inside it
     * exits.
     */
    public boolean backPressedOnce = false;
    /**
     * Shared with HomePagerAdapter, which clears and fills both lists, so titles and fragments
     * stay index-aligned.
     */
    public ArrayList<String> pageTitles = new ArrayList<String>();
    public ArrayList<Fragment> pageFragments = new ArrayList<Fragment>();
    public CustomViewPager viewPager;
    public TextView photoGridTab, storyTab;
    public InterstitialAd interstitialAd;
    /**
     * These four fields hold the last openNextScreen arguments so onAdClosed, which runs later,
     * can start the same screen.
     */
    public String noOfImages;
    public int imageHeight, imageWidth, selectionMode;

    /**
     * Builds the interstitial only when ads are enabled and the stored
     * "tag_beely_story_int_home_theme_click" value is not "off"; that value is parsed as an int
     * and passed to InterstitialAd, so a non-numeric value throws and is caught, leaving
     * interstitialAd null.
     */
    public void setupInterstitialAd() {
        if (MyApplication.isInterstitialAdEnabled) {
            String catCount = AppPreferences.getInstance(this).getString("tag_beely_story_int_home_theme_click", "0");
            if (!catCount.equalsIgnoreCase("off")) {
                try {
                    int size = Integer.parseInt(catCount);
                    // The listener performs the navigation that openNextScreen deferred: when the
                    // ad closes it reads the stored fields and starts the matching screen, then
                    // finishes this activity.
                    interstitialAd = new InterstitialAd(this, getString(R.string.admob_interstitial_home_screen_id), getString(R.string.fb_interstitial_home_screen_id), size, new InterstitialListener() {
                        @Override
                        public void onAdClosed() {
                            // Mode 0 passes the caller's image count and size; mode 1 fixes the
                            // count at "50"; mode 2 opens the video gallery with "6". Any other
                            // mode starts nothing but still finishes.
                            if (selectionMode == 0) {
                                startActivity(new Intent(HomeActivity.this, ImageSelectionActivity.class)
                                        .putExtra("NoOfImages", noOfImages)
                                        .putExtra("hight", imageHeight)
                                        .putExtra("width", imageWidth));
                            } else if (selectionMode == 1) {
                                startActivity(new Intent(HomeActivity.this, ImageSelectionActivity.class)
                                        .putExtra("NoOfImages", "50"));
                            } else if (selectionMode == 2) {
                                startActivity(new Intent(HomeActivity.this, VideoGallaryActivity.class)
                                        .putExtra("NoOfImages", "6"));
                            }
                            finish();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Saves the route, then either navigates at once or shows the interstitial and lets onAdClosed
     * navigate. The ad path is taken only when ads are enabled, an ad object exists, interstitials
     * are not blocked and the remote flag is not "1"; every other case starts the screen directly
     * and finishes.
     */
    public void openNextScreen(String noOfImages, int imageHeight, int imageWidth, int selectionMode) {
        this.noOfImages = noOfImages;
        this.imageHeight = imageHeight;
        this.imageWidth = imageWidth;
        this.selectionMode = selectionMode;

        if (MyApplication.isInterstitialAdEnabled && (interstitialAd != null && !MyApplication.getInstance().interstitialBlocked)) {
            String isActive = RemoteConfig.getInstance(this).getString("tag_beely_sub_active", "0");
            // With the flag at "1" the ad is skipped even though it was built, so the route is
            // repeated here rather than left to onAdClosed.
            if (isActive.equalsIgnoreCase("1")) {
                if (selectionMode == 0) {
                    startActivity(new Intent(HomeActivity.this, ImageSelectionActivity.class)
                            .putExtra("NoOfImages", noOfImages)
                            .putExtra("hight", imageHeight)
                            .putExtra("width", imageWidth));
                } else if (selectionMode == 1) {
                    startActivity(new Intent(HomeActivity.this, ImageSelectionActivity.class)
                            .putExtra("NoOfImages", "50"));
                } else if (selectionMode == 2) {
                    startActivity(new Intent(HomeActivity.this, VideoGallaryActivity.class)
                            .putExtra("NoOfImages", "6"));
                }
                finish();
            } else
                interstitialAd.show();
        } else {
            if (selectionMode == 0) {
                startActivity(new Intent(HomeActivity.this, ImageSelectionActivity.class)
                        .putExtra("NoOfImages", noOfImages)
                        .putExtra("hight", imageHeight)
                        .putExtra("width", imageWidth));
            } else if (selectionMode == 1) {
                startActivity(new Intent(HomeActivity.this, ImageSelectionActivity.class)
                        .putExtra("NoOfImages", "50"));
            } else if (selectionMode == 2) {
                startActivity(new Intent(HomeActivity.this, VideoGallaryActivity.class)
                        .putExtra("NoOfImages", "6"));
            }
            finish();
        }
    }

    public final void setClickListeners() {
        photoGridTab.setOnClickListener(this);
        storyTab.setOnClickListener(this);
        findViewById(R.id.btnCreate).setOnClickListener(this);
    }

    /**
     * Must run before handleNotificationIntent and setClickListeners, which both use these views.
     */
    public final void bindViews() {
        viewPager = (CustomViewPager) findViewById(R.id.viewPager);
        photoGridTab = (TextView) findViewById(R.id.tvPhotoGrid);
        storyTab = (TextView) findViewById(R.id.tvStory);
    }

    /**
     * Position 0 marks the story tab selected and any other position marks the photo grid tab,
     * then moves the pager to that page.
     */
    public void selectTab(int position) {
        if (position == 0) {
            photoGridTab.setSelected(false);
            storyTab.setSelected(true);
        } else {
            photoGridTab.setSelected(true);
            storyTab.setSelected(false);
        }
        viewPager.setCurrentItem(position);
    }

    /**
     * Shows the update dialog only when the stored latest version is numerically greater than the
     * installed one, e.g. installed "1.5" and stored "1.6" gives 1.6 > 1.5. With no stored value
     * the default is the installed version itself, so the test is false.
     */
    public final void checkForUpdate() {
        AppLog.logDebug("checkForUpdate", "checkForUpdate call");
        try {
            // versionName is read as a float, so it is compared as a single decimal number.
            float currVersion = Float.parseFloat(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
            String latestVersion = AppPreferences.getInstance(this).getString("pref_key_latest_app_version", "" + currVersion);
            float latestVersionVal = Float.parseFloat(latestVersion);
            if (latestVersionVal > currVersion) {
                new AppUpdateDialog().l(w(), "AppUpdateDialog");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Decryption errors are logged and swallowed here, so callers continue even when the output
     * file was not written.
     */
    public final void decryptFile(File file1, File file2, Context context)
            throws Exception {
        try {
            cipherFile(Cipher.DECRYPT_MODE, file1, file2, context);
            AppLog.logInfo("Partical", "File decrypted successfully!");
        } catch (Exception e) {
            AppLog.logInfo("Partical", "File Not decrypted successfully!");
            e.printStackTrace();
        }
    }

    /**
     * Reads the whole source file into memory, runs it through one Blowfish doFinal in the given
     * mode, and writes the result to the destination file. The key is the signing-certificate
     * string from getSignatureKey; if that returns null, getBytes throws and the caller's catch
     * handles it.
     */
    public final void cipherFile(int cipherMode, File file1, File file2, Context context)
            throws Exception {
        SecretKeySpec secretKey = new SecretKeySpec(getSignatureKey(context).getBytes(),
                "Blowfish");
        Cipher cipher = Cipher.getInstance("Blowfish");
        cipher.init(cipherMode, secretKey);
        FileInputStream inputStream = new FileInputStream(file1);
        // The buffer is sized from the file length, so the whole file must fit in an int-sized
        // array.
        byte[] encryptedBytes = new byte[(int) file1.length()];
        inputStream.read(encryptedBytes);
        byte[] enrypt = cipher.doFinal(encryptedBytes);
        FileOutputStream outputStream = new FileOutputStream(file2);
        outputStream.write(enrypt);
        inputStream.close();
        outputStream.close();
    }

    /**
     * Strips the directory and the last extension, e.g. "/a/b/theme.unity3d" gives "theme" and
     * "/a/b/theme" gives "theme". For an empty string both indexes fall back and the result is
     * empty.
     */
    public final String getFileNameWithoutExtension(String unity) {
        String finalOne = unity.substring(unity.lastIndexOf("/") + 1);
        int dotIndex = finalOne.lastIndexOf(".");
        String bundleName = dotIndex >= 0 ? finalOne.substring(0, dotIndex) : finalOne;
        return bundleName;
    }

    /**
     * With a "details" extra, parses it and routes by type: 0 to the grid theme setup, 1 to the
     * slideshow setup, anything else to the video gallery after decrypting the bundle. A null or
     * invalid notification shows NotificationDialog with the raw text. Without the extra, the
     * update check runs once per process, guarded by updateChecked.
     */
    public final void handleNotificationIntent() {
        if (getIntent().hasExtra("details")) {
            ThemeNotification themeNotification = parseNotification(getIntent().getStringExtra("details"));
            if (themeNotification != null && themeNotification.isValid()) {

                if (themeNotification.getType() == 0) {
                    setupGridTheme(themeNotification);
                } else if (themeNotification.getType() == 1) {
                    setupSlideshowTheme(themeNotification);
                } else {
                    // These globals are read by later screens; themeMode "m" and storyPath "null"
                    // are the same values the create button sets.
                    MyApplication.getInstance().storyPath = "null";
                    MyApplication.openedFromHome = true;
                    MyApplication.getInstance().themeMode = "m";
                    MyApplication.unityBundlePath = themeNotification.getTargetPath();
                    MyApplication.prefabName = themeNotification.getPrefab();
                    File bundle = new File(themeNotification.getBundlePath());
                    File unity = new File(themeNotification.getTargetPath());
                    try {
                        // Decrypts the stored bundle into the target path before the gallery
                        // opens; a failure is only logged, and the gallery still starts.
                        decryptFile(bundle, unity, this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    startActivity(new Intent(this, VideoGallaryActivity.class).putExtra("NoOfImages", "6"));
                    finish();
                }
            } else {
                NotificationDialog.newInstance(getIntent().getStringExtra("details"))
                        .l(w(), "NotificationDialog");
            }
        } else {
            if (!MyApplication.getInstance().updateChecked) {
                MyApplication.getInstance().updateChecked = true;
                checkForUpdate();
            }
        }

        //setup main screen
        viewPager.setOffscreenPageLimit(2);
        // Keeps both pages alive and stops swiping, so page changes happen only through the tab
        // clicks. This still runs when a branch above has already called finish.
        viewPager.setPagingEnabled(false);
        setupViewPager();
    }

    /**
     * Decides banner visibility: hidden when the remote flag is "1", when banners are disabled, or
     * when the stored banner value is "off". Otherwise bannerAdMode "0" builds and attaches a
     * banner now, while any other mode defers to onResume via showAdOnResume.
     */
    public void loadBannerAd() {
        try {
            adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
            String isActive = RemoteConfig.getInstance(this).getString("tag_beely_sub_active", "0");
            if (isActive.equalsIgnoreCase("1")) {
                adContainer.setVisibility(View.GONE);
                return;
            }
            if (MyApplication.isBannerAdEnabled) {
                String catCount = AppPreferences.getInstance(this).getString("tag_beely_story_banner_home_screen", "0");
                if (!catCount.equalsIgnoreCase("off")) {
                    findViewById(R.id.llAdContainer).setVisibility(View.VISIBLE);
                    if (MyApplication.bannerAdMode.equalsIgnoreCase("0")) {
                        AdBannerView adBannerView = new AdBannerView(
                                this,
                                getString(R.string.admob_adptive_bnr_id_for_all),
                                getString(R.string.fb_banner_ad_id),
                                catCount);
                        View view = adBannerView.getAdView();
                        if (view != null) {
                            // Clears the container first so a repeated call never stacks two ad
                            // views.
                            adContainer.removeAllViews();
                            adContainer.addView(view);
                        }
                    } else {
                        if (!MyApplication.bannerAdMode.equalsIgnoreCase("0")) {
                            showAdOnResume = true;
                        }
                    }
                } else {
                    findViewById(R.id.llAdContainer).setVisibility(View.GONE);
                    adContainer.setVisibility(View.GONE);
                }
            } else {
                adContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prepares a grid theme and opens image selection. When the zip is missing, the bundle is
     * decrypted into it and then unzipped; when the zip exists, it is unzipped only if the target
     * folder is missing, so earlier output is reused. The extracted folder is then scanned for the
     * audio and Unity files.
     */
    public final void setupGridTheme(ThemeNotification themeNotification) {
        File zipFile = new File(themeNotification.getZipPath());
        if (!zipFile.exists()) {
            AppLog.logInfo("TagFile", "If");
            PathHelper.decryptBundle(this,
                    new File(themeNotification.getBundlePath()),
                    zipFile);
            try {
                PathHelper.unzip(new File(themeNotification.getZipPath()),
                        new File(themeNotification.getUnzipDir()));
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            AppLog.logInfo("TagFile", "Else");
            File unZipDir = new File(themeNotification.getUnzipDir());
            AppLog.logInfo("TagZip", "unZipDir->" + unZipDir.getAbsolutePath());
            if (!unZipDir.exists()) {
                AppLog.logInfo("TagFile", "unZipDir.exists()");
                try {
                    AppLog.logInfo("TagFile", "Zip Path->" + themeNotification.getZipPath());
                    AppLog.logInfo("TagFile", "Target Path->" + new File(themeNotification.getUnzipDir()));
                    PathHelper.unzip(new File(themeNotification.getZipPath()),
                            new File(themeNotification.getUnzipDir()));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        String unity = "";
        String mp3Wav = "";
        // listFiles returns null if the folder is missing, leaving both paths empty; if several
        // files match, the last one listed wins.
        File[] files = new File(themeNotification.getUnzipDir() + File.separator + themeNotification.getFolderName()).listFiles();
        AppLog.logInfo("TagUnZIPPath", "-->" + themeNotification.getUnzipDir() + File.separator + themeNotification.getFolderName());
        if (files != null) {
            for (File child : files) {
                if (child.getName().endsWith(".mp3") || child.getName().endsWith(".wav")) {
                    mp3Wav = child.getAbsolutePath();
                }
                if (child.getName().endsWith(".unity3d")) {
                    unity = child.getAbsolutePath();
                }
            }
            AppLog.logDebug("finalString", mp3Wav + "?" + unity);
        }
        AppLog.logInfo("TagUnity", "Path->" + unity);
        String bundleName = getFileNameWithoutExtension(unity);
        // Theme data for Unity: bundle path, bundle name, audio path and mode flag
        MyApplication.getInstance().unityThemeData = unity + "?" + bundleName + "?" + mp3Wav + "?0";
        // 720 by 720 stays in force whenever the JSON or its "square" object is missing; e.g.
        // {"square":{"height":1080,"width":1080}} yields 1080 by 1080.
        int height = 720;
        int width = 720;

        String jsonData = themeNotification.getJsonData();

        try {
            JSONObject jData = new JSONObject(jsonData);
            JSONObject gridSpec = jData.getJSONObject("square");
            height = gridSpec.getInt("height");
            width = gridSpec.getInt("width");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AppLog.logDebug("GridHeight", height + ":::::" + width);
        MyApplication.getInstance().themeMode = "h";
        // Without a live MainActivity the grid fields below cannot be set, so the app restarts
        // MainActivity with a cleared task and returns early.
        if (MyApplication.getInstance().mainActivity == null){
            try {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The grid size and count are written both on MainActivity and into the intent extras
        // below.
        MyApplication.getInstance().mainActivity.gridHeight = height;
        MyApplication.getInstance().mainActivity.gridWidth = width;
        MyApplication.getInstance().mainActivity.noOfImages = themeNotification.getCounter();
        MyApplication.openedFromHome = true;
        startActivity(new Intent(this, ImageSelectionActivity.class)
                .putExtra("NoOfImages", themeNotification.getCounter())
                .putExtra("hight", height)
                .putExtra("width", width));
        finish();
    }

    /**
     * Same archive preparation and folder scan as setupGridTheme, but the result is sent straight
     * to Unity and image selection opens with a count of "50".
     */
    public final void setupSlideshowTheme(ThemeNotification themeNotification) {
        File zipFile = new File(themeNotification.getZipPath());
        if (!zipFile.exists()) {
            PathHelper.decryptBundle(this,
                    new File(themeNotification.getBundlePath()),
                    zipFile);
            try {
                PathHelper.unzip(new File(themeNotification.getZipPath()),
                        new File(themeNotification.getUnzipDir()));
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            File unZipDir = new File(themeNotification.getUnzipDir());
            AppLog.logInfo("TagZip", "unZipDir->" + unZipDir.getAbsolutePath());
            if (!unZipDir.exists()) {
                try {
                    PathHelper.unzip(new File(themeNotification.getZipPath()),
                            new File(themeNotification.getUnzipDir()));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        String unity = "";
        String mp3Wav = "";


        File[] files = new File(themeNotification.getUnzipDir() + File.separator + themeNotification.getFolderName()).listFiles();

        if (files != null) {
            for (File child : files) {
                if (child.getName().endsWith(".mp3") || child.getName().endsWith(".wav")) {
                    mp3Wav = child.getAbsolutePath();
                }
                if (child.getName().endsWith(".unity3d")) {
                    unity = child.getAbsolutePath();
                }
            }
            AppLog.logDebug("finalString", mp3Wav + "?" + unity);
        }
        String bundleName = getFileNameWithoutExtension(unity);

        MyApplication.getInstance().themeMusicPath = mp3Wav;
        // With no theme loaded yet, the full four-part data ending in mode "1" goes to
        // LoadThemeFromStorage; otherwise only the bundle path and name go to ChangeTheme on the
        // same Unity object.
        if (MyApplication.getInstance().loadedTheme.equals("")) {
            MyApplication.getInstance().unityThemeData = unity + "?" + bundleName + "?" + mp3Wav + "?1";
            UnityPlayer.UnitySendMessage("LoadSlideshowBundle", "LoadThemeFromStorage",
                    MyApplication.getInstance().unityThemeData);
        } else {
            MyApplication.getInstance().unityThemeData = unity + "?" + bundleName;
            UnityPlayer.UnitySendMessage("LoadSlideshowBundle", "ChangeTheme",
                    MyApplication.getInstance().unityThemeData);
        }
        MyApplication.openedFromHome = true;
        MyApplication.getInstance().themeMode = "h";
        startActivity(new Intent(this, ImageSelectionActivity.class).putExtra("NoOfImages", "50"));
        finish();
    }

    // Key derived from the SHA hash of the app's signing certificate
    public String getSignatureKey(Context context) {
        // Hashes each signing certificate with SHA and Base64-encodes the digest; the loop
        // overwrites key, so the last signature's value is returned. Flag 0 is Base64.DEFAULT,
        // which ends the text with a newline that then forms part of the key bytes. Any failure
        // returns null.
        try {
            String key = "";
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                key = new String(Base64.encode(md.digest(), 0));
            }
            AppLog.logInfo("HasKey", "key is ready");
            return key;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public final void setupViewPager() {
        attachAdapter(viewPager);
    }

    /**
     * Builds a ThemeNotification from the JSON text. Types 0 and 1 derive file paths from the last
     * segment of "Theme_Bundle", e.g. ".../grid1.bundle" gives a bundle path in the bundle dir and
     * "grid1.zip" in the unzip dir. Other types use "GameobjectName" for the ".unity3d" and
     * ".mbit" paths. The exists flag records whether the bundle file is present; a JSON error
     * returns null.
     */
    public final ThemeNotification parseNotification(String data) {
        try {
            AppLog.logDebug("NotificationJson", data);
            PathHelper pathHelper = new PathHelper();
            String dirPath = new File(pathHelper.getBundleDir()).getAbsolutePath();
            String unZipDirPath = pathHelper.getUnzipDir();
            JSONObject jObj = new JSONObject(data);
            ThemeNotification themeNotification = new ThemeNotification();
            themeNotification.setThemeName(jObj.getString("Theme_Name"));
            themeNotification.setThumbnail(jObj.getString("Thumnail_Small"));
            themeNotification.setGameObjectName(jObj.getString("GameobjectName"));
            themeNotification.setAppVersion(Integer.parseInt(jObj.getString("App_Version")));
            themeNotification.setThemeInfo(jObj.getString("Theme_Info"));
            themeNotification.setThemeBundle(jObj.getString("Theme_Bundle"));
            AppLog.logDebug("NotiGrid",themeNotification.getType()+"");
            // getType is read after the setters above, so the type depends on fields already
            // filled from the JSON.
            if(themeNotification.getType() == 0) {
                themeNotification.setCounter(jObj.getString("Theme_Counter"));
                String bundleURL = jObj.getString("Theme_Bundle");
                String lastPath = bundleURL.substring(bundleURL.lastIndexOf("/") + 1);
                themeNotification.setBundlePath(dirPath + File.separator + lastPath);
                String lastPathWithoutExtension = lastPath.substring(0, lastPath.lastIndexOf("."));
                themeNotification.setPrefab(pathHelper.getPrefabPath());
                themeNotification.setZipPath(unZipDirPath + File.separator +
                        lastPathWithoutExtension + ".zip");
                File bundleFilePath = new File(themeNotification.getBundlePath());
                if (bundleFilePath.exists()) {
                    themeNotification.setExists(true);
                    return themeNotification;
                }
            }else if (themeNotification.getType() == 1){
                // Slideshow themes always get a counter of "50", matching the count used when
                // setupSlideshowTheme opens image selection.
                themeNotification.setCounter(50+"");
                String bundleURL = jObj.getString("Theme_Bundle");
                String lastPath = bundleURL.substring(bundleURL.lastIndexOf("/") + 1);
                themeNotification.setBundlePath(dirPath + File.separator + lastPath);
                String lastPathWithoutExtension = lastPath.substring(0, lastPath.lastIndexOf("."));
                themeNotification.setPrefab(pathHelper.getPrefabPath());
                themeNotification.setZipPath(unZipDirPath + File.separator +
                        lastPathWithoutExtension + ".zip");
                File bundleFilePath = new File(themeNotification.getBundlePath());
                if (bundleFilePath.exists()) {
                    themeNotification.setExists(true);
                    return themeNotification;
                }
            }else {
                // Fixed at "6", the same count passed to the video gallery elsewhere.
                themeNotification.setCounter(6+"");
                String unity3DDir = JsonUtils.getMbitDir();
                String gameObjectName = jObj.getString("GameobjectName");
                String unityDir = String.valueOf(JsonUtils.getUnityDir(getApplicationContext()));
                String unityPath = unityDir + File.separator + gameObjectName + ".unity3d";
                String bundlePath = unity3DDir + File.separator + gameObjectName + ".mbit";
                // Both built paths must resolve inside their own base directories; a name such as
                // "../x" resolves outside, so the whole notification is rejected with null.
                if (!isInsideDir(new File(unityDir), new File(unityPath))
                        || !isInsideDir(new File(unity3DDir), new File(bundlePath))) {
                    return null;
                }
                themeNotification.setGameObjectName(gameObjectName);
                themeNotification.setUnityPath(unityPath);
                themeNotification.setBundlePath(bundlePath);
                File bundleFilePath = new File(themeNotification.getBundlePath());
                if (bundleFilePath.exists()) {
                    themeNotification.setExists(true);
                    return themeNotification;
                }
            }
            themeNotification.setExists(false);
            return themeNotification;
        } catch (JSONException je) {
            je.printStackTrace();
        }
        return null;
    }

    /**
     * Compares canonical paths, so "..", "." and symbolic links are resolved first. The separator
     * is appended so that a base of "/d/app" does not accept "/d/app2/f". An IOException counts as
     * outside.
     */
    private static boolean isInsideDir(File baseDir, File file) {
        try {
            String basePath = baseDir.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            if (!basePath.endsWith(File.separator)) {
                basePath = basePath + File.separator;
            }
            return filePath.startsWith(basePath);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Starts with the story tab marked selected. PHOTO becomes page 0 and VIDEO page 1, since the
     * adapter's constructor has just emptied the shared lists.
     */
    public final void attachAdapter(final ViewPager viewPager) {
        photoGridTab.setSelected(false);
        storyTab.setSelected(true);
        HomePagerAdapter adapter = new HomePagerAdapter(w());
        adapter.addFragment("PHOTO", PhotoGridFragment.create());
        adapter.addFragment("VIDEO", VideoStoryFragment.create());
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        // The first press only arms the flag and shows a toast; a second press within 2000 ms
        // exits, closing MainActivity too when it exists, or otherwise ending the process with
        // System.exit.
        if (backPressedOnce) {
            if (MyApplication.getInstance().mainActivity != null) {
                MyApplication.getInstance().mainActivity.finish();
                finish();
            } else {
                finish();
                try {
                    System.exit(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            backPressedOnce = true;
            Toast.makeText(this, "Press back again to exit!", Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    // Runs 2000 ms later on this thread, so a second press after that needs two
                    // presses again.
                    backPressedOnce = false;
                }
            }, 2000);
        }
    }

    @Override
    public void onClick(View view) {
        // The photo grid tab moves the pager to page 1 and the story tab to page 0; the create
        // button sets the same globals as a mode-"m" notification and opens the video gallery.
        switch (view.getId()) {
            case R.id.tvPhotoGrid:
                photoGridTab.setSelected(true);
                storyTab.setSelected(false);
                viewPager.setCurrentItem(1);
                break;
            case R.id.tvStory:
                photoGridTab.setSelected(false);
                storyTab.setSelected(true);
                viewPager.setCurrentItem(0);
                break;
            case R.id.btnCreate:
                MyApplication.getInstance().storyPath = "null";
                MyApplication.openedFromHome = true;
                MyApplication.getInstance().themeMode = "m";
                startActivity(new Intent(this, VideoGallaryActivity.class)
                        .putExtra("NoOfImages", "6"));
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must be set before loadBannerAd looks up views, and bindViews
        // must come before handleNotificationIntent and setClickListeners, which use the pager and
        // tabs.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        showAdOnResume = false;
        // Reset on every creation so openNextScreen can show interstitials again from this screen.
        MyApplication.getInstance().interstitialBlocked = false;
        MyApplication.currentActivity = this;
        loadBannerAd();
        AppLog.logInfo("InAppPur", "Sub Activie : " + RemoteConfig.getInstance(this).getString("tag_beely_sub_active", "0"));
        String isActive = RemoteConfig.getInstance(this).getString("tag_beely_sub_active", "0");
        if (!isActive.equalsIgnoreCase("1")) {
            setupInterstitialAd();
        }
        bindViews();
        handleNotificationIntent();
        setClickListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so a remote flag that turned "1" hides the banner without
        // recreating the activity.
        String catCount = RemoteConfig.getInstance(this).getString("tag_beely_sub_active", "0");
        if (catCount.equalsIgnoreCase("1")) {
            adContainer.setVisibility(View.GONE);
        } else if (showAdOnResume) {
            // The shared banner object from MyApplication is used here, not one built in this
            // activity.
            View view = MyApplication.getInstance().bannerAd.getAdView();
            if (view != null) {
                adContainer.removeAllViews();
                adContainer.addView(view);
            }
        }
    }

    /**
     * Stores pages in the outer activity's lists rather than its own, so creating a new adapter
     * resets what an earlier one returned.
     */
    public class HomePagerAdapter extends m {

        public HomePagerAdapter(i_2 fm) {
            super(fm);
            pageFragments.clear();
            pageTitles.clear();
        }

        @Override
        public int d() {
            // The page count is the shared list size, so pages added after setAdapter are counted
            // too.
            return pageFragments.size();
        }

        @Override
        public CharSequence f(int position) {
            return pageTitles.get(position);
        }

        @Override
        public Fragment t(int position) {
            return pageFragments.get(position);
        }

        /**
         * Adds the fragment and its title together so an index in one list matches the same index
         * in the other.
         */
        public void addFragment(String title, Fragment fragment) {
            pageFragments.add(fragment);
            pageTitles.add(title);
        }
    }
}
