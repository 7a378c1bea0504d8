/*
 * Crops a batch of selected images one at a time with an embedded uCrop fragment, copies each
 * result into a temporary folder on external storage, and hands the joined list of output paths to
 * the Unity player. The intent supplies the image paths, their wanted list positions and an
 * optional crop size, and onCreate starts cropping at currentIndex 0. Each finished crop passes
 * through onCropFinish, handleCropResult and handleCroppedUri into CropImageTask. That task
 * records an ImageItem in the shared MyApplication.folderList, then either crops the next image or
 * calls buildPathList. buildPathList joins the stored paths and may show an interstitial first,
 * and sendImagesToUnity delivers them and closes this activity and the related ones held by
 * MyApplication.
 */
package com.example.mbitinternationalnew.foldergallery.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import core.ads.RemoteConfig;
import core.ads.banner.AdBannerView;
import core.ads.interstitial.InterstitialAd;
import core.ads.interstitial.InterstitialListener;
import core.gallery.base.model.ImageItem;
import core.gallery.base.util.AppLog;
import core.gallery.base.util.AppPreferences;

import com.example.mbitinternationalnew.activity.MainActivity;
import com.example.mbitinternationalnew.application.MyApplication;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;
import com.unity3d.player.UnityPlayer;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropFragment;
import com.yalantis.ucrop.UCropFragmentCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Implements UCropFragmentCallback so the embedded crop fragment reports its loader state and
 * results back here, while the activity keeps the position in the batch across repeated crops.
 */
public class SampleCropSlideshowActivity extends AppCompatActivity implements UCropFragmentCallback {
    public FrameLayout adContainer;
    public ImageView loaderView;
    public InterstitialAd interstitialAd;

    public int cancelIconRes;
    /**
     * Index into imagePaths and sequenceIds of the image now in the crop fragment; CropImageTask
     * advances it after each copy.
     */
    public int currentIndex = 0;
    /**
     * The defaults give a 1280 by 720 crop, and onCreate replaces both only when the intent
     * carries both height and width.
     */
    public int cropHeight = 720;
    public int cropWidth = 1280;
    public ImageButton doneButton;
    /**
     * Set by loadingProgress while the fragment works; onBackPressed does nothing while it is
     * true.
     */
    public boolean isLoading;
    public int iconColor;
    public MyApplication app;
    public Toolbar toolbar;
    public UCropFragment cropFragment;
    /**
     * Output paths of all cropped images joined with "?", built by buildPathList and passed on to
     * Unity.
     */
    public String resultPath;

    public String toolbarTitle;
    /**
     * Parallel arrays from the intent: entry i of sequenceIds is the list position wanted for the
     * crop of entry i of imagePaths.
     */
    public String[] imagePaths;
    public String[] sequenceIds;
    /**
     * URI of the latest cropped file, stored by startCropTask for CropImageTask to read on its
     * background thread.
     */
    public Uri sourceUri;

    /**
     * Temporary folder under the external app folder where every cropped copy is written; created
     * in onCreate.
     */
    public String outputDir;

    /**
     * Static pass-throughs give the anonymous click listener and CropImageTask access to instance
     * members.
     */
    public static UCropFragment getCropFragment(SampleCropSlideshowActivity sampleCropSlideshowActivity) {
        return sampleCropSlideshowActivity.cropFragment;
    }

    public static void startCrop(SampleCropSlideshowActivity sampleCropSlideshowActivity, Uri uri) {
        sampleCropSlideshowActivity.cropImage(uri);
    }

    public static void notifyCroppingFinished(SampleCropSlideshowActivity sampleCropSlideshowActivity) {
        sampleCropSlideshowActivity.onCroppingFinished();
    }

    public static String getResultPath(SampleCropSlideshowActivity sampleCropSlideshowActivity) {
        return sampleCropSlideshowActivity.resultPath;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyFullscreen();
        setContentView(R.layout.activity_sample_crop_slideshow);
        // The interstitial is only prepared when the remote-config flag is not "1"; the same flag
        // gates showing it in showAdThenFinish and hides the banner in setupAdBanner.
        if (!RemoteConfig.getInstance(this).getString("tag_beely_sub_active", "0").equalsIgnoreCase("1")) {
            loadInterstitialAd();
        }
        setupAdBanner();
        doneButton = findViewById(R.id.btnDone);
        app = MyApplication.getInstance();
        // The temp folder must exist before CropImageTask builds output paths in it.
        outputDir = getTempDirectory();
        if (getIntent() != null && getIntent().hasExtra("height") && getIntent().hasExtra("width")) {
            cropHeight = getIntent().getIntExtra("height", 1280);
            cropWidth = getIntent().getIntExtra("width", 720);
        }
        AppLog.i("GridHeight", cropHeight + ":::::" + cropWidth);
        readIntentExtras();
        // readIntentExtras leaves imagePaths null when the path extra is empty, so there is
        // nothing to crop and the activity closes.
        if (imagePaths == null) {
            finish();
            return;
        }
        // Cropping starts with the first image; the rest follow one by one from
        // CropImageTask.onPostExecute.
        cropImage(Uri.fromFile(new File(imagePaths[currentIndex])));
        loaderView = findViewById(R.id.ivLoader);
        AnimatedVectorDrawable drawable = (AnimatedVectorDrawable) getDrawable(R.drawable.ucrop_vector_loader_animated);
        loaderView.setImageDrawable(drawable);
        if (drawable != null) {
            drawable.start();
        }
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The done button only acts when a crop fragment exists and is attached to this
                // activity.
                if (SampleCropSlideshowActivity.getCropFragment(SampleCropSlideshowActivity.this) != null && SampleCropSlideshowActivity.getCropFragment(SampleCropSlideshowActivity.this).isAdded()) {
                    SampleCropSlideshowActivity.getCropFragment(SampleCropSlideshowActivity.this).o();
                }
            }
        });
    }

    /**
     * Joins the non-null paths in folderList with "?" in list order, so entries a, null and c give
     * "a?c". With an empty list a toast is shown and nothing is sent, which leaves the activity
     * open.
     */
    public void buildPathList() {
        if (MyApplication.folderList.size() != 0) {
            String listPath = null;
            for (int i = 0; i < MyApplication.folderList.size(); i++) {
                if (MyApplication.folderList.get(i).getPath() != null) {
                    if (listPath == null) {
                        listPath = MyApplication.folderList.get(i).getPath();
                    } else {
                        listPath = listPath + "?" + MyApplication.folderList.get(i).getPath();
                    }
                }
            }
            AppLog.d("Theme", "Path : " + listPath);
            resultPath = listPath;
            showAdThenFinish();

        } else {
            Toast.makeText(SampleCropSlideshowActivity.this, getString(R.string.please_select_image), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        applyFullscreen();
    }

    /**
     * Sets system UI visibility on the decor view, with one value for API levels 12 to 18 and
     * another from 19 up; older levels are left unchanged.
     */
    public void applyFullscreen() {
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
            getWindow().getDecorView().setSystemUiVisibility(View.GONE);
            return;
        }
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().getDecorView().setSystemUiVisibility(4096);
        }
    }

    /**
     * Prepares an interstitial only when MyApplication.isIntDisplay is set and the stored
     * preference is not "off". The preference must parse as an integer ad type; any other text
     * throws, is caught, and leaves interstitialAd null, so showAdThenFinish sends the paths
     * straight away.
     */
    public void loadInterstitialAd() {
        if (MyApplication.isIntDisplay) {
            String adActiveStatus = AppPreferences.getInstance(this).getString("tag_beely_story_int_photo_scrop", "0");
            if (!adActiveStatus.equalsIgnoreCase("off")) {
                try {
                    int adType = Integer.parseInt(adActiveStatus);
                    interstitialAd = new InterstitialAd(SampleCropSlideshowActivity.this, getString(R.string.admob_interstitial_crop_photo_id), getString(R.string.fb_interstitial_crop_photo_id), adType, new InterstitialListener() {
                        @Override
                        public void onAdClosed() {
                            // Closing the ad is what delivers the cropped paths, so the hand-off
                            // waits until the user dismisses it.
                            sendImagesToUnity(resultPath);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Either shows the prepared interstitial, whose close callback then calls sendImagesToUnity,
     * or calls it directly when display is off, no ad was built or the remote-config flag is "1".
     */
    public void showAdThenFinish() {
        if (MyApplication.isIntDisplay && interstitialAd != null &&
                !RemoteConfig.getInstance(SampleCropSlideshowActivity.this).getString("tag_beely_sub_active", "0").equalsIgnoreCase("1")) {
            interstitialAd.show();
        } else {
            sendImagesToUnity(resultPath);
        }
    }

    public final void setupToolbar() {


        toolbar = findViewById(R.id.toolbar);

        // mutate gives this drawable its own state so the colour filter does not tint other users
        // of the same resource.
        final Drawable cancelIcon = ContextCompat.getDrawable(getBaseContext(), cancelIconRes);
        if (cancelIcon != null) {
            cancelIcon.mutate();
            cancelIcon.setColorFilter(this.iconColor, PorterDuff.Mode.SRC_ATOP);
            this.toolbar.setNavigationIcon(cancelIcon);
        }
        setSupportActionBar(this.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.t(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public final String getFolderName() {
        String name = MyApplication.appFolderName;
        return name;
    }

    /**
     * Builds the external storage root, then MyApplication.appFolderName, ending with a separator
     * so callers can append names; the folder is created if missing.
     */
    public final String getExternalFolder() {
        String externalFileFolder = Environment.getExternalStorageDirectory().toString() + File.separator + getFolderName() + File.separator;

        File mkdirsFolder = new File(externalFileFolder);
        if (!mkdirsFolder.exists()) {
            mkdirsFolder.mkdirs();
        }

        return externalFileFolder;
    }

    /**
     * A new fragment is made from the request extras for every image, so cropFragment and the done
     * button always refer to the current image.
     */
    public void startUCropFragment(UCrop uCrop) {
        cropFragment = uCrop.getFragment(uCrop.getIntent(this).getExtras());

        final FragmentManager fragmentManager = getSupportFragmentManager();
        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.b(R.id.fragment_container, cropFragment, "UCropFragment");
        fragmentTransaction.h();
        // The toolbar is set up from the same extras after the fragment is placed.
        readUcropArguments(uCrop.getIntent(this).getExtras());
    }

    public void readUcropArguments(Bundle bundle) {
        // Falls back to icon_back_white when the extras carry no cancel icon.
        cancelIconRes = bundle.getInt("com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.UcropToolbarCancelDrawable", R.drawable.icon_back_white);

        toolbarTitle = bundle.getString("com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.UcropToolbarTitleText");
        toolbarTitle = toolbarTitle != null ? toolbarTitle : getResources().getString(R.string.ucrop_label_edit_photo);
        setupToolbar();
    }

    /**
     * Turns the target size into uCrop limits: both sides above 0 set the aspect ratio, and both
     * above 10 also cap the result size. The defaults 1280 and 720 give a 1280:720 ratio and a
     * 1280 by 720 cap, while a width of 8 would keep the ratio but skip the cap.
     */
    public final UCrop applyCropSize(UCrop uCrop) {
        try {
            float width = Float.valueOf(cropWidth);
            float height = Float.valueOf(cropHeight);
            boolean minValid = width > 0 && height > 0;
            if (minValid) {
                uCrop = uCrop.withAspectRatio(width, height);
            }
        } catch (NumberFormatException e) {
            AppLog.e("SampleCropSlideshowActivity", String.format("Number please: %s", e.getMessage()));
        }
        try {
            int width = Integer.valueOf(cropWidth);
            int height = Integer.valueOf(cropHeight);
            boolean maxValid = width > 10 && height > 10;
            if (maxValid) {
                uCrop = uCrop.withMaxResultSize(width, height);
            }
        } catch (NumberFormatException ignored) {
        }
        return uCrop;
    }

    public final UCrop applyOutputOptions(UCrop uCrop) {
        // options (output format, output quality, gesture settings etc.)
        final UCrop.Options options = new UCrop.Options();

        // With JPEG fixed here, the cropped file uCrop writes is a JPEG whatever the source
        // format.
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.c(100);
        options.e(true);

        options.d(false);
        uCrop = uCrop.withOptions(options);
        return uCrop;
    }

    @Override
    public void onCropFinish(UCropFragment.UCropResult result) {
        // Any other result code does nothing, and the batch stays on the current image.
        switch (result.resultCode) {
            case RESULT_OK:
                handleCropResult(result.resultData);
                break;
            // crop error result
            case 96:
                handleCropError(result.resultData);
                break;
        }
    }

    /**
     * Called by the crop fragment: while it works the loader replaces the done button so it cannot
     * be tapped again, and isLoading blocks back navigation.
     */
    @Override
    public void loadingProgress(boolean showLoader) {
        if (showLoader) {
            loaderView.setVisibility(View.VISIBLE);
            doneButton.setVisibility(View.GONE);
        } else {
            loaderView.setVisibility(View.GONE);
            doneButton.setVisibility(View.VISIBLE);
        }
        this.isLoading = showLoader;
    }

    /**
     * Every crop writes to the same SampleCropImage.jpg in the cache folder. This works because
     * CropImageTask copies that file into outputDir before onPostExecute starts the next crop.
     */
    public final void cropImage(Uri sourceUri) {
        String destinationFileName = "SampleCropImage" + ".jpg";
        UCrop uCrop = UCrop.of(sourceUri, Uri.fromFile(new File(getCacheDir(), destinationFileName)));
        uCrop = applyCropSize(uCrop);
        uCrop = applyOutputOptions(uCrop);
        this.startUCropFragment(uCrop);
    }

    /**
     * Both extras hold lists joined by MyApplication.pathSeparator. split takes a regex, so the
     * separator is escaped with a backslash, which matches it literally only if it is a single
     * non-alphanumeric character. An empty path extra shows a toast and leaves both arrays null.
     */
    public void readIntentExtras() {
        String mImagePaths = getIntent().getStringExtra("path");
        String mSeqs = getIntent().getStringExtra("seq");
        AppLog.i("ConcatPathdata", mImagePaths);
        if (!mImagePaths.equals("")) {
            imagePaths = mImagePaths.split("\\" + MyApplication.pathSeparator);
            sequenceIds = mSeqs.split("\\" + MyApplication.pathSeparator);
        } else {
            Toast.makeText(this, getString(R.string.no_image_found), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the fragment is processing a crop.
        if (isLoading)
            return;

        // Without a live main activity there is nowhere to return to, so the main screen is
        // relaunched on top of a cleared task instead.
        if (MyApplication.getInstance().mainActivity == null) {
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

        // Clears the selections made so far when isAppReady is set, then reopens the picker with
        // the image count and the current crop size.
        if (MyApplication.isAppReady) {
            MyApplication.folderList.clear();
        }
        Intent intent = new Intent(SampleCropSlideshowActivity.this, ImageSelectionActivity.class);
        intent.putExtra("NoOfImages", MyApplication.getInstance().mainActivity.imageCount)
                .putExtra("hight", cropHeight)
                .putExtra("width", cropWidth);
        startActivity(intent);
        finish();
    }

    /**
     * A successful result without an output URI only shows a toast; the batch does not advance.
     */
    public final void handleCropResult(@NonNull Intent result) {
        final Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null) {
            AppLog.e("VB", "handleCropResult");
            handleCroppedUri(resultUri);
        } else {
            Toast.makeText(this, R.string.toast_cannot_retrieve_cropped_image, Toast.LENGTH_SHORT).show();
        }
    }

    public final void handleCropError(@NonNull Intent result) {
        final Throwable cropError = UCrop.getError(result);
        Toast toast;
        if (cropError != null) {
            toast = Toast.makeText(this, cropError.getMessage(), Toast.LENGTH_LONG);
        } else {
            toast = Toast.makeText(this, R.string.toast_unexpected_error, Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    /**
     * Only file URIs are accepted, since CropImageTask reads the cropped file through its path.
     * Anything else, or an exception from starting the task, ends in a toast and the batch stays
     * on this image.
     */
    public final void handleCroppedUri(@Nullable Uri uri) {
        String message;
        if (uri != null && uri.getScheme().equals("file")) {
            try {
                startCropTask(uri);
                return;
            } catch (Exception e) {
                message = e.getMessage();
            }
        } else {
            message = getString(R.string.toast_unexpected_error);
        }
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Names the copy from the current time, the index and the source extension, and renames PNG
     * sources to .jpg because CropImageTask re-encodes them. For index 2 and source pic.PNG the
     * result is outputDir plus a yyyyMMdd_HHmmss stamp followed by "_2_.jpg"; the index keeps
     * names distinct within the same second.
     */
    public String createOutputPath(String filePath, int currentIndex) {
        File file = new File(filePath);
        String outputPath = "";
        String sourceName = file.getName();
        String fileExt = sourceName.substring(
                sourceName.lastIndexOf("."));
        if (fileExt.equalsIgnoreCase(".png")) {
            outputPath = outputDir + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_" + currentIndex + "_" + ".jpg";
        } else {
            outputPath = outputDir + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_" + currentIndex + "_" + fileExt;
        }

        return outputPath;
    }

    /**
     * The URI is stored before the task starts because CropImageTask reads it from the field, not
     * from its parameters.
     */
    public final void startCropTask(Uri sourceUri) throws Exception {
        this.sourceUri = sourceUri;
        CropImageTask cropImageTask = new CropImageTask();
        cropImageTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public final void onCroppingFinished() {
        buildPathList();
    }

    /**
     * The temp folder is CropTempImg inside the external app folder, returned with a trailing
     * separator.
     */
    public final String getTempDirectory() {
        String folderName = getExternalFolder() + "CropTempImg" + File.separator;
        File mkdirsFolder = new File(folderName);
        if (!mkdirsFolder.exists()) {
            mkdirsFolder.mkdirs();
        }

        return folderName;
    }

    /**
     * With isAppReady set, the flag is cleared and the main activity switches mode ("S" when
     * maxSelection is 50, otherwise "g"). The cropped paths then go out as ChangeImages, followed
     * by LoadThemeFromStorage carrying the application's own pendingPath. Otherwise the cropped
     * paths are sent once as reselectImage. Both messages go to the LoadSlideshowBundle object.
     */
    public void sendImagesToUnity(String pendingPath) {
        String method = "reselectImage";
        if (MyApplication.isAppReady) {
            MyApplication.isAppReady = false;
            method = "LoadThemeFromStorage";
            if (MyApplication.maxSelection == 50) {
                if (MyApplication.getInstance().mainActivity != null)
                    MyApplication.getInstance().mainActivity.switchMode("S");
            } else {
                if (MyApplication.getInstance().mainActivity != null)
                    MyApplication.getInstance().mainActivity.switchMode("g");
            }

            UnityPlayer.UnitySendMessage("LoadSlideshowBundle", "ChangeImages", pendingPath);
            pendingPath = MyApplication.getInstance().pendingPath;
        }
        UnityPlayer.UnitySendMessage("LoadSlideshowBundle", method, pendingPath);
        // Closes the home, image selection and grid activities held by MyApplication, if any,
        // before this one finishes.
        try {
            if (MyApplication.homeActivity != null)
                MyApplication.homeActivity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (MyApplication.imageSelectionActivity != null) {
                MyApplication.imageSelectionActivity.finish();
            }
            if (MyApplication.gridActivity != null) {
                MyApplication.gridActivity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // crop request code
            if (requestCode == 69) {
                handleCropResult(data);
            }
        } else if (resultCode == 96) {
            handleCropError(data);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up button goes through onBackPressed, so the loading guard and navigation
        // rules apply.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The banner container is hidden when the remote-config flag is "1", when
     * MyApplication.isBannerDisplay is off, or when the stored banner preference is "off".
     * Otherwise bannerLoadMode "0" builds a new banner view for this screen, and any other mode
     * reuses the one kept by MyApplication. A null view returns early and leaves the container as
     * it was.
     */
    public void setupAdBanner() {
        try {
            adContainer = findViewById(R.id.ad_view_container);
            String activeAd = RemoteConfig.getInstance(this).getString("tag_beely_sub_active", "0");
            if (activeAd.equalsIgnoreCase("1")) {
                adContainer.setVisibility(View.GONE);
            } else {
                if (MyApplication.isBannerDisplay) {
                    String bannerStatus = AppPreferences.getInstance(this).getString("tag_beely_story_banner_mma_crop_screen", "0");
                    if (!bannerStatus.equalsIgnoreCase("off")) {
                        View view = null;
                        if (MyApplication.bannerLoadMode.equalsIgnoreCase("0")) {
                            AdBannerView adBannerView = new AdBannerView(this, getString(R.string.admob_adptive_bnr_id_for_all), getString(R.string.fb_banner_ad_id), bannerStatus);
                            view = adBannerView.getView();
                            if (view == null)
                                return;
                            adContainer.removeAllViews();
                            adContainer.addView(view);

                        } else if (!MyApplication.bannerLoadMode.equalsIgnoreCase("0")) {
                            AdBannerView adBannerView = MyApplication.getInstance().bannerAdView;
                            view = adBannerView.getView();
                            if (view == null)
                                return;
                            adContainer.removeAllViews();
                            adContainer.addView(view);
                        }else {
                            adContainer.setVisibility(View.GONE);
                        }
                    }else {
                        adContainer.setVisibility(View.GONE);
                    }
                }else {
                    adContainer.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs once per cropped image: the background step records the result in folderList and writes
     * the copy, and the UI-thread step moves the batch on.
     */
    public class CropImageTask extends AsyncTask<Void, Void, Void> {
        /**
         * Destination of the copy, built from the current image's path and index.
         */
        public File outputFile;


        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {
            FileInputStream inFile;
            FileOutputStream out;
            try {
                outputFile = new File(createOutputPath(imagePaths[currentIndex], currentIndex));
                ImageItem imageItem = new ImageItem();
                imageItem.setSourcePath(imagePaths[currentIndex]);
                imageItem.setOutputPath(outputFile.getAbsolutePath());
                // A sequence value from 0 to the current list size inserts the item at that
                // position and shifts later items up; any larger or negative value appends. With
                // three items, "1" lands at position 1 and "7" lands at position 3.
                int seqIndex = Integer.parseInt(sequenceIds[currentIndex]);
                if (seqIndex >= 0 && seqIndex <= app.folderList.size()) {
                    Log.d("CropPath", currentIndex + " Image Crop Set : " + sequenceIds[currentIndex]);
                    app.folderList.add(seqIndex, imageItem);
                    Log.d("CropPath", currentIndex + " Image Crop Set : " + sequenceIds[currentIndex]);
                } else {
                    Log.d("CropPath", currentIndex + " Image Crop Add : " + sequenceIds[currentIndex]);
                    app.folderList.add(imageItem);
                }
                // The branch follows the original file's extension, while the bytes come from the
                // cropped file at sourceUri.
                String sourceName = new File(imagePaths[currentIndex]).getName();
                String fileExt = sourceName.substring(
                        sourceName.lastIndexOf("."));
                if (fileExt.equalsIgnoreCase(".png")) {
                    // PNG sources are decoded and written again as JPEG at quality 100 to match
                    // the .jpg name from createOutputPath.
                    Bitmap source = MediaStore.Images.Media.getBitmap(getContentResolver(), sourceUri);
                    out = new FileOutputStream(outputFile);
                    source.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    source.recycle();
                } else {
                    // Other formats are copied byte for byte from the cropped file through file
                    // channels.
                    inFile = new FileInputStream(new File(sourceUri.getPath()));
                    out = new FileOutputStream(outputFile);
                    FileChannel inChannel = inFile.getChannel();
                    FileChannel outChannel = out.getChannel();
                    inChannel.transferTo(0, inChannel.size(), outChannel);
                    inFile.close();
                }
                out.close();

            } catch (IOException ioe) {
                ioe.printStackTrace();
            }


            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);

            // currentIndex is incremented first. If paths remain, the next image is cropped;
            // otherwise the index is set back to the last valid one before the results are
            // collected. With three images, the third copy raises it to 3, which fails the test
            // and resets it to 2.
            if ((++currentIndex) < imagePaths.length) {
                startCrop(SampleCropSlideshowActivity.this, Uri.fromFile(new File(imagePaths[currentIndex])));

            } else {
                currentIndex = imagePaths.length - 1;
                notifyCroppingFinished(SampleCropSlideshowActivity.this);
            }
        }
    }
}
