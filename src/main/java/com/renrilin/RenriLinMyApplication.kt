/*
 * Serves as the process-wide Application: it sets up storage paths, the downloader, analytics,
 * remote config and ads in onCreate, and indexes device images by bucket on a background thread.
 * The companion object holds app-wide state that screens read and write directly, such as open
 * activity and fragment references, selection lists and feature flags. Gallery data flows from
 * loadGalleryImages into a volatile map that folderMap and getFolderImages read. buildUnityJson
 * decrypts a bundled particle asset and a random downloaded song, then packs image paths, audio
 * timing and bundle paths into one JSON string. Several steps assume onCreate has already run,
 * since it sets instance and preferences.
 */
package com.renrilin

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.media.MediaPlayer
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import android.util.Log

import appcore.ServiceApp

import listeners.InitCallback

import com.google.android.gms.ads.AdLoader
import com.adsdk.AdSettings
import com.adsdk.CustomInterstitialAds
import com.renrilin.solvarex.activity.RenriLinCaptionAndHashtagSeeAllActivity
import com.renrilin.solvarex.activity.RenriLinSolvaRexEditActivity
import com.renrilin.gallery.RenriLinGalleryMainActivity
import com.renrilin.getstartscreen.RenriLinStartActivity
import com.renrilin.gridmaker.activity.RenriLinPhotoGridMakerMainActivity
import com.renrilin.highlight.activity.RenriLinHighlightEditActivity
import com.renrilin.highlight.activity.RenriLinHighlightSeeAllActivity
import com.renrilin.mainactivities.RenriLinHomeActivity
import com.renrilin.mainactivities.RenriLinMyCreationActivity
import com.renrilin.mainactivities.RenriLinPostSeeAllActivity
import com.renrilin.mainactivities.RenriLinReadyToShareActivity
import com.renrilin.mainactivities.RenriLinSettingActivity
import com.renrilin.mainactivities.RenriLinStorySeeAllActivity
import com.renrilin.mainactivities.RenriLinUnityPlayerActivity
import com.renrilin.partical.Trimer.activity.VideoTrimActivityByTime
import com.renrilin.partical.videogallary.activity.VideoGallaryActivity
import com.renrilin.videotrim.activity.RenriLinVideoTrimActivity
import com.google.firebase.analytics.FirebaseAnalytics

import common.AdsInitializer
import app.utils.PrefsManager

import app.explore.UnityBgFragment
import app.explore.UnityTextFragment

import app.crop.ImageCropper

import database.EmptyDbHelper

import downloads.DownloadQueue
import downloads.DownloadSettingsHolder

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.HashMap
import java.util.Random
import java.util.concurrent.TimeUnit

import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

import listeners.RemoteConfigCompleteListener

import app.highlight.background.HighlightEditFragment
import app.highlight.background.HighlightBgEditFragment
import app.highlight.background.HighlightStickerEditFragment
import app.highlight.background.HighlightTextEditFragment

import model.ImageItem
import model.CroppedImageItem

import network.DownloadHttpClient

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import remoteconfig.ApplySettingsTask
import remoteconfig.RemoteConfigClient
import remoteconfig.RemoteConfigProvider
import remoteconfig.RemoteConfigSettings

import app.caption.textedit.CaptionTextEditFragment
import app.gallery.ui.ImageSelectionActivity
import textedit.CaptionStyleFragment

import app.storage.CacheStore

import com.google.android.gms.tasks.Tasks

import com.evvario.bridge.AndroidPluginClass

import utils.AppFileUtils
import utils.SongPathHelper

@Suppress("ObjectLiteralToLambda")
class RenriLinMyApplication : Application() {
    /**
     * Internal data root, built in onCreate as "/data/data/" plus the package name plus a trailing
     * separator, so callers can append a file name directly.
     */
    @JvmField
    var appDataPath: String? = null

    @JvmField
    var isInitialized = false
    /**
     * Assigned in initRemoteConfig; getRemoteConfigValue reads it and returns an empty string
     * while it is still null.
     */
    private var remoteConfigClient: RemoteConfigClient? = null
    /**
     * Set in onCreate before initRemoteConfig runs, which dereferences it with !! and would throw
     * if the order were reversed.
     */
    private var preferences: PrefsManager? = null


    /**
     * Created lazily by loadInterstitialAd and kept for the life of the process, so later calls
     * reuse this one instance.
     */
    @JvmField
    var interstitialAd: CustomInterstitialAds? = null

    @JvmField
    var isAdEnabled = false
    private var adLoader: AdLoader? = null

    /**
     * Static state shared by all screens; none of these fields is synchronized, and several hold
     * Activity or Fragment references that stay reachable until something resets them to null.
     */
    companion object {
        @JvmField
        var themeSpeed: String? = null

        @JvmField
        var selectedImagePaths: Array<String>? = null
        @JvmField
        var isColorPickerOpen: Boolean = false

        @JvmField
        var selectedTabPosition: Int = 1
        /**
         * Emptied by clearAllCaches along with the gallery map and the two item lists.
         */
        var recentImagePaths: ArrayList<String> = ArrayList()
        @JvmField
        var selectedThemePosition: Int = 0
        /**
         * Cleared in step with pendingItems by clearPendingItems, which removes entries at
         * matching indexes before emptying both.
         */
        @JvmField
        var photoItems: ArrayList<CroppedImageItem> = ArrayList()
        /**
         * A val, so the list object never changes; addPendingItem and the clear methods change
         * only its contents.
         */
        @JvmField
        val pendingItems: ArrayList<ImageItem> = ArrayList()
        @JvmField
        var isTemplateLoaded: Boolean = false
        @JvmField
        var loadWholeData: Boolean = false
        /**
         * Starts at 50; nothing in this class changes it.
         */
        @JvmField
        var maxItemCount: Int = 50
        @JvmField
        var unityPlayerActivity: RenriLinUnityPlayerActivity? = null
        var unityBridge: AndroidPluginClass? = null
        @JvmField
        var readyToShareActivity: RenriLinReadyToShareActivity? = null

        /**
         * Hard-coded default that onCreate replaces with getExternalFilesDir(null); that call can
         * return null, and File(null, name) then resolves appFolderFile relative to the working
         * directory.
         */
        var externalFilesDir: File? = File("/storage/emulated/0/Android/data/", "com.renrilin.app/files")
        @JvmField
        var isExportFinished: Boolean = false
        var appFolderName: String = "Story Maker"
        /**
         * The initializer runs with the default externalFilesDir, so onCreate builds this value
         * again once the real directory is known.
         */
        @JvmField
        var appFolderFile: File = File(externalFilesDir, appFolderName)
        @JvmField
        var defaultGridLayout: String = "3x3"
        @JvmField
        var selectedTextIndex: String = "1"
        @JvmField
        var isShareOpen: Boolean = false
        @JvmField
        var defaultOffsetValue: String = "0"
        @JvmField
        var solvaRexVersion: Int = 0


        @JvmField
        var isRewardedAdReady: Boolean = false
        var isRewardShown: Boolean = false
        @JvmField
        var isInterstitialShown: Boolean = false
        var isTrimActivityOpen: Boolean = false
        @JvmField
        var isFirstLaunch: Boolean = false
        @JvmField
        var storySeeAllActivity: RenriLinStorySeeAllActivity? = null
        @JvmField
        var postSeeAllActivity: RenriLinPostSeeAllActivity? = null
        @JvmField
        var highlightSeeAllActivity: RenriLinHighlightSeeAllActivity? = null
        @JvmField
        var captionSeeAllActivity: RenriLinCaptionAndHashtagSeeAllActivity? = null
        @JvmField
        var isAppInForeground: Boolean = false
        @JvmField
        var isVideoPlaying = false
        @JvmField
        var homeActivity: RenriLinHomeActivity? = null
        var isSettingsChanged: Boolean = false
        var isUpdateAvailable: Boolean = false
        /**
         * Holds 10 by default; nothing in this class reads it.
         */
        @JvmField
        var cacheDurationSeconds = 10L
        @JvmField
        var templateKind: String = ""

        @JvmField
        var isProcessingVideo: Boolean = false
        @JvmField
        var isVideoExportRunning: Boolean = false
        var isUnityRunning: Boolean = false

        @JvmField
        var videoGalleryActivity: VideoGallaryActivity? = null
        @JvmField
        var isNetworkAvailable: Boolean = false
        @JvmField
        var videoTrimActivity: RenriLinVideoTrimActivity? = null
        @JvmField
        var trimByTimeActivity: VideoTrimActivityByTime? = null


        @JvmField
        var isPremiumUser: Boolean = false
        @JvmField
        var particlePath: String = ""
        @JvmField
        var particlePrefabName: String = ""

        var cacheRootPath: String? = null
        @JvmField
        var myCreationActivity: RenriLinMyCreationActivity? = null
        @JvmField
        var highlightEditActivity: RenriLinHighlightEditActivity? = null
        @JvmField
        var photoGridMakerActivity: RenriLinPhotoGridMakerMainActivity? = null
        @JvmField
        var galleryMainActivity: RenriLinGalleryMainActivity? = null


        @JvmField
        var solvaRexEditActivity: RenriLinSolvaRexEditActivity? = null
        @JvmField
        var settingActivity: RenriLinSettingActivity? = null

        @JvmField
        var particleBundleName: String? = null
        @JvmStatic
        var isVideoTrimDetected: Boolean = false
        @JvmField
        var lastShareText: String? = null
        /**
         * The same "?" character buildUnityJson splits on, so a joined path string written with
         * this separator turns back into a list there.
         */
        @JvmField
        var pathSeparator: String = "?"
        @JvmField
        var recentFolderId: String? = null
        @JvmField
        var whatsAppFolderId: String? = null
        @JvmField
        var xenderFolderId: String? = null
        @JvmField
        var screenshotFolderId: String? = null
        @JvmField
        var statusSaverFolderId: String? = null
        @JvmField
        var instaSaverFolderId: String? = null
        @JvmField
        var isSplashDone: Boolean = false
        @JvmField
        var isSplashShown: Boolean = false
        @JvmField
        var currentScreenIndex: Int = 0
        @JvmField
        var isGalleryOpenedFromHome: Boolean = false
        @JvmField
        var previousActivity: Activity? = null
        @JvmField
        var isPreviewShown: Boolean = false
        @JvmField
        var isFromStorySeeAll: Boolean = false
        @JvmField
        var isFromPostSeeAll: Boolean = false
        @JvmField
        var postSeeAllPosition: Int = 0
        @JvmField
        var selectionActivity: ImageSelectionActivity? = null
        var isGalleryReady: Boolean = false
        @JvmField
        var isPhotoPermissionGranted: Boolean = false

        @JvmField
        var isCameraReady: Boolean = false
        @JvmField
        var isTrimEnabled: Boolean = false
        @JvmField
        var isRemoteConfigReady: Boolean = false

        @JvmField
        var isNotificationEnabled: Boolean = false
        var maxItemLimit: Int = 0
        /**
         * Set at the start of the core-instances step in onCreate; reading it before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: RenriLinMyApplication
        @JvmField
        var themeInfoType: String? = null
        var musicFolderPath: String? = null

        @JvmField
        var unityTextFragment: UnityTextFragment? = null
        @JvmField
        var highlightBgEditFragment: HighlightBgEditFragment? = null
        @JvmField
        var highlightStickerEditFragment: HighlightStickerEditFragment? = null
        @JvmField
        var highlightEditFragment: HighlightEditFragment? = null
        @JvmField
        var highlightTextEditFragment: HighlightTextEditFragment? = null
        var remoteConfig: RemoteConfigClient? = null
        @JvmField
        var unityBgFragment: UnityBgFragment? = null
        @JvmField
        var captionTextEditFragment: CaptionTextEditFragment? = null
        @JvmField
        var captionStyleFragment: CaptionStyleFragment? = null

        /**
         * The stored boolean picks the target: when "pref_startactivityones" is true the Unity
         * player screen opens, otherwise the start screen. Any existing Unity player activity is
         * finished first, so only the new instance is left. The transition is turned off before
         * startActivity, and the caller is finished after it, which removes the caller from the
         * back stack.
         */
        @JvmStatic
        fun openLaunchScreen(activity: Activity) {
            val context: Context = activity
            val intent: Intent
            if (PrefsManager.getInstance(context).preferences.getBoolean("pref_startactivityones", false)) {
                if (unityPlayerActivity != null) {
                    unityPlayerActivity!!.finish()
                }
                intent = Intent(context, RenriLinUnityPlayerActivity::class.java)
            } else {
                intent = Intent(context, RenriLinStartActivity::class.java)
            }

            activity.overridePendingTransition(0, 0)
            activity.startActivity(intent)
            activity.finish()
        }
    }

    /**
     * Volatile because loadGalleryImages writes it from a background thread while UI code reads it
     * through folderMap. A null value means "not loaded", and folderMap turns that into an empty
     * map.
     */
    @Volatile
    private var folderImageMap: HashMap<String, ArrayList<ImageItem>>? = null
    /**
     * Bucket ids in first-seen order; since the query sorts newest first, the bucket holding the
     * newest image comes first.
     */
    private var folderIds: ArrayList<String>? = null
    @JvmField
    var currentSizeLabel: String = ""
    /**
     * Starts as "" and setSelectedFolder accepts only non-null strings, so getSelectedFolder falls
     * back to the camera bucket only if the field has been set to null some other way.
     */
    private var selectedFolder: String? = ""
    @JvmField
    var minimumSize: Int = Int.MAX_VALUE
    @JvmField
    var lastErrorMessage: String = ""
    /**
     * Appends to the shared companion list and logs the new size; there is no duplicate check, so
     * adding the same item twice stores it twice.
     */
    fun addPendingItem(item: ImageItem) {
        pendingItems.add(item)

        val originalSize = pendingItems.size
        Log.e("@@_@@", "Size of Og : $originalSize")
    }

    /**
     * Walks indexes from the end down to 0, so removing an entry never shifts an index the loop
     * has yet to visit. For each index it removes from pendingItems, and from photoItems when that
     * list is long enough. Exceptions are printed and the loop goes on. The final clear() calls
     * leave both lists empty whatever happened in the loop.
     */
    fun clearPendingItems() {
        for (i in (pendingItems.size - 1) downTo 0) {
            try {
                val index = i
                if (index <= pendingItems.size) {
                    pendingItems.removeAt(index)
                }

                if (photoItems.size > 0 && index < photoItems.size) {
                    photoItems.removeAt(index)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        pendingItems.clear()
        photoItems.clear()
    }



    /**
     * Dropping the map makes folderMap return a fresh empty map until loadGalleryImages runs
     * again. Folder ids and the selected folder are left as they are.
     */
    fun clearAllCaches() {
        folderImageMap = null
        pendingItems.clear()
        photoItems.clear()
        recentImagePaths.clear()
    }


    /**
     * Needs preferences to be set already and ServiceApp to be initialized, as onCreate does. The
     * settings task is submitted to the client's own executor before fetchAndActivate is called.
     * The listener receives this application and the optional callback, which may be null, as in
     * onCreate.
     */
    fun initRemoteConfig(callback: InitCallback?) {
        // Load Caption/Hashtag version from SharedPreferences
        solvaRexVersion = this.preferences!!
            .getInt("CAPTION_HASHTAG_VERSION", 0)

        // Initialize Remote Config
        this.remoteConfigClient = ServiceApp.getInstance().getComponent(RemoteConfigProvider::class.java).getDefault()

        // Sets a minimum fetch interval of 2 seconds, so fetches are hardly throttled at all.
        val settings = RemoteConfigSettings.Builder().apply {
            minimumFetchIntervalSeconds = 2L
        }.let(::RemoteConfigSettings)

        // Tasks.call returns a Task that is not awaited here; the settings are applied on the
        // client's executor.
        Tasks.call(this.remoteConfigClient!!.executor, ApplySettingsTask(this.remoteConfigClient!!, settings))

        remoteConfigClient!!.fetchAndActivate().addOnCompleteListener(RemoteConfigCompleteListener(this, callback))
    }


    /**
     * Queries MediaStore for images, newest first, leaving out rows whose path contains
     * "/CropTempImg/". Each usable image becomes two ImageItem objects: one goes to its bucket's
     * list, and one to a combined list stored under key "-2" with parent "Recent Photos". On
     * success the completed map replaces folderImageMap in a single assignment.
     */
    fun loadGalleryImages() {
        var cursor: Cursor? = null
        val imageMap = HashMap<String, ArrayList<ImageItem>>()
        try {
            this.folderIds = ArrayList()
            // Readers see an empty map while the scan runs, and that map stays in place if the
            // query throws and cursor remains null.
            this.folderImageMap = HashMap<String, ArrayList<ImageItem>>()
            val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                MediaStore.Images.Media.getContentUri("external")
            } else {
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            }
            // "_data" appears twice; the code resolves columns by name with getColumnIndex, so the
            // duplicate does not change which index is used.
            val projection = arrayOf(
                "_data",
                "_id",
                "bucket_display_name",
                "bucket_id",
                "datetaken",
                "date_added",
                "_data"
            )
            cursor = this.contentResolver.query(
                uri,
                projection,
                "_data not like '%/CropTempImg/%'",
                null,
                "date_added DESC"
            )
        } catch (e: Exception) {
            Log.d("Excepation", "Error : " + e.message)
            e.printStackTrace()
        }

        val imageItems = ArrayList<ImageItem>()

        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    val bucketNameIndex = cursor.getColumnIndex("bucket_display_name")
                    val bucketIdIndex = cursor.getColumnIndex("bucket_id")
                    // Paths under the crop temp directory are skipped below, on top of the SQL
                    // filter, which matches only the "/CropTempImg/" segment.
                    val tempCropDir = ImageCropper().ensureTempDir()
                    val cameraFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                        .absolutePath + File.separator + "Camera"
                    val absolutePath = Environment.getExternalStorageDirectory().absolutePath
                    val sep = File.separator
                    // Known app folders are detected by a substring match on the full file path; a
                    // match records that row's bucket id in the companion fields.
                    val whatsAppFolder = absolutePath + sep + "WhatsApp" + sep + "Media" + sep + "WhatsApp Images"
                    val xenderFolder = absolutePath + sep + "Xender" + sep + "image"
                    val statusSaverFolder = absolutePath + "/MBit Video Status/MBit Status Saver/"
                    val instaSaver = absolutePath + "/MBit Video Status/MbitInstaSaver/"
                    val dataIndex = cursor.getColumnIndex("_data")
                    val idIndex = cursor.getColumnIndexOrThrow("_id")
                    do {
                        // In a Kotlin do-while, continue jumps to the moveToNext() condition, so
                        // rows with a null path, GIFs and temp-crop files are skipped without
                        // ending the scan.
                        val path = cursor.getString(dataIndex) ?: continue
                        val id: Long = cursor.getLong(idIndex)
                        val fullUri: Uri = ContentUris.withAppendedId(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            id
                        )
                        val photoItem = ImageItem()
                        val recentPhotoItem = ImageItem()
                        photoItem.setPhotoUris(fullUri)
                        recentPhotoItem.setPhotoUris(fullUri)
                        photoItem.path = path
                        recentPhotoItem.path = path
                        if (path.endsWith(".gif")) {
                            continue
                        }
                        if (path.startsWith(tempCropDir)) {
                            continue
                        }
                        val bucketName = cursor.getString(bucketNameIndex)
                        val bucketId = cursor.getString(bucketIdIndex)
                        if (!this.folderIds!!.contains(bucketId)) {
                            this.folderIds!!.add(bucketId)
                        }

                        // When a bucket is seen for the first time, a new list is created here and
                        // stored in the map further down.
                        var folderImages = imageMap[bucketId]
                        if (folderImages == null) {
                            folderImages = ArrayList()
                        }
                        recentPhotoItem.setParent("Recent Photos")
                        imageItems.add(recentPhotoItem)
                        photoItem.setParent(bucketName)
                        folderImages!!.add(photoItem)
                        // Only the first matching test applies to a row; for example, a camera
                        // path that also contains "Screenshot" sets only recentFolderId. Each
                        // matching row overwrites the id, and rows come newest first, so the
                        // oldest matching image sets the final value.
                        if (path.contains(cameraFolder)) {
                            recentFolderId = bucketId
                        } else if (path.contains(whatsAppFolder)) {
                            whatsAppFolderId = bucketId
                        } else if (path.contains(xenderFolder)) {
                            xenderFolderId = bucketId
                        } else if (path.contains("Screenshot")) {
                            screenshotFolderId = bucketId
                        } else if (path.contains(statusSaverFolder)) {

                            statusSaverFolderId = bucketId
                        } else if (path.contains(instaSaver)) {

                            instaSaverFolderId = bucketId
                        }
                        if (folderImages.size > 0) {
                            imageMap[bucketId] = folderImages
                        }
                    } while (cursor.moveToNext())

                    // Written only if moveToFirst succeeded, so an empty result leaves no "-2"
                    // entry, and getFolderImages("-2") then returns an empty list.
                    imageMap["-2"] = imageItems
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // A failure partway through still saves the recent list gathered up to that point,
                // together with the buckets already filled.
                imageMap["-2"] = imageItems
            } finally {
                cursor.close()
            }
            this.folderImageMap = imageMap


        }
    }

    /**
     * Opens prefixFolder + "/" + fileName plus a fixed extension from assets, reads it into a
     * buffer sized by available(), decrypts it in one doFinal call, and writes the plaintext to
     * targetFile, replacing any existing content. The key is the UTF-8 bytes of getSignatureHash,
     * so only the same signing certificate yields the same key. Every failure propagates to the
     * caller.
     */
    @Throws(Exception::class)
    fun decryptAssetToFile(context: Context, fileName: String, targetFile: File?, prefixFolder: String?) {
        // Derive key from signature hash
        val keyBytes = getSignatureHash(context).toByteArray(Charsets.UTF_8)
        val keySpec = SecretKeySpec(keyBytes, "Blowfish")

        val cipher = Cipher.getInstance("Blowfish")
        cipher.init(Cipher.DECRYPT_MODE, keySpec)

        val fis: InputStream = context.assets.open(prefixFolder + "/" + fileName + ".mbit")
        val encryptedBytes = ByteArray(fis.available())
        fis.read(encryptedBytes)

        val decryptedBytes = cipher.doFinal(encryptedBytes)

        val fos = FileOutputStream(targetFile)
        fos.write(decryptedBytes)
        fis.close()
        fos.close()
    }

    @Throws(Exception::class)
    fun decryptFile(encryptedFile: File, targetFile: File?, context: Context) {
        val keyBytes = getSignatureHash(context).toByteArray(Charsets.UTF_8)
        val keySpec = SecretKeySpec(keyBytes, "Blowfish")
        val cipher = Cipher.getInstance("Blowfish")
        cipher.init(Cipher.DECRYPT_MODE, keySpec)
        val fis = FileInputStream(encryptedFile)
        val encryptedBytes = ByteArray(encryptedFile.length().toInt())
        fis.read(encryptedBytes)
        val decryptedBytes = cipher.doFinal(encryptedBytes)
        val fos = FileOutputStream(targetFile)
        fos.write(decryptedBytes)
        fis.close()
        fos.close()
    }

    /**
     * When a context is given, it first decrypts the default particle asset into the bundle
     * folder; any failure there is only printed. mImagePaths may hold one path or several joined
     * by "?". The result is the JSON text, or an empty string if a JSONException occurs. The
     * method resets particlePath and particlePrefabName, so a custom particle applies only to the
     * next call.
     */
    fun buildUnityJson(
        context: Context?,
        mImagePaths: String,
        VideoPath: String,
        videoStartPosition: String?,
        videoEndPosition: String?
    ): String {
        if (context != null) {
            try {
                val file = File(
                    CacheStore.getBundleFolder(context) + File.separator + "12thS1820197jhR5657PMbgCdFSF.unity3d"
                )
                decryptAssetToFile(
                    context,
                    "12thS1820197jhR5657PMbgCdFSF",
                    file, "DefaultParticleData"
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        try {
            val templateJson = JSONObject()
            val imagesArray = JSONArray()
            if (mImagePaths.contains("?")) {
                // For example, "a.jpg?b.jpg?" splits to ["a.jpg", "b.jpg", ""], and dropLastWhile
                // removes the trailing empty entry, leaving two image paths.
                val paths = Regex("\\?").split(mImagePaths, 0).dropLastWhile { it.isEmpty() }.toTypedArray()
                for (path in paths) {
                    imagesArray.put(path)
                }
            } else {
                imagesArray.put(mImagePaths)
            }




            Log.e("makeJsonForDefault", "json Length" + imagesArray.length())






            //set song path
            val folder: String = AppFileUtils().getOnlineSongFolderPath()
            val musicDir = File(folder)
            // An empty "SongPath" is written when the song folder is missing or has no entries.
            // Otherwise one file is picked at random.
            if (!musicDir.exists()) {
                templateJson.put("SongPath", "")
            } else {
                val musicFiles: MutableList<String> = ArrayList()
                if (musicDir.isDirectory) {
                    val files = musicDir.listFiles()
                    if (files != null) {
                        for (f in files) {
                            musicFiles.add(f.absolutePath)
                        }
                    }
                }
                if (musicFiles.size <= 0) {
                    templateJson.put("SongPath", "")
                } else {
                    val random = Random()
                    val index = random.nextInt(musicFiles.size)
                    val selectedDefaultMusic = musicFiles[index]
                    val encryptedMusicFile = File(selectedDefaultMusic)
                    val type = encryptedMusicFile.name
                    // The output name keeps the text before the first dot and adds ".mp3"; for
                    // example, "song1.dat.enc" becomes "song1.mp3" in the music folder. A name
                    // with no dot makes indexOf return -1, and substring then throws, which the
                    // JSONException catch does not handle.
                    val savedMusicPath = SongPathHelper.getMusicFolder(context) + File.separator + type.substring(
                        0,
                        type.indexOf(".")
                    ) + ".mp3"
                    val decryptedFile = File(savedMusicPath)
                    try {
                        // Failures are logged and not rethrown, and the JSON still points at the
                        // target path that follows.
                        decryptFile(encryptedMusicFile, decryptedFile, context!!)
                        Log.d("Partical", "File decrypted successfully!")
                    } catch (e: Exception) {
                        Log.d("Partical", "File Not decrypted successfully!")
                        e.printStackTrace()
                    }
                    templateJson.put("SongPath", decryptedFile.absoluteFile)
                    templateJson.put("AudioStartTime", "0")
                    val songPath = decryptedFile.absolutePath
                    var duration = 0
                    try {
                        // If MediaPlayer.create returns null, duration stays 0 and AudioEndTime
                        // becomes "0". For example, 185400 ms becomes "185", since toSeconds drops
                        // the fraction.
                        val player = MediaPlayer.create(context, Uri.parse(songPath))
                        if (player != null) {
                            duration = player.getDuration()
                            player.release()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    templateJson.put(
                        "AudioEndTime",
                        TimeUnit.MILLISECONDS.toSeconds(duration.toLong()).toString()
                    )
                }
            }

            templateJson.put("imagesPath", imagesArray)
            templateJson.put(
                "FilterPath",
                "/data/data/com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor/filterAndTransition/6dF1120201qsDf2628PMrdSDfB.unity3d"
            )
            templateJson.put("FilterPrefabName", "6dF1120201qsDf2628PMrdSDfB")
            templateJson.put(
                "TransitionPath",
                "/data/data/com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor/filterAndTransition/6hYt1320202rdSDf3848PMawdBF.unity3d"
            )
            templateJson.put("TransitionPrefabName", "6hYt1320202rdSDf3848PMawdBF")
            val songPath1 = templateJson.getString("SongPath")


            val soundCheck = File(songPath1).absolutePath
            val soundPath = templateJson.getString("SongPath")
            Log.e("SoundCheck", soundCheck + " :: " + File(soundPath).exists())

            Log.e("particlePath", "Final Partical Path" + particlePath)

            // An empty particlePath falls back to the default particle bundle decrypted at the top
            // of this method, together with its prefab name.
            if (particlePath == "") {
                templateJson.put(
                    "ParticleBundlePath",
                    CacheStore.getBundleFolder(context) + File.separator + "12thS1820197jhR5657PMbgCdFSF.unity3d"
                )
                templateJson.put("PrefabName", "12thS1820197jhR5657PMbgCdFSF")
            } else {
                templateJson.put("ParticleBundlePath", particlePath)
                templateJson.put("PrefabName", particlePrefabName)
            }
            particlePath = ""
            particlePrefabName = ""
            val basicSourceFile =
                File(CacheStore.getBundleFolder(context) + File.separator + "7wdsA2420203rdSDf0408PMdFBF.unity3d")
            Log.e("unitySendJson", "" + basicSourceFile.exists())

            // An empty VideoPath marks an image template: CurrentSize takes currentSizeLabel and
            // IsVideo is "0". Any other value sends CurrentSize "0" and IsVideo "1".
            if (VideoPath == "") {
                templateJson.put("CurrentSize", currentSizeLabel)
                templateJson.put("IsVideo", "0")
            } else {
                templateJson.put("CurrentSize", "0")
                templateJson.put("IsVideo", "1")
            }
            templateJson.put("VideoPath", VideoPath)
            templateJson.put("videoStartPosition", videoStartPosition)
            templateJson.put("videoEndPosition", videoEndPosition)


            val jsonString = templateJson.toString()


            Log.e("unitySendJson", jsonString)
            Log.e("TemplateLoader", jsonString)
            return jsonString
        } catch (e2: JSONException) {
            e2.printStackTrace()
            return ""
        }
    }

    /**
     * Order matters here: externalFilesDir is set before appFolderFile is rebuilt; the downloader
     * settings are filled before DownloadQueue.initialize; instance and preferences are set, and
     * ServiceApp initialized, before initRemoteConfig, which depends on all three. The gallery
     * scan runs on AsyncTask's executor, so onCreate does not wait for it.
     */
    override fun onCreate() {
        super.onCreate()



        externalFilesDir = getExternalFilesDir(null)

        appFolderFile = File(externalFilesDir, appFolderName)

        // Downloader setup
        val httpClient = DownloadHttpClient()
        applicationContext
        val downloadSettings = DownloadSettingsHolder.instance
        // Both timeouts are 30000 ms, which is 30 seconds.
        downloadSettings.readTimeout = 30000
        downloadSettings.connectTimeout = 30000
        downloadSettings.userAgent = "PRDownloader"
        downloadSettings.httpClient = httpClient
        downloadSettings.dbHelper = EmptyDbHelper()
        DownloadQueue.initialize()

        // Core instances
        instance = this
        this.preferences = PrefsManager.getInstance(this)

        // Firebase initialization
        try {
            // A failure here is printed and startup goes on; initRemoteConfig below then calls
            // ServiceApp.getInstance() anyway.
            ServiceApp.initialize(this)
            FirebaseAnalytics.getInstance(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Music folder setup
        musicFolderPath = "/data/data/" + instance!!.packageName + File.separator + "Music"
        val musicDir = File(musicFolderPath!!)
        // mkdirs creates the Music folder and any missing parents; its return value is not
        // checked.
        if (!musicDir.exists()) musicDir.mkdirs()

        // Internal data path
        appDataPath = StringBuilder().append("/data/data/").append(this@RenriLinMyApplication.getPackageName())
            .append(File.separator).toString()

        this@RenriLinMyApplication.getCacheDir().toString()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val dcimFolder = Environment.DIRECTORY_DCIM
        } else {
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString()
        }

        // Initialize Remote Config
        this.initRemoteConfig(null);

        AsyncTask.execute {
            loadGalleryImages()
        }

        try {
            // Ad setup failures are logged under a fixed tag and do not stop startup.
            AdsInitializer(this, true).initialize();
        } catch (e: Exception) {
            Log.e("AD_FAIELD","AD_FAIELD");

        }

    }


    /**
     * Never returns null: an empty map is substituted while folderImageMap is unset, and a new one
     * is created on each such read, so writes into it are lost.
     */
    val folderMap: HashMap<String, ArrayList<ImageItem>>
        get() = folderImageMap ?: HashMap()

    /**
     * Unknown ids, and the "-2" key before any images load, give an empty list. A known id returns
     * the live list stored in the map.
     */
    fun getFolderImages(folderId: String): ArrayList<ImageItem> = folderMap[folderId] ?: ArrayList()

    /**
     * Returns an empty string when remote values are turned off in AdSettings or the client is not
     * created yet. A null key throws because of the !! on it.
     */
    public fun getRemoteConfigValue(key: String?): String {
        if (AdSettings.isRemoteDisabled) return "";
        var result = "";
        if (remoteConfigClient != null)
            result = remoteConfigClient!!.getString(key!!);

        return result
    }


    /**
     * Never returns null: a null field takes recentFolderId, the camera bucket found by
     * loadGalleryImages, and falls back to an empty string if that is null too. The chosen value
     * is written back to the field.
     */
    fun getSelectedFolder(): String {
        if (selectedFolder == null) {
            if (recentFolderId != null) {
                selectedFolder = recentFolderId as String
            }
        }
        if (selectedFolder == null) {
            selectedFolder = ""
        }
        return selectedFolder!!
    }

    fun setSelectedFolder(selectedFolderId: String) {
        selectedFolder = selectedFolderId
    }

    /**
     * Creates and loads the ad only once; later calls do nothing while the field is non-null. The
     * two keys name remote settings passed to loadAd.
     */
    fun loadInterstitialAd(mContext: Activity) {
        if (interstitialAd == null) {
            interstitialAd =
                CustomInterstitialAds(mContext).apply { loadAd("remote_inter_ad_on_off", "remote_inter_id") }
        }
    }

    @SuppressLint("PackageManagerGetSignatures")
    fun getSignatureHash(context: Context): String {
        try {
            val info = context.packageManager.getPackageInfo(
                context.packageName,
                PackageManager.GET_SIGNATURES
            )
            var key = ""
            for (sig in info.signatures!!) {
                val md = MessageDigest.getInstance("SHA")
                md.update(sig.toByteArray())
                key = String(Base64.encode(md.digest(), Base64.DEFAULT), Charsets.UTF_8)
            }

            return key
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

}
