/*
 * Acts as the process-wide Application. At startup it decrypts a URL config from assets, restores
 * ad-display flags and API polling intervals from a local preference store, checks subscription
 * state through the Play Billing library, and on background threads sets up networking, Firebase,
 * remote config and the ad SDKs before decrypting filter and transition bundles into private
 * storage. Static fields such as instance, the ad flags, the particle path and the bucket ids are
 * shared state for screens elsewhere. Every asset decryption here uses one Blowfish key derived
 * from the signing certificate. loadGalleryImages fills the per-bucket image map that getImageMap
 * and getImagesForBucket serve, and buildUnityJson needs both instance and mainActivity to be set.
 */
package com.example.mbitinternationalnew.application;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import common.ads.AdSessionInitializer;
import common.ads.DebugLog;
import common.ads.RemoteConfig;
import common.ads.banner.AdBannerView;
import common.media.core.cache.MediaCache;
import common.media.core.data.JsonParser;
import common.media.core.model.GalleryImage;
import common.media.core.model.ImageItem;
import common.media.core.storage.util.StorageUtils;
import common.media.core.util.AppLog;
import common.media.core.util.AppPreferences;
import common.media.core.util.FontUtils;
import common.media.core.util.JsonUtils;
import common.media.core.util.PathHelper;
import common.network.NetworkClient;
import common.network.NetworkConfig;

import com.example.mbitinternationalnew.Trimer.activity.VideoTrimActivityByTime;
import com.example.mbitinternationalnew.activity.GridActivity;
import com.example.mbitinternationalnew.activity.HomeActivity;
import com.example.mbitinternationalnew.activity.MainActivity;
import com.example.mbitinternationalnew.activity.OnlineSongActivity;
import com.example.mbitinternationalnew.activity.SlideshowThemesActivity;
import com.example.mbitinternationalnew.activity.SongSearchActivity;
import com.example.mbitinternationalnew.foldergallery.activity.ImageSelectionActivity;
import com.example.mbitinternationalnew.foldergallery.activity.SampleCropActivity;
import com.example.mbitinternationalnew.videogallary.activity.VideoGallaryActivity;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.internal.settings.AdInternalSettings;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyApplication extends MultiDexApplication {
    /**
     * Assigned at the start of onCreate, so the static helpers that call getInstance or
     * getAppContext fail with a null reference if used before the Application is created.
     */
    public static MyApplication instance;
    /**
     * Never assigned in this class, so it keeps Java's default null unless code outside this class
     * stores a value in it.
     */
    public static MediaCache mediaCache;
    public static boolean isBannerAdsDismiss;
    public static boolean isSoundCopyCheck;
    public static boolean isCurrentImageChange;
    /**
     * Each polling interval starts at 10 and is overwritten from the local preference store,
     * either in onCreate on later launches or in syncRemoteConfigToPrefs after a fetch. The
     * defaults used there differ per key: 900 grid, 1400 sound, 120 home, 1000 particle and 800
     * slideshow.
     */
    public static long timeIntervle_grid = 10L;
    public static long timeIntervle_sound = 10L;
    public static long timeIntervle_home = 10L;
    public static long timeIntervle_particle = 10L;
    public static long timeIntervle_slideshow = 10L;
    public static boolean isDeleted;
    /**
     * Held weakly so that a finished screen can still be garbage collected; getCurrentActivity
     * then returns null.
     */
    public static WeakReference<Activity> currentActivity;
    public static String bannerId;
    /**
     * Ad gates computed from the session counters in onCreate and syncRemoteConfigToPrefs. A false
     * value means the ad-free session allowance has not been used up yet, or the matching setting
     * is "off".
     */
    public static boolean isBannerDisplay, isIntDisplay, isVideoAdDisplay, isNativeDisplay;
    public static String ad_id_fb_banner, ad_collapsable_fb_banner;
    /**
     * "1" makes initBannerAd build one shared AdBannerView. A null or empty value is treated as
     * "0".
     */
    public static String bannerLoadMode;
    public static String bannerSession, intSession, videoSession, nativeSession;
    public static String orientation;
    public static String currentTheme;
    /**
     * Bucket ids in the order loadGalleryImages first meets them. "-1" stands for the status
     * folder appended after the MediaStore scan.
     */
    public ArrayList<String> bucketIds;
    /**
     * Maps a bucket id to its images. It is null until loadGalleryImages runs and again after
     * resetCaches, and getImageMap hides that null from callers.
     */
    public HashMap<String, ArrayList<GalleryImage>> imagesByBucket;
    /**
     * Starts as an empty string, so getSelectedBucket falls back to cameraBucketId only after
     * setSelectedBucket(null).
     */
    public String selectedBucket = "";
    public int IMAGE_CACH = Integer.MAX_VALUE;
    /**
     * Must be set before buildUnityJson runs, because that method writes the chosen prefab names
     * and the video flag into this object without a null check.
     */
    public MainActivity mainActivity;
    public FirebaseAnalytics firebaseAnalytics;
    /**
     * Assigned on the background thread in onCreate. syncRemoteConfigToPrefs reads it, and that
     * method is only called from the fetch listener attached after this assignment.
     */
    public FirebaseRemoteConfig remoteConfig;
    public AdBannerView adBannerView;
    public BillingClient billingClient;

    /**
     * Decrypts the asset DefaultParticleData/<prtclePath>.mbit into <data
     * dir>/<prtclePath>.unity3d, overwriting any earlier copy. Any failure, including a key that
     * cannot be derived, is printed and swallowed, so the bundle may simply be missing afterwards.
     */
    public static void loadDefaultParticle(String prtclePath, Context context) {
        try {
            String previousFolderPath = JsonUtils.getDataDir(context) + File.separator + prtclePath + ".unity3d";
            decryptAssetTo(context, prtclePath, new File(previousFolderPath), "DefaultParticleData");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static ArrayList<ImageItem> images = new ArrayList<ImageItem>();
    public static int CACHE_TAR = 50;
    /**
     * One shared, static final list of picked images. addOgImage appends to it, resetCaches
     * empties it, and getOgImages hands out this same instance rather than a copy.
     */
    public static final ArrayList<GalleryImage> og = new ArrayList<GalleryImage>();
    /**
     * Public storage paths built once when the class loads. SAVE_DIR and APP_FOLDER name the same
     * folder, one as a String and one as a File.
     */
    public static File BASE = new File(Environment.getExternalStorageDirectory()
            .getAbsolutePath());
    public static String FOLDER_NAME = "Beely Video Story";
    public static File APP_FOLDER = new File(BASE, FOLDER_NAME);
    public static String SAVE_DIR = Environment.getExternalStorageDirectory()
            + File.separator + FOLDER_NAME;

    /**
     * Each special bucket id holds the bucket of the last scanned image whose path matched that
     * folder. It stays null when no image matched, and getSelectedBucket falls back to
     * cameraBucketId.
     */
    public static String cameraBucketId = null;
    public static String whatsappBucketId = null;
    public static String xenderBucketId = null;
    public static String screenshotBucketId = null;
    public static String statusSaverBucketId = null;
    public static String instaSaverBucketId = null;
    public static String TAG = "?";
    public static ArrayList<String> allKeys = new ArrayList<String>();
    public static HashMap<String, Integer> desiredPositions = new HashMap<>();
    public static int currentExpectedIndex = -1;
    public static HashMap<String, Integer> concat = new HashMap<>();
    public static int concat_desiredPosition = -1;
    /**
     * Set by other screens to pick a particle bundle for the next buildUnityJson call. That call
     * falls back to the default bundle when this is empty and resets both fields to "" afterwards,
     * so a choice is used once.
     */
    public static String unityParticlePath = "";
    public static String unityParticlePrefabName = "";
    public static String CropImageTag = "34";

    /**
     * Deletes four working folders under the app's private data directory by a hard-coded
     * /data/data path. Any failure is printed and the remaining deletions in the try block are
     * skipped.
     */
    public static void clearGridCaches() {
        try {
            StorageUtils storageUtils = new StorageUtils();
            String zipPath = "/data/data/" + getInstance().getPackageName() + "/zipGrid";
            storageUtils.delete(new File(zipPath));

            zipPath = "/data/data/" + getInstance().getPackageName() + "/unzip_grid";
            storageUtils.delete(new File(zipPath));
            zipPath = "/data/data/" + getInstance().getPackageName() + "/song_data";
            storageUtils.delete(new File(zipPath));
            zipPath = "/data/data/" + getInstance().getPackageName() + "/part_data";
            storageUtils.delete(new File(zipPath));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Removes the CropTempImg folder under StorageUtils' base directory. Exceptions are dropped
     * silently, so a failed delete leaves no trace in the log.
     */
    public static void clearCropTempCache() {
        try {
            StorageUtils storageUtils = new StorageUtils();
            String _path = storageUtils.getBaseDir() + "CropTempImg" + File.separator;
            storageUtils.delete(new File(_path));
        } catch (Exception ex) {
        }
    }

    /**
     * Deletes the image cache folder named by PathHelper.IMAGE_CACHE_FOLDER under the same base
     * directory.
     */
    public static void clearAppImageCache() {
        try {
            StorageUtils storageUtils = new StorageUtils();
            String _path = storageUtils.getBaseDir() + PathHelper.IMAGE_CACHE_FOLDER + File.separator;
            storageUtils.delete(new File(_path));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static SlideshowThemesActivity slideshowThemesActivity;
    public static SampleCropActivity sampleCropActivity;
    public static VideoGallaryActivity vidACTIVITY;
    public static ImageSelectionActivity IMGACTIVITY;
    public static OnlineSongActivity cl;
    public static GridActivity gridActivity1;

    public static SongSearchActivity songSearchActivity;
    public static HomeActivity homeActivity;

    public static VideoTrimActivityByTime videoTrimActivity;

    /**
     * Returns the text after the last "/", for example "/a/b/song.mp3" gives "song.mp3". A path
     * with no slash is returned whole, because lastIndexOf gives -1 and substring(0) keeps
     * everything.
     */
    public static String getFileName(String path) {
        return path.substring(path.lastIndexOf("/") + 1);
    }

    public static boolean isUnitySendString;
    public static String unityParticleString;

    public static boolean isFromThemeScreen;
    public static boolean isLockThemeScreen;
    public int currCat = 0;
    public int TOTAL_IMAGES = 9;
    public String currentSize = "";
    public String mediaType = "V";
    public String currSelBucket = "";
    public String currentThemeName = "";
    public String currentThemePath = "";
    public String currentSoundPath = "";
    public boolean imagesOnly = false, isInterstitialUnlocked = false, isAllDataLoaded = false;

    /**
     * Only valid once onCreate has set instance. Before that the call throws a
     * NullPointerException.
     */
    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    /**
     * Wraps decryptBlowfish and logs the outcome. Any exception is printed and swallowed, so
     * despite the throws clause callers never see a failure and must check the output file
     * themselves.
     */
    public static void decryptFile(File inputFile,File outputFile,Context context) throws Exception{
        try {
            decryptBlowfish(inputFile,outputFile,context);
            AppLog.log("Partical","File decrypted successfully!");
        } catch (Exception e) {
            AppLog.log("Partical","File Not decrypted successfully!");
            e.printStackTrace();
        }

    }
    /**
     * Opens the asset <dirPath>/<fileName>.mbit and decrypts it with the signature-derived
     * Blowfish key into outputFile, which is created or overwritten. The whole asset is read into
     * a buffer sized by available() and decrypted in a single doFinal. A null key from
     * getSignatureHash throws here before any output is written.
     */
    public static void decryptAssetTo(Context context,String fileName,File outputFile,String dirPath) throws Exception
    {
        String passwordString =getSignatureHash(context);
        SecretKeySpec secretKeySpec = new SecretKeySpec(passwordString.getBytes(), "Blowfish");
        // Only the bare algorithm name is given, so the provider's default mode and padding apply.
        // Whatever encrypted the .mbit files must use the same settings.
        Cipher cipher = Cipher.getInstance("Blowfish");
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
        InputStream inputStream = context.getAssets().open(dirPath+"/"+fileName+".mbit");
        byte[] inputBytes = new byte[inputStream.available()];
        inputStream.read(inputBytes);
        byte[] encrypted = cipher.doFinal(inputBytes);

        FileOutputStream fos = new FileOutputStream(outputFile);
        fos.write(encrypted);
        inputStream.close();
        fos.close();
    }
    /**
     * Same decryption as decryptAssetTo, but it reads from a file whose buffer is sized by the
     * file's length. The int cast limits input to files under 2 GB, and a padding or key mismatch
     * makes doFinal throw before the output file is opened.
     */
    public static void decryptBlowfish(File inputFile, File outputFile,Context context) throws Exception {
         String passwordString =getSignatureHash(context);
        SecretKeySpec secretKeySpec = new SecretKeySpec(passwordString.getBytes(), "Blowfish");
        Cipher cipher = Cipher.getInstance("Blowfish");
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
        FileInputStream fis = new FileInputStream(inputFile);
        byte[] inputBytes = new byte[(int) inputFile.length()];
        fis.read(inputBytes);
        byte[] encrypted = cipher.doFinal(inputBytes);
        FileOutputStream fos = new FileOutputStream(outputFile);
        fos.write(encrypted);
        fis.close();
        fos.close();

    }
    /**
     * Returns the playable length in milliseconds. It returns 0 when MediaPlayer.create cannot
     * prepare the source (it returns null) or when an exception is thrown. The player is released
     * right after reading the duration, so no playback resource stays open.
     */
    public static int getMediaDuration(String filePath,Context context) {
        try {
            MediaPlayer mp = MediaPlayer.create(context, Uri.parse(filePath));
            if (mp != null) {
                int duration = mp.getDuration();
                mp.release();
                return duration;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Derives the decryption key text: a SHA digest of each signing certificate, Base64 encoded
     * with default flags. The loop overwrites datakey each time, so with several signatures only
     * the last one counts. The result is empty if there are no signatures and null on any
     * exception. The value depends on the signing key, so the same assets fail to decrypt under a
     * different certificate.
     */
    public static String getSignatureHash(Context context) {
        try {
            String datakey = "";
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                datakey = new String(Base64.encode(md.digest(), 0));
            }
            AppLog.log("HasKey", "key length : " + datakey.length());

            return datakey;
        } catch (NoSuchAlgorithmException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    public static String ACTION_APP_UPDATE = "com.master.pkmaster.custom_action_app_update";
    public static int marginBottom = 0;

    /**
     * Builds the JSON render request from the "?"-separated image list in songPath, a random
     * decrypted song, fixed filter and transition bundles, the chosen or default particle bundle
     * and the optional video range. It also mirrors the prefab names and the video flag into
     * mainActivity. It returns "" if a JSONException occurs; other exceptions, such as a null
     * mainActivity, propagate to the caller.
     */
    public static String buildUnityJson(Context context, String songPath, String videoPaht,String videoStartPosition,String videoEndPosition) {
        String sendJson = "";
        // Decrypts the default particle bundle on every call, so the fallback path used below
        // exists even if no particle was chosen.
        loadDefaultParticle("12thS1820197jhR5657PMbgCdFSF", context);
        JSONObject jsonObject = new JSONObject();

        JSONArray jsonArray = new JSONArray();
        try {
            // The parameter actually carries image paths: "a.jpg?b.jpg" becomes ["a.jpg","b.jpg"],
            // and a string without "?" becomes a single-element array.
            if (songPath.contains("?")) {
                String[] tempimg = songPath.split("\\?");
                for (String ss : tempimg) {
                    jsonArray.put(ss);
                }
            } else {
                jsonArray.put(songPath);
            }

            AppLog.debug("makeJsonForDefault", "json Length" + jsonArray.length());
            String baseDir = new PathHelper().getSongPath();
            File fileDir = new File(baseDir);
            if (fileDir.exists()) {
                ArrayList<String> gridList = new ArrayList<>();
                if (fileDir.isDirectory()) {
                    File[] files = fileDir.listFiles();
                    if (files != null) {
                        for (File file : files) {
                            String path = file.getAbsolutePath();
                            gridList.add(path);
                        }
                    }
                }
                // Picks one random entry from the song folder listing. An empty or missing folder
                // leaves SongPath as "" with no audio times.
                if (gridList.size() > 0) {
                    int position = new Random().nextInt(gridList.size());
                    File encFile = new File(gridList.get(position));

                    // The mp3 name is the encrypted file's name with its last extension swapped,
                    // for example "track.enc" becomes "track.mp3". A name with no dot makes
                    // substring throw, and that exception is not a JSONException, so it leaves
                    // this method.
                    File mp3FileName = new File(JsonParser.getMp3Dir(context)
                            + File.separator
                            + encFile.getName().substring(0, encFile.getName().lastIndexOf("."))
                            + ".mp3");
                    try {

                        decryptFile(encFile, mp3FileName, context);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    jsonObject.put("SongPath", mp3FileName.getAbsoluteFile());
                    jsonObject.put("AudioStartTime", "0");
                    int duration = getMediaDuration(mp3FileName.getAbsolutePath(),context);
                    // Seconds are truncated, for example 95,800 ms gives "95". If decryption
                    // failed silently, getMediaDuration returns 0 and this becomes "0".
                    jsonObject.put("AudioEndTime", String.valueOf(TimeUnit.MILLISECONDS.toSeconds(duration)));


                } else {
                    jsonObject.put("SongPath", "");

                }
            } else {
                jsonObject.put("SongPath", "");

            }

            jsonObject.put("imagesPath", jsonArray);
            // These fixed bundle names must be among the files copyFilterAndTransitionBundles
            // writes into filterAndTransition, or the paths sent here point at missing files.
            jsonObject.put("FilterPath", "/data/data/" + getInstance().getPackageName() + "/" + "filterAndTransition" + "/" + "6dF1120201qsDf2628PMrdSDfB" + ".unity3d");
            jsonObject.put("FilterPrefabName", "6dF1120201qsDf2628PMrdSDfB");
            jsonObject.put("TransitionPath", "/data/data/" + getInstance().getPackageName() + "/" + "filterAndTransition" + "/" + "6hYt1320202rdSDf3848PMawdBF" + ".unity3d");
            jsonObject.put("TransitionPrefabName", "6hYt1320202rdSDf3848PMawdBF");

            MyApplication.getInstance().mainActivity.filterPrefabName = "6dF1120201qsDf2628PMrdSDfB";
            MyApplication.getInstance().mainActivity.transitionPrefabName = "6hYt1320202rdSDf3848PMawdBF";

            AppLog.debug("SoundCheck", new File(jsonObject.getString("SongPath")).getAbsolutePath() + " :: " + new File(jsonObject.getString("SongPath")).exists());

            if (unityParticlePath.equals("")) {

                jsonObject.put("ParticleBundlePath", JsonUtils.getDataDir(context) + File.separator + "12thS1820197jhR5657PMbgCdFSF.unity3d");
                jsonObject.put("PrefabName", "12thS1820197jhR5657PMbgCdFSF");
                MyApplication.getInstance().mainActivity.particlePrefabName = "12thS1820197jhR5657PMbgCdFSF";


            } else {
                jsonObject.put("ParticleBundlePath", unityParticlePath);
                jsonObject.put("PrefabName", unityParticlePrefabName);
                MyApplication.getInstance().mainActivity.particlePrefabName = unityParticlePrefabName;
            }

            // Clearing the one-shot particle choice means the next request uses the default bundle
            // unless another screen sets these fields again.
            unityParticlePath = "";
            unityParticlePrefabName = "";

            AppLog.debug("unitySendJson", "" + new File(JsonUtils.getDataDir(context) + File.separator + "7wdsA2420203rdSDf0408PMdFBF.unity3d").exists());

            // An empty video path selects image mode, which sends currentSize. Any other value
            // sends "0" as the size and marks the request as video.
            if (videoPaht.equals("")) {
                jsonObject.put("CurrentSize", MyApplication.getInstance().currentSize);
                jsonObject.put("IsVideo", "0");
                MyApplication.getInstance().mainActivity.isVideo = false;
            } else {

                jsonObject.put("CurrentSize", "0");
                jsonObject.put("IsVideo", "1");
                MyApplication.getInstance().mainActivity.isVideo = true;
            }
            jsonObject.put("VideoPath", videoPaht);
            jsonObject.put("videoStartPosition", videoStartPosition);
            jsonObject.put("videoEndPosition", videoEndPosition);

            sendJson = jsonObject.toString();
            AppLog.debug("unitySendJson", sendJson);
            AppLog.debug("TemplateLoader", sendJson);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return sendJson;
    }

    /**
     * Recreates the filterAndTransition folder in private storage, then decrypts every bundle
     * listed under MyFilterData and then MyTransitionData in the asset filterAndTransition.json. A
     * single missing asset or bad entry stops the loop, and all later entries are skipped because
     * one try block covers both arrays.
     */
    public final void copyFilterAndTransitionBundles() {

        String mPrevPathName = "/data/data/" + getPackageName() + "/filterAndTransition";
        File mPrevPath = new File(mPrevPathName);
        // mkdir creates only the last folder level, which is enough here because the package data
        // directory already exists.
        if (!mPrevPath.exists()) {
            mPrevPath.mkdir();
        }

        try {

            // The JSON asset is plain text read in one go, with the buffer sized by available().
            // Only the bundle files it lists are encrypted.
            InputStream ims = getAssets().open("filterAndTransition.json");
            int size = ims.available();
            byte[] buffer = new byte[size];
            ims.read(buffer);
            ims.close();
            String json = new String(buffer, "UTF-8");

            // passs json to JSONObject
            JSONObject jsonObject = new JSONObject(json);

            JSONArray jsonArray = jsonObject.getJSONArray("MyFilterData");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                String assets_bundle_name = object.getString("FilterPrefabName");
                new File(mPrevPathName+File.separator+assets_bundle_name + ".unity3d");
                decryptAssetTo(this,assets_bundle_name , new File(mPrevPathName + File.separator + assets_bundle_name + ".unity3d"), "filterAndTransData");

            }

            jsonArray = jsonObject.getJSONArray("MyTransitionData");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                String assets_bundle_name = object.getString("TransitionPrefabName");
                decryptAssetTo(this,assets_bundle_name , new File(mPrevPathName + File.separator + assets_bundle_name + ".unity3d"), "filterAndTransData");
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Formats a timestamp as "dd MMM yyyy HH:mm:ss" in the device's default time zone and locale.
     * A null argument fails while unboxing inside the try, so the method returns "" instead of
     * throwing.
     */
    public static String formatExpiryDate(Long milliseconds) {
        String dateString = "";
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy HH:mm:ss");
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(milliseconds);
            if (milliseconds == 0) {
                Log.d("InAppPur", "Suspicious time: 0 milliseconds. JSON: ");
            } else {
                Log.d("InAppPur", "Expiry time millis: ");
            }
            dateString = simpleDateFormat.format(calendar.getTime());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return dateString;
    }

    /**
     * Moves the timestamp forward by add_day steps of DAY_OF_WEEK_IN_MONTH. On a Gregorian
     * calendar each step is seven days, so add_day 1 gives the time one week later. The result is
     * formatted with the same pattern as formatExpiryDate and also logged.
     */
    public static String formatWeeklyExpiry(long milliseconds, int add_day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliseconds);
        calendar.add(Calendar.DAY_OF_WEEK_IN_MONTH, add_day);
        Date date = calendar.getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy HH:mm:ss");
        DebugLog.log("InAppPur", "Expire Weekly Subscription Date : " + simpleDateFormat.format(date));
        return simpleDateFormat.format(date);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * Returns null both when no screen was ever registered and when the registered one has been
     * garbage collected.
     */
    public static Activity getCurrentActivity() {
        if (currentActivity != null) {
            if (currentActivity.get() != null) {
                return currentActivity.get();
            }
        }

        return null;
    }

    /**
     * Replaces the reference on every call. Passing null stores a reference that later yields
     * null.
     */
    public static void setCurrentActivity(Activity mCurrentActivity) {
        currentActivity = new WeakReference<>(mCurrentActivity);
    }

    /**
     * Deletes depth first, removing children before their folder, because File.delete cannot
     * remove a folder that still has contents.
     */
    public void deleteRecursively(File file) {
        if (file.isDirectory())
            for (File child : file.listFiles())
                deleteRecursively(child);

        file.delete();
    }

    /**
     * Removes only files at the top level of SAVE_DIR whose names start with "game_capturing".
     * Nested folders are not searched, and a missing folder gives a null list, which is skipped.
     */
    public void deleteGameCaptures() {
        String storagePath = SAVE_DIR + File.separator;
        File file = new File(storagePath);
        File[] list = file.listFiles();
        if (list != null && list.length > 0) {
            for (int y = 0; y < list.length; y++) {
                if (list[y].getName().startsWith("game_capturing")) {
                    list[y].delete();
                }
            }
        }
    }


    /**
     * Never returns null. It prefers the stored bucket, then falls back to the camera bucket, then
     * to "".
     */
    public String getSelectedBucket() {
        if (selectedBucket == null && cameraBucketId != null) {
            selectedBucket = cameraBucketId;
        }
        if (selectedBucket == null) {
            selectedBucket = "";
        }
        return selectedBucket;
    }

    public void setSelectedBucket(String name) {
        selectedBucket = name;
    }

    /**
     * Maps four typeface family names to bundled font assets through FontUtils.overrideFont. It
     * runs first in onCreate, before any screen is created.
     */
    public final void setupFonts() {
        FontUtils.overrideFont(this, "DEFAULT", "fonts/Lato-Regular.ttf");
        FontUtils.overrideFont(this, "MONOSPACE", "fonts/Lato-Bold.ttf");
        FontUtils.overrideFont(this, "SERIF", "fonts/Lato-Black.ttf");
        FontUtils.overrideFont(this, "SANS_SERIF", "fonts/Lato-Regular.ttf");
    }

    //To read Only Encrypted Contents
    public final String readEncryptedAsset(InputStream is, Context context) throws Exception {
        String passwordString = getSignatureHash(context);
        SecretKeySpec secretKeySpec = new SecretKeySpec(passwordString.getBytes(), "Blowfish");
        Cipher cipher = Cipher.getInstance("Blowfish");
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
        byte[] inputBytes = new byte[is.available()];
        is.read(inputBytes);
        byte[] encrypted = cipher.doFinal(inputBytes);
        return new String(encrypted, "UTF-8");
    }

    /**
     * Copies the fetched Firebase values into the local RemoteConfig store so that later launches
     * can read them offline in onCreate. It then reparses the polling intervals, and on the first
     * call only it also computes the banner settings and ad-free session gates. It runs only from
     * the fetch listener, and only when activation changed at least one value.
     */
    public void syncRemoteConfigToPrefs() {
        RemoteConfig preference = RemoteConfig.getInstance(this);
        AppLog.log("timeinterval", "setRemoteValueToPref : ");

        // The grid interval is stored under a "_grid" key although the fetched key has no suffix.
        // Both onCreate and the parsing below read the "_grid" name.
        preference.put("tag_beely_story_api_calling_time_grid", remoteConfig.getString("tag_beely_story_api_calling_time"));
        preference.put("tag_beely_story_api_calling_time_particle", remoteConfig.getString("tag_beely_story_api_calling_time_particle"));
        preference.put("tag_beely_story_api_calling_time_slideshow", remoteConfig.getString("tag_beely_story_api_calling_time_slideshow"));
        preference.put("tag_beely_story_api_calling_time_home", remoteConfig.getString("tag_beely_story_api_calling_time_home"));
        preference.put("tag_beely_story_api_calling_time_sound", remoteConfig.getString("tag_beely_story_api_calling_time_sound"));

        AppLog.log("timeinterval", "setRemoteValueToPref timeinterval : " + RemoteConfig.getInstance(this).get("tag_beely_story_api_calling_time_grid", "900"));

        // Parses in the order sound, home, particle, slideshow, grid. A non-numeric value stops at
        // that key, keeping the intervals already assigned and leaving the rest unchanged.
        try {

            timeIntervle_sound = Long.parseLong(RemoteConfig.getInstance(this).get("tag_beely_story_api_calling_time_sound", "1400"));

            timeIntervle_home = Long.parseLong(RemoteConfig.getInstance(this).get("tag_beely_story_api_calling_time_home", "120"));

            timeIntervle_particle = Long.parseLong(RemoteConfig.getInstance(this).get("tag_beely_story_api_calling_time_particle", "1000"));

            timeIntervle_slideshow = Long.parseLong(RemoteConfig.getInstance(this).get("tag_beely_story_api_calling_time_slideshow", "800"));

            timeIntervle_grid = Long.parseLong(RemoteConfig.getInstance(this).get("tag_beely_story_api_calling_time_grid", "900"));

        } catch (NumberFormatException e) {
            AppLog.log("timeinterval", "setRemoteValueToPref Error : " + e.getMessage());
            e.printStackTrace();
        }

        preference.put("tag_beely_story_splash_waiting_time", remoteConfig.getString("tag_beely_story_splash_waiting_time"));

        preference.put("tag_beely_story_banner_ads_free_session", remoteConfig.getString("tag_beely_story_banner_ads_free_session"));
        preference.put("tag_beely_story_int_ads_free_session", remoteConfig.getString("tag_beely_story_int_ads_free_session"));
        preference.put("tag_beely_story_native_ads_free_session", remoteConfig.getString("tag_beely_story_native_ads_free_session"));
        preference.put("tag_beely_story_video_ads_free_session", remoteConfig.getString("tag_beely_story_video_ads_free_session"));


        preference.put("tag_beely_story_banner_home_screen", remoteConfig.getString("tag_beely_story_banner_home_screen"));
        preference.put("tag_beely_story_banner_story_screen", remoteConfig.getString("tag_beely_story_banner_story_screen"));
        preference.put("tag_beely_story_banner_photo_grid_screen", remoteConfig.getString("tag_beely_story_banner_photo_grid_screen"));
        preference.put("tag_beely_story_banner_wallpaper_screen", remoteConfig.getString("tag_beely_story_banner_wallpaper_screen"));
        preference.put("tag_beely_story_banner_set_wallpaper_screen", remoteConfig.getString("tag_beely_story_banner_set_wallpaper_screen"));
        preference.put("tag_beely_story_banner_particle_store_screen", remoteConfig.getString("tag_beely_story_banner_particle_store_screen"));
        preference.put("tag_beely_story_banner_setting_screen", remoteConfig.getString("tag_beely_story_banner_setting_screen"));
        preference.put("tag_beely_story_banner_mbit_gallery_screen", remoteConfig.getString("tag_beely_story_banner_mbit_gallery_screen"));
        preference.put("tag_beely_story_banner_crop_screen", remoteConfig.getString("tag_beely_story_banner_crop_screen"));
        preference.put("tag_beely_story_banner_preview_screen", remoteConfig.getString("tag_beely_story_banner_preview_screen"));
        preference.put("tag_beely_story_banner_song_liberary_screen", remoteConfig.getString("tag_beely_story_banner_song_liberary_screen"));
        preference.put("tag_beely_story_banner_share_screen", remoteConfig.getString("tag_beely_story_banner_share_screen"));
        preference.put("tag_beely_story_banner_mma_gallery_screen", remoteConfig.getString("tag_beely_story_banner_mma_gallery_screen"));
        preference.put("tag_beely_story_banner_insta_saver_screen", remoteConfig.getString("tag_beely_story_banner_insta_saver_screen"));
        preference.put("tag_beely_story_banner_insta_video_view_screen", remoteConfig.getString("tag_beely_story_banner_insta_video_view_screen"));
        preference.put("tag_beely_story_banner_insta_img_view_screen", remoteConfig.getString("tag_beely_story_banner_insta_img_view_screen"));
        preference.put("tag_beely_story_banner_status_saver_screen", remoteConfig.getString("tag_beely_story_banner_status_saver_screen"));
        preference.put("tag_beely_story_banner_status_img_view_screen", remoteConfig.getString("tag_beely_story_banner_status_img_view_screen"));
        preference.put("tag_beely_story_banner_status_video_view_screen", remoteConfig.getString("tag_beely_story_banner_status_video_view_screen"));
        preference.put("tag_beely_story_banner_fb_saver_screen", remoteConfig.getString("tag_beely_story_banner_fb_saver_screen"));
        preference.put("tag_beely_story_banner_fb_video_view_screen", remoteConfig.getString("tag_beely_story_banner_fb_video_view_screen"));
        preference.put("tag_beely_story_banner_swipe_img_screen", remoteConfig.getString("tag_beely_story_banner_swipe_img_screen"));
        preference.put("tag_beely_story_banner_trim_video_screen", remoteConfig.getString("tag_beely_story_banner_trim_video_screen"));
        preference.put("tag_beely_story_banner_mma_crop_screen", remoteConfig.getString("tag_beely_story_banner_mma_crop_screen"));

        preference.put("tag_beely_story_admob_banner_id", remoteConfig.getString("tag_beely_story_admob_banner_id"));
        preference.put("tag_beely_story_single_banner_mediation", remoteConfig.getString("tag_beely_story_single_banner_mediation"));
        preference.put("tag_beely_story_admob_banner_single_or_screen_wise_load", remoteConfig.getString("tag_beely_story_admob_banner_single_or_screen_wise_load"));
        preference.put("tag_beely_story_admob_banner_type", remoteConfig.getString("tag_beely_story_admob_banner_type"));


        preference.put("tag_beely_story_int_splash", remoteConfig.getString("tag_beely_story_int_splash"));
        preference.put("tag_beely_story_int_home_theme_click", remoteConfig.getString("tag_beely_story_int_home_theme_click"));
        preference.put("tag_beely_story_int_insta_grid_theme_click", remoteConfig.getString("tag_beely_story_int_insta_grid_theme_click"));
        preference.put("tag_beely_story_int_story_theme_click", remoteConfig.getString("tag_beely_story_int_story_theme_click"));
        preference.put("tag_beely_story_int_notification", remoteConfig.getString("tag_beely_story_int_notification"));
        preference.put("tag_beely_story_int_after_create_video", remoteConfig.getString("tag_beely_story_int_after_create_video"));
        preference.put("tag_beely_story_int_back_from_whatsapp_saver", remoteConfig.getString("tag_beely_story_int_back_from_whatsapp_saver"));
        preference.put("tag_beely_story_int_back_from_insta_saver", remoteConfig.getString("tag_beely_story_int_back_from_insta_saver"));
        preference.put("tag_beely_story_int_back_from_fb_saver", remoteConfig.getString("tag_beely_story_int_back_from_fb_saver"));
        preference.put("tag_beely_story_int_photo_scrop", remoteConfig.getString("tag_beely_story_int_photo_scrop"));
        preference.put("tag_beely_story_int_exit", remoteConfig.getString("tag_beely_story_int_exit"));
        preference.put("tag_beely_story_int_set_wallpaper", remoteConfig.getString("tag_beely_story_int_set_wallpaper"));

        preference.put("tag_beely_story_native_exit", remoteConfig.getString("tag_beely_story_native_exit"));
        preference.put("tag_beely_story_native_create_video", remoteConfig.getString("tag_beely_story_native_create_video"));
        preference.put("tag_beely_story_native_header_slider", remoteConfig.getString("tag_beely_story_native_header_slider"));

        preference.put("tag_beely_story_video_ads_watermark", remoteConfig.getString("tag_beely_story_video_ads_watermark"));
        preference.put("tag_beely_story_video_ads_header_slider", remoteConfig.getString("tag_beely_story_video_ads_header_slider"));
        preference.put("tag_beely_story_video_ads_premium_theme", remoteConfig.getString("tag_beely_story_video_ads_premium_theme"));



        // Runs once per install. Flipping the flag to "on" both stops this block from repeating
        // and tells onCreate on later launches to restore the ad settings from the store.
        if (preference.get("tag_is_first_time_new", "off").equalsIgnoreCase("off")) {
            preference.put("tag_is_first_time_new", "on");
            bannerId = RemoteConfig.getInstance(this).get("tag_beely_story_admob_banner_type", "0");
            ad_id_fb_banner = getString(R.string.admob_adptive_bnr_id_for_all);
            bannerLoadMode = RemoteConfig.getInstance(this).get("tag_beely_story_admob_banner_single_or_screen_wise_load", "0");
            ad_collapsable_fb_banner = RemoteConfig.getInstance(this).get("tag_beely_story_single_banner_mediation", "2");

            bannerSession = RemoteConfig.getInstance(this).get("tag_beely_story_banner_ads_free_session", "0");
            AppLog.log("BannerAds", "Banner Session : " + bannerSession);
            // Session gate: "off" disables this ad type. Otherwise the stored counter is compared
            // with the threshold. Example with threshold "3": counter 1 is stored as 2 and no ad
            // is shown, while counter 3 or more shows ads. A value that is neither "off" nor an
            // integer makes parseInt throw, and nothing in this method catches it.
            if (!bannerSession.equalsIgnoreCase("off")) {
                int session = Integer.parseInt(RemoteConfig.getInstance(this).get("tag_session_banner_ads", "0"));
                if (session >= Integer.parseInt(bannerSession)) {
                    isBannerDisplay = true;
                } else {
                    int isUpgrade = session + 1;
                    RemoteConfig.getInstance(this).put("tag_session_banner_ads", String.valueOf(isUpgrade));
                    isBannerDisplay = false;
                }
            } else {
                isBannerDisplay = false;
            }

            intSession = RemoteConfig.getInstance(this).get("tag_beely_story_int_ads_free_session", "0");
            AppLog.log("BannerAds", "Int Session : " + intSession);
            if (!intSession.equalsIgnoreCase("off")) {
                int session = Integer.parseInt(RemoteConfig.getInstance(this).get("tag_session_int_ads", "0"));
                if (session >= Integer.parseInt(intSession)) {
                    // A counter above the threshold is clamped back down to the threshold, for
                    // example counter 5 with threshold "2" is stored as 2. The banner gate just
                    // above has no such clamp.
                    if (session > Integer.parseInt(intSession)) {
                        RemoteConfig.getInstance(this).put("tag_session_int_ads", String.valueOf(Integer.parseInt(intSession)));
                    }
                    isIntDisplay = true;
                } else {
                    int isUpgrade = session + 1;
                    RemoteConfig.getInstance(this).put("tag_session_int_ads", String.valueOf(isUpgrade));
                    isIntDisplay = false;
                }
            } else {
                isIntDisplay = false;
            }

            videoSession = RemoteConfig.getInstance(this).get("tag_beely_story_video_ads_free_session", "0");
            AppLog.log("BannerAds", "Video Session : " + videoSession);
            if (!videoSession.equalsIgnoreCase("off")) {
                int session = Integer.parseInt(RemoteConfig.getInstance(this).get("tag_session_video_ads", "0"));
                if (session >= Integer.parseInt(videoSession)) {
                    if (session > Integer.parseInt(videoSession)) {
                        RemoteConfig.getInstance(this).put("tag_session_video_ads", String.valueOf(Integer.parseInt(videoSession)));
                    }

                    isVideoAdDisplay = true;
                } else {
                    int isUpgrade = session + 1;
                    RemoteConfig.getInstance(this).put("tag_session_video_ads", String.valueOf(isUpgrade));
                    isVideoAdDisplay = false;
                }
            } else {
                isVideoAdDisplay = false;
            }

            nativeSession = RemoteConfig.getInstance(this).get("tag_beely_story_native_ads_free_session", "0");
            AppLog.log("BannerAds", "Native Video Session : " + nativeSession);
            if (!nativeSession.equalsIgnoreCase("off")) {
                int session = Integer.parseInt(RemoteConfig.getInstance(this).get("tag_session_native_ads", "0"));
                if (session >= Integer.parseInt(nativeSession)) {
                    if (session > Integer.parseInt(nativeSession)) {
                        RemoteConfig.getInstance(this).put("tag_session_native_ads", String.valueOf(Integer.parseInt(nativeSession)));
                    }

                    isNativeDisplay = true;
                } else {
                    int isUpgrade = session + 1;
                    RemoteConfig.getInstance(this).put("tag_session_native_ads", String.valueOf(isUpgrade));
                    isNativeDisplay = false;
                }
            } else {
                isNativeDisplay = false;
            }


        }

        // Re-evaluates the interstitial gate on every sync, after the first-time block. Example
        // with threshold "2" and counter 0 on the first sync: the block above stores 1, this block
        // reads 1 and stores 2, and both leave isIntDisplay false.
        intSession = RemoteConfig.getInstance(this).get("tag_beely_story_int_ads_free_session", "0");
        AppLog.log("BannerAds", "Int Session : " + intSession);
        if (!intSession.equalsIgnoreCase("off")) {
            int session = Integer.parseInt(RemoteConfig.getInstance(this).get("tag_session_int_ads", "0"));
            if (session >= Integer.parseInt(intSession)) {
                isIntDisplay = true;
            } else {
                int isUpgrade = session + 1;
                RemoteConfig.getInstance(this).put("tag_session_int_ads", String.valueOf(isUpgrade));
                isIntDisplay = false;
            }
        } else {
            isIntDisplay = false;
        }

    }

    /**
     * Only load mode "1" builds the single shared AdBannerView, using the banner ids from
     * resources and the mediation setting. Other modes leave adBannerView unchanged. Exceptions
     * are printed and swallowed.
     */
    public void initBannerAd(Context activity) {
        try {
            if (bannerLoadMode == null
                    || bannerLoadMode.equalsIgnoreCase("")) {

                bannerLoadMode = "0";
            }

            if (bannerLoadMode.equalsIgnoreCase("1")) {
                adBannerView = new AdBannerView(activity, getString(R.string.admob_adptive_bnr_id_for_all), getString(R.string.fb_banner_ad_id), ad_collapsable_fb_banner);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Writes the event name into the bundle under a fixed key before logging. If the background
     * init has not yet set firebaseAnalytics, the instance is fetched here and cached. A null
     * bundle throws inside the try and is only printed.
     */
    public void logEvent(String eventName, Bundle firebaseBundle) {
        try {

            firebaseBundle.putString("beely_video_status_event_name", eventName);
            if (firebaseAnalytics != null) {
                firebaseAnalytics.logEvent(eventName, firebaseBundle);
            } else {
                FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this);
                firebaseAnalytics = analytics;
                firebaseAnalytics.logEvent(eventName, firebaseBundle);
            }


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * MultiDex.install must run right after the base context is attached and before classes from
     * secondary dex files are loaded; the library needs this on platform versions without native
     * multidex.
     */
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * Appends to the shared og list and bumps the image's own selectedCount. Adding the same image
     * twice stores it twice and counts 2.
     */
    public void addOgImage(GalleryImage galleryImage) {
        og.add(galleryImage);
        AppLog.debug("@@_@@", "Size of Og : " + og.size());
        galleryImage.selectedCount++;
    }

    /**
     * Nulling the map makes getImageMap return empty maps until loadGalleryImages runs again.
     * bucketIds is left as it is.
     */
    public void resetCaches() {
        imagesByBucket = null;
        getOgImages().clear();
        images.clear();
        allKeys.clear();
    }

    /**
     * Builds a BillingClient and connects it. When setup finishes, it stores "1" or "0" under
     * tag_beely_sub_active from the cached subscription purchases, then queries the subscription
     * history asynchronously, only for logging. The setup callback proceeds whatever response code
     * it receives.
     */
    public final void checkPurchaseHistory() {
        AppLog.debug("InAppPur", "checkPurchaseHistory : ");

        try {
            BillingClient.Builder builder = BillingClient.newBuilder(this);
            billingClient = builder.setListener(new PurchasesUpdatedListener() {
                @Override
                public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
                    AppLog.debug("InAppPur", "onPurchasesUpdated call from myapp : " + purchases.get(0).getPurchaseTime());
                }
            }).enablePendingPurchases().build();
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {

                    // Only the first returned purchase is inspected. State 1 is the library's
                    // purchased state and stores "1". A non-empty list in another state leaves the
                    // stored flag unchanged, and an empty or null list stores "0".
                    Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases("subs");
                    if (purchasesResult.getPurchasesList() != null && purchasesResult.getPurchasesList().size() > 0) {
                        AppLog.debug("InAppPur", "--active" + " isFeatureSupported: " + billingClient.isFeatureSupported("subscriptionsUpdate").getResponseCode());
                        AppLog.debug("InAppPur", "--active" + " getBillingResult: " + purchasesResult.getBillingResult().getResponseCode());
                        AppLog.debug("InAppPur", "--active" + " purchase: " + purchasesResult.getPurchasesList().get(0).getOrderId());
                        AppLog.debug("InAppPur", "--active" + " PurchaseState: " + purchasesResult.getPurchasesList().get(0).getPurchaseState());
                        AppLog.debug("InAppPur", "--active" + " isAutoRenewing: " + purchasesResult.getPurchasesList().get(0).getPurchaseTime());
                        AppLog.debug("InAppPur", "--active" + " getDeveloperPayload: " + purchasesResult.getPurchasesList().get(0).getDeveloperPayload());
                        AppLog.debug("InAppPur", "--active" + " getPurchaseTime: " + purchasesResult.getPurchasesList().get(0).getPurchaseTime());

                        if (purchasesResult.getPurchasesList().get(0).getPurchaseState() == 1) {
                            RemoteConfig.getInstance(MyApplication.this).put("tag_beely_sub_active", "1");
                        }

                        // The weekly expiry is computed from the purchase time and logged, but its
                        // return value is not kept.
                        formatWeeklyExpiry(purchasesResult.getPurchasesList().get(0).getPurchaseTime(), 1);

                        AppLog.log("InAppPur", purchasesResult.getPurchasesList().size() + " Date : " + formatExpiryDate(purchasesResult.getPurchasesList().get(0).getPurchaseTime()));


                    } else {
                        if (purchasesResult != null) {
                            RemoteConfig.getInstance(MyApplication.this).put("tag_beely_sub_active", "0");
                            AppLog.debug("InAppPur", "--inActive" + " getBillingResult: " + purchasesResult.getBillingResult().getResponseCode());
                        }

                    }

                    billingClient.queryPurchaseHistoryAsync("subs", new PurchaseHistoryResponseListener() {
                        @Override
                        public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> list) {
                            if (list == null) {
                                AppLog.debug("InAppPur", "list null : " + billingResult.getResponseCode());
                            }
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                                    && list != null) {
                                for (PurchaseHistoryRecord purchase : list) {
                                    AppLog.debug("InAppPur--getOriginalJson:  ", purchase.getOriginalJson());
                                    AppLog.debug("InAppPur--getSku:  ", purchase.getSku());
                                    AppLog.debug("InAppPur--getPurchaseTime: ", "" + purchase.getPurchaseTime());
                                    AppLog.debug("InAppPur--getDeveloperPayload: ", "" + purchase.getDeveloperPayload());
                                }
                            } else {
                                AppLog.debug("InAppPur", "getResponseCode : " + billingResult.getResponseCode());
                            }
                        }
                    });


                }

                @Override
                public void onBillingServiceDisconnected() {
                    AppLog.debug("InAppPur", "onBillingServiceDisconnected");

                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Startup order matters. instance is set first because static helpers read it. Fonts, the
     * billing check and the decrypted URL config come next, on the main thread. Ad flags are then
     * restored from stored values, and only after that is the heavier setup handed to background
     * threads.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        setupFonts();
        checkPurchaseHistory();
        loadUrlConfig();

        // The video ad flag starts true. Unless the branch below runs, it stays true while the
        // other three flags keep their default of false.
        isVideoAdDisplay = true;
        // "on" is written only by syncRemoteConfigToPrefs, so on a first launch this branch is
        // skipped and the flags wait for the first successful fetch.
        if (RemoteConfig.getInstance(this).get("tag_is_first_time_new", "off").equalsIgnoreCase("on")) {

            try {

                timeIntervle_sound = Long.parseLong(RemoteConfig.getInstance(this).get("tag_beely_story_api_calling_time_sound", "1400"));
                AppLog.log("timeinterval", "timeIntervleSound : " + RemoteConfig.getInstance(this).get("tag_beely_story_api_calling_time_sound", "1400"));

                timeIntervle_home = Long.parseLong(RemoteConfig.getInstance(this).get("tag_beely_story_api_calling_time_home", "120"));
                AppLog.log("timeinterval", "timeIntervleHome : " + RemoteConfig.getInstance(this).get("tag_beely_story_api_calling_time_home", "120"));

                timeIntervle_particle = Long.parseLong(RemoteConfig.getInstance(this).get("tag_beely_story_api_calling_time_particle", "1000"));
                AppLog.log("timeinterval", "timeIntervleParticle : " + RemoteConfig.getInstance(this).get("tag_beely_story_api_calling_time_particle", "1000"));

                timeIntervle_slideshow = Long.parseLong(RemoteConfig.getInstance(this).get("tag_beely_story_api_calling_time_slideshow", "800"));
                AppLog.log("timeinterval", "timeIntervleSlideshow : " + RemoteConfig.getInstance(this).get("tag_beely_story_api_calling_time_slideshow", "800"));

                AppLog.log("timeinterval", "timeIntervle : " + RemoteConfig.getInstance(this).get("tag_beely_story_api_calling_time_grid", "900"));
                timeIntervle_grid = Long.parseLong(RemoteConfig.getInstance(this).get("tag_beely_story_api_calling_time_grid", "900"));

            } catch (NumberFormatException e) {
                AppLog.log("timeinterval", "Error : " + e.getMessage());
                e.printStackTrace();
            }

            bannerId = RemoteConfig.getInstance(this).get("tag_beely_story_admob_banner_type", "0");
            // Unlike the first-time path in syncRemoteConfigToPrefs, this reads the banner id from
            // the store and falls back to the resource id only when no value is stored.
            ad_id_fb_banner = RemoteConfig.getInstance(this).get("tag_beely_story_admob_banner_id", getString(R.string.admob_adptive_bnr_id_for_all));
            bannerLoadMode = RemoteConfig.getInstance(this).get("tag_beely_story_admob_banner_single_or_screen_wise_load", "0");
            ad_collapsable_fb_banner = RemoteConfig.getInstance(this).get("tag_beely_story_single_banner_mediation", "2");

            bannerSession = RemoteConfig.getInstance(this).get("tag_beely_story_banner_ads_free_session", "0");
            AppLog.log("BannerAds", "Banner Session : " + bannerSession);
            // Same session gate as in syncRemoteConfigToPrefs, but this one also clamps the banner
            // counter. Example with threshold "3": stored counter 4 is rewritten to 3 and banners
            // are shown, while stored counter 2 becomes 3 and banners stay hidden for this launch.
            if (!bannerSession.equalsIgnoreCase("off")) {
                int session = Integer.parseInt(RemoteConfig.getInstance(this).get("tag_session_banner_ads", "0"));
                if (session >= Integer.parseInt(bannerSession)) {
                    if (session > Integer.parseInt(bannerSession)) {
                        RemoteConfig.getInstance(this).put("tag_session_banner_ads", String.valueOf(Integer.parseInt(bannerSession)));
                    }
                    isBannerDisplay = true;
                } else {
                    int isUpgrade = session + 1;
                    RemoteConfig.getInstance(this).put("tag_session_banner_ads", String.valueOf(isUpgrade));
                    isBannerDisplay = false;
                }
            } else {
                isBannerDisplay = false;
            }

            intSession = RemoteConfig.getInstance(this).get("tag_beely_story_int_ads_free_session", "0");
            AppLog.log("BannerAds", "Int Session : " + intSession);
            if (!intSession.equalsIgnoreCase("off")) {
                int session = Integer.parseInt(RemoteConfig.getInstance(this).get("tag_session_int_ads", "0"));
                if (session >= Integer.parseInt(intSession)) {
                    if (session > Integer.parseInt(intSession)) {
                        RemoteConfig.getInstance(this).put("tag_session_int_ads", String.valueOf(Integer.parseInt(intSession)));
                    }
                    isIntDisplay = true;
                } else {
                    int isUpgrade = session + 1;
                    RemoteConfig.getInstance(this).put("tag_session_int_ads", String.valueOf(isUpgrade));
                    isIntDisplay = false;
                }
            } else {
                isIntDisplay = false;
            }

            videoSession = RemoteConfig.getInstance(this).get("tag_beely_story_video_ads_free_session", "0");
            AppLog.log("BannerAds", "Int Video Session : " + videoSession);
            if (!videoSession.equalsIgnoreCase("off")) {
                int session = Integer.parseInt(RemoteConfig.getInstance(this).get("tag_session_video_ads", "0"));
                if (session >= Integer.parseInt(videoSession)) {
                    if (session > Integer.parseInt(videoSession)) {
                        RemoteConfig.getInstance(this).put("tag_session_video_ads", String.valueOf(Integer.parseInt(videoSession)));
                    }

                    isVideoAdDisplay = true;
                } else {
                    int isUpgrade = session + 1;
                    RemoteConfig.getInstance(this).put("tag_session_video_ads", String.valueOf(isUpgrade));
                    isVideoAdDisplay = false;
                }
            } else {
                isVideoAdDisplay = false;
            }

            nativeSession = RemoteConfig.getInstance(this).get("tag_beely_story_native_ads_free_session", "0");
            AppLog.log("BannerAds", "Native Video Session : " + nativeSession);
            if (!nativeSession.equalsIgnoreCase("off")) {
                int session = Integer.parseInt(RemoteConfig.getInstance(this).get("tag_session_native_ads", "0"));
                if (session >= Integer.parseInt(nativeSession)) {
                    if (session > Integer.parseInt(nativeSession)) {
                        RemoteConfig.getInstance(this).put("tag_session_native_ads", String.valueOf(Integer.parseInt(nativeSession)));
                    }

                    isNativeDisplay = true;
                } else {
                    int isUpgrade = session + 1;
                    RemoteConfig.getInstance(this).put("tag_session_native_ads", String.valueOf(isUpgrade));
                    isNativeDisplay = false;
                }
            } else {
                isNativeDisplay = false;
            }


            try {
                new AdSessionInitializer(this, true);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }


        AppLog.log("BannerAds", "isBannerDisplay : " + isBannerDisplay);
        AppLog.log("BannerAds", "isIntDisplay : " + isIntDisplay);
        AppLog.log("BannerAds", "isVideoAdDisplay : " + isVideoAdDisplay);
        AppLog.log("BannerAds", "isNativeDisplay : " + isNativeDisplay);
        // AsyncTask.execute uses the default serial executor, so this runnable finishes before the
        // bundle-copy task below starts. The fetch and SDK initialization callbacks still complete
        // later, on their own schedule.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {

                // Caches are cleared before the network client is configured, with 20-second
                // connect and read timeouts.
                prepareStorageAccess();
                NetworkConfig.Builder builder = NetworkConfig.builder();
                builder.setLoggingEnabled(true);
                builder.setConnectTimeout(20000);
                builder.setReadTimeout(20000);

                NetworkConfig networkConfig = builder.build();
                NetworkClient.init(MyApplication.this, networkConfig);


                try {

                    FirebaseApp.initializeApp(MyApplication.this);
                    firebaseAnalytics = FirebaseAnalytics.getInstance(MyApplication.this);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                try {

                    // Each fetch result is copied into the store only when activation changed
                    // values. An unchanged config leaves the stored values and flags as they are,
                    // and a failed fetch is ignored.
                    remoteConfig = FirebaseRemoteConfig.getInstance();
                    remoteConfig.fetchAndActivate()
                            .addOnCompleteListener(new OnCompleteListener<Boolean>() {
                                @Override
                                public void onComplete(Task<Boolean> task) {
                                    if (task.isSuccessful()) {
                                        boolean updated = task.getResult();
                                        AppLog.log("RemoteConfige", "Config params updated: " + updated);
                                        if (updated) {
                                            syncRemoteConfigToPrefs();
                                        }
                                    }
                                }
                            });


                    try {
                        MobileAds.initialize(MyApplication.this, new OnInitializationCompleteListener() {
                            @Override
                            public void onInitializationComplete(InitializationStatus initializationStatus) {

                                AppLog.log("AdmobInitialise", "onInitializationComplete : " + MobileAds.getVersion().toString());
                                // Test device ids can only be registered after the SDK reports
                                // initialization, so the call sits in this callback.
                                setupTestDevices();
                            }

                        });
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }


                    try {
                        AudienceNetworkAds.initialize(MyApplication.this);
                        setupAdsTestMode();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }


                } catch (Exception ex) {
                    ex.printStackTrace();
                }


            }
        });

        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                copyFilterAndTransitionBundles();
            }
        });

        // These one-shot screen flags are reset on every process start, so nothing from a previous
        // run carries over.
        isUnitySendString = false;
        unityParticleString = "";
        isFromThemeScreen = false;
        isLockThemeScreen = false;
        isDeleted = false;

    }

    /**
     * Queries MediaStore for images outside any /CropTempImg/ path, sorted by path in descending
     * order. It skips GIFs and anything under the crop temp folder and groups the rest by bucket
     * id into fresh bucketIds and imagesByBucket. It notes which bucket holds camera, messaging,
     * screenshot and saver folders, then appends the files of a fixed status folder under bucket
     * id "-1".
     */
    public void loadGalleryImages() {
        Cursor cursor = null;
        try {
            bucketIds = new ArrayList<String>();
            imagesByBucket = new HashMap<String, ArrayList<GalleryImage>>();

            String[] FILE_PATHNAME = new String[]{
                    MediaStore.MediaColumns.DATA,
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.Media.BUCKET_ID,
                    MediaStore.Images.Media.DATE_TAKEN,
                    MediaStore.Images.Media.DATA};
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

            String selectionClause = "_data not like '%/CropTempImg/%'";
            String sortOrder = MediaStore.Images.Media.DATA + " DESC";

            cursor = getContentResolver().query(uri, FILE_PATHNAME, selectionClause, null, sortOrder);
        } catch (Exception e) {
            AppLog.log("Excepation", "Error : " + e.getMessage());
            e.printStackTrace();
        }

        try {

            if (cursor != null && cursor.moveToFirst()) {
                int cityIndex = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                int saverFolderIndex = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
                StorageUtils storageUtils = new StorageUtils();
                String cropTemp = storageUtils.getCropTempDir();
                String DCIMCameraPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + File.separator + "Camera";
                File sdcard = Environment.getExternalStorageDirectory();
                String whatsappPath = sdcard.getAbsolutePath() + File.separator + "WhatsApp" + File.separator + "Media" + File.separator + "WhatsApp Images";
                String xenderPath = sdcard.getAbsolutePath() + File.separator + "Xender" + File.separator + "image";
                String status_saver_folder = sdcard.getAbsolutePath() + "/Beely Video Story/Whatsapp Status Saver/";
                String insta_saver_folder = sdcard.getAbsolutePath() + "/Beely Video Story/InstaSaver/";

                do {
                    GalleryImage gImage = new GalleryImage();
                    gImage.path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    // Inside do-while, continue jumps to the moveToNext condition, so a row
                    // without a path is skipped rather than ending the loop.
                    if (gImage.path == null) continue;
                    cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
                    if (!(gImage.path.endsWith(".gif") || gImage.path.startsWith(cropTemp))) {
                        String bucket = cursor.getString(cityIndex); //get bucket name
                        String index = cursor.getString(saverFolderIndex); //get bucket id

                        if (!bucketIds.contains(index)) {
                            bucketIds.add(index);
                        }
                        ArrayList<GalleryImage> list = imagesByBucket.get(index);
                        if (list == null) {
                            list = new ArrayList<GalleryImage>();
                        }
                        gImage.bucketName = bucket;
                        list.add(gImage);
                        // Conditions are tested in order and the first match wins, so a path that
                        // contains "Screenshot" inside the camera folder counts only as camera.
                        // Later rows overwrite earlier ids for the same folder.
                        if (gImage.path.contains(DCIMCameraPath)) {
                            cameraBucketId = index;
                        } else if (gImage.path.contains(whatsappPath)) {
                            whatsappBucketId = index;
                        } else if (gImage.path.contains(xenderPath)) {
                            xenderBucketId = index;
                        } else if (gImage.path.contains("Screenshot")) {
                            screenshotBucketId = index;
                        } else if (gImage.path.contains(status_saver_folder)) {
                            statusSaverBucketId = index;
                        } else if (gImage.path.contains(insta_saver_folder)) {
                            instaSaverBucketId = index;
                        }
                        if (list.size() > 0) {
                            imagesByBucket.put(index, list);

                        }
                    }
                }
                while (cursor.moveToNext());
            }
        } catch (Exception e) {

        } finally {
            // Any exception during the scan is dropped and the loop stops, but the cursor is still
            // closed here and the partial results are kept.
            if (cursor != null) cursor.close();
        }

        String WHATSAPP_STATUS_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses/";
        File directory = new File(WHATSAPP_STATUS_PATH);
        File[] listFile = directory.listFiles();
        // Only .jpg, .jpeg and .png names are taken, and the test is case-sensitive. A missing or
        // unreadable folder yields a null listing and is skipped.
        if (listFile != null && listFile != null) {
            for (int i = 0; i < listFile.length; i++) {
                if (listFile[i].getName().endsWith(".jpg") || listFile[i].getName().endsWith(".jpeg") || listFile[i].getName().endsWith(".png")) {

                    GalleryImage statusImages = new GalleryImage();
                    statusImages.path = listFile[i].getAbsolutePath();
                    listFile[i].getAbsolutePath();
                    String bu_id = "-1";
                    if (!bucketIds.contains(bu_id)) {
                        bucketIds.add(bu_id);
                    }
                    ArrayList<GalleryImage> statusArr = imagesByBucket.get(bu_id);
                    if (statusArr == null) {
                        statusArr = new ArrayList<GalleryImage>();
                    }
                    statusImages.bucketName = "Whatsapp Status";
                    statusArr.add(statusImages);

                    if (statusArr.size() > 0) {
                        imagesByBucket.put(bu_id, statusArr);
                    }
                }
            }
        }

    }

    /**
     * Never returns null. Before loadGalleryImages runs, each call returns a new empty map, so
     * writes to it are not kept.
     */
    public HashMap<String, ArrayList<GalleryImage>> getImageMap() {
        if (this.imagesByBucket != null) {
            return imagesByBucket;
        } else {
            return new HashMap<String, ArrayList<GalleryImage>>();
        }
    }

    /**
     * An unknown bucket gives a new empty list rather than null. That list is not stored in the
     * map.
     */
    public ArrayList<GalleryImage> getImagesForBucket(String bucket) {
        ArrayList<GalleryImage> arr = getImageMap().get(bucket);
        if (arr == null) {
            arr = new ArrayList<GalleryImage>();
        }
        return arr;
    }

    public ArrayList<GalleryImage> getOgImages() {
        return og;
    }

    /**
     * Registers the ad test device ids only when AppLog logging is enabled, so release behaviour
     * follows that flag.
     */
    public void setupTestDevices() {
        if (AppLog.enabled) {
            List<String> myTestDevices = new ArrayList<String>();
            myTestDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
            myTestDevices.add(getString(R.string.test_device_ashush));
            myTestDevices.add(getString(R.string.test_moto_rola));
            myTestDevices.add(getString(R.string.test_vivo));
            RequestConfiguration.Builder requestConfiguration
                    = new RequestConfiguration.Builder();

            requestConfiguration.setTestDeviceIds(myTestDevices);
            MobileAds.setRequestConfiguration(requestConfiguration.build());
        }
    }

    /**
     * Turns on Audience Network test mode with the default test ad type only when AppLog logging
     * is enabled.
     */
    public static void setupAdsTestMode() {
        boolean enableTestAds = AppLog.enabled;
        if (enableTestAds) {
            AdSettings.TestAdType testAdType = AdSettings.TestAdType.DEFAULT;
            final String currentTestAdType = testAdType.getAdTypeString();
            AdInternalSettings.setTestMode(enableTestAds);
            AdSettings.setTestAdType(AdSettings.TestAdType.valueOf(currentTestAdType));
        }
    }

    /**
     * Clears the temporary, image and grid caches only if write storage permission is already
     * granted. Without it nothing is deleted, and any exception is ignored.
     */
    public final void prepareStorageAccess() {
        try {
            if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                clearCropTempCache();
                clearAppImageCache();
                clearGridCaches();
            }
        } catch (Exception e) {

        }


    }

    /**
     * Decrypts urls.mbit and stores the v4 base URL, the v4 AppId and the v5 base URL in
     * AppPreferences. A missing key stops at that point, so the v4 values can be saved while the
     * v5 value is not, and the failure is only logged.
     */
    public final void loadUrlConfig() {
        try {
            String json = readEncryptedAsset(getAssets().open("urls.mbit"), this);
            JSONObject jsonObject = new JSONObject(json);
            JSONObject v4Object = jsonObject.getJSONObject("v4");
            String baseUrl = v4Object.getString("baseUrl");
            String appId = v4Object.getString("AppId");
            AppPreferences.getInstance(this).putString("pref_key_base_v4", baseUrl);
            AppPreferences.getInstance(this).putString("wallpaper_id", appId);
            String baseUrlV5 = jsonObject.getJSONObject("v5").getString("baseUrl");
            AppPreferences.getInstance(this).putString("pref_key_base_v5", baseUrlV5);
            AppLog.debug("urls", "urls loaded");
        } catch (Exception e) {
            AppLog.debug("urls", e.getMessage());
            e.printStackTrace();
        }
    }
}
