/*
 * Shows the result of cutting a photo into a grid and handles leaving or saving, with an optional
 * interstitial ad in between. onCreate checks the inflated layout, builds the binding and reads
 * the image URI and row and column counts from the intent. It then shows progress and hands a
 * Glide bitmap load to GridBitmapTarget. The back and save buttons each record a pending action
 * code, 102 or 101, then try to show an interstitial. runPendingAction runs either at once or from
 * the ad listener when the ad closes or fails. Saving starts at the last index of selectedImages
 * and calls processNextImage, which starts a CategoryLoader job while currentIndex is 0 or more
 * and otherwise closes the grid screens and opens the creations screen.
 */
package com.renrilin.gridmaker.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.h0_2;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;
import app.binding.GridCropResultBinding;
import com.adsdk.AdStateChecker;
import com.adsdk.CustomBanner;
import com.adsdk.CustomInterstitialAds;
import com.renrilin.RenriLinMyApplication;
import com.renrilin.mainactivities.RenriLinMyCreationActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.card.MaterialCardView;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;
import app.ui.decor.ProgressDialogHelper;
import gridcrop.CategoryLoader;
import gridcrop.GridBitmapTarget;
import app.storage.StorageHelper;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class RenriLinPhotoGridCropResultActivity extends BaseActivity implements View.OnClickListener {
    public StorageHelper gridHelper;
    /**
     * A raw list that starts empty in onCreate. Its size decides the index that saving starts
     * from.
     */
    public ArrayList selectedImages;
    public int currentIndex, rowCount, columnCount;
    public Uri imageUri;
    public ProgressDialogHelper gridProcessor;
    /**
     * 101 means save, 102 means close. Any other value, including the initial 0, makes
     * runPendingAction do nothing.
     */
    public int pendingAction;
    public static final int DEFAULT_INDEX = 0 ;

    public GridCropResultBinding binding;


    public final void runPendingAction() {
        if (pendingAction == 101) {
            // With three selected images, saving starts at index 2. With an empty list the index
            // is -1, so processNextImage skips the loader and goes straight to the finishing
            // branch.
            currentIndex = selectedImages.size() - 1;
            gridProcessor.showProgress();
            processNextImage();
        } else if (pendingAction == 102) {
            finish();
        }
    }

    public final void processNextImage() {
        if (currentIndex >= 0) {
            // Process the next image in the background
            Executor executor = Executors.newSingleThreadExecutor();
            Handler handler = new Handler(Looper.getMainLooper());
            executor.execute(new CategoryLoader(this, handler, 0));
        } else {
            // All images processed
            gridProcessor.dismissProgress();
            gridProcessor.dismissProgress();

            // Earlier grid screens are held in static fields on the application class. Each one is
            // finished only if its reference is set, so the creations screen opened below does not
            // return to them.
            Activity myCreationActivity = RenriLinMyApplication.myCreationActivity;

            if (myCreationActivity != null) {
                myCreationActivity.finish();
            }

            Activity photoGridMakerActivity = RenriLinMyApplication.photoGridMakerActivity;
            if (photoGridMakerActivity != null) {
                photoGridMakerActivity.finish();
            }
            Intent intent = new Intent(RenriLinPhotoGridCropResultActivity.this, RenriLinMyCreationActivity.class);
            // Both flags tell the creations screen where it was opened from.
            intent.putExtra("IS_FROM_GRID_MAKER", true);
            intent.putExtra("IS_FROM_PREVIEW", true);

            startActivity(intent);
            finish();
        }
    }


    @Override
    public final void onBackPressed() {
        // The code is recorded first, so the finish can run later from the ad listener, after the
        // ad has been dismissed.
        pendingAction = 102;
        RenriLinMyApplication.currentScreenIndex++;
        //To Check For Ad
        if (!RenriLinMyApplication.instance.getRemoteConfigValue("remote_grid_crop_result_activity_inter_ad_on_off").equals("0") &&
                AdStateChecker.instance.canShowAd()
         ) {
            // An ad is shown only when the remote value is not "0", canShowAd is true and an
            // interstitial instance exists. In every other case the pending action runs at once.
            CustomInterstitialAds interstitialAd = RenriLinMyApplication.instance.interstitialAd;
            if (interstitialAd != null) {
                interstitialAd.activity = this;
                interstitialAd.listener = adListener;
                interstitialAd.show();
                // Returning here leaves runPendingAction to the listener. Without the return, the
                // action would run now and again when the ad closes.
                return;
            }
        }
        runPendingAction();
    }

    /**
     * Shared by both buttons. Closing and failing both continue with whichever pendingAction was
     * stored last, and onAdShown does nothing.
     */
    public CustomInterstitialAds.InterstitialAdListener adListener = new CustomInterstitialAds.InterstitialAdListener() {
        @Override
        public void onAdShown() {
        }
        @Override
        public void onAdClosed() {
            // Proceed with the pending action after the ad is dismissed
            runPendingAction();
        }

        @Override
        public void onAdFailed() {
            // If the ad fails to load, still proceed with the pending action
            runPendingAction();
        }
    };

    @Override
    public void onClick(View view) {
        if (view == binding.ivBack) {
            onBackPressed();
        } else if (view == binding.tvSave) {
            // The same ad gate as the back path, but the recorded action saves the grid instead of
            // closing.
            pendingAction = 101;
            RenriLinMyApplication.currentScreenIndex++;
            //To Check For Ad
            if (!RenriLinMyApplication.instance.getRemoteConfigValue("remote_grid_crop_result_activity_inter_ad_on_off").equals("0") &&
                    AdStateChecker.instance.canShowAd()
            ) {
                CustomInterstitialAds interstitialAd = RenriLinMyApplication.instance.interstitialAd;
                if (interstitialAd != null) {
                    interstitialAd.activity = this;
                    interstitialAd.listener = adListener;
                    interstitialAd.show();
                    return;
                }
            }
            runPendingAction();
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = getLayoutInflater().inflate(R.layout.bl_activity_grid_crop_result, null, false);
        // Id of the view being looked up, reported if it is missing
        int missingId = R.id.customBannerBottom;
        // missingId is updated before each lookup, so if a required view comes back null the
        // exception below names that view. Binding and setup happen only once all eight lookups
        // are non-null.
        CustomBanner customBannerBottom = (CustomBanner) h0_2.r(rootView, R.id.customBannerBottom);
        if (customBannerBottom != null) {
            missingId = R.id.cvMain;
            MaterialCardView cvMain = (MaterialCardView) h0_2.r(rootView, R.id.cvMain);
            if (cvMain != null) {
                missingId = R.id.ivBack;
                ImageView ivBack = (ImageView) h0_2.r(rootView, R.id.ivBack);
                if (ivBack != null) {
                    missingId = R.id.llAdView;
                    LinearLayout llAdView = (LinearLayout) h0_2.r(rootView, R.id.llAdView);
                    if (llAdView != null) {
                        missingId = R.id.rlToolbar;
                        RelativeLayout rlToolbar = (RelativeLayout) h0_2.r(rootView, R.id.rlToolbar);
                        if (rlToolbar != null) {
                            missingId = R.id.rvGridResult;
                            RecyclerView rvGridResult = (RecyclerView) h0_2.r(rootView, R.id.rvGridResult);
                            if (rvGridResult != null) {
                                missingId = R.id.tvGridImageSelectLabel;
                                TextView tvGridImageSelectLabel = (TextView) h0_2.r(rootView, R.id.tvGridImageSelectLabel);
                                if (tvGridImageSelectLabel != null) {
                                    missingId = R.id.tvSave;
                                    TextView tvSave = (TextView) h0_2.r(rootView, R.id.tvSave);
                                    if (tvSave != null) {
                                        RelativeLayout rootLayout = (RelativeLayout) rootView;
                                        binding = new GridCropResultBinding(rootLayout, customBannerBottom, cvMain, ivBack,
                                                llAdView, rlToolbar, rvGridResult, tvGridImageSelectLabel, tvSave);
                                        setContentView(rootLayout);
                                        // ROW_COUNT and COLUMN_COUNT default to 0 when the extras
                                        // are absent.
                                        imageUri = Uri.parse(getIntent().getStringExtra("IMAGE_URI"));
                                        rowCount = getIntent().getIntExtra("ROW_COUNT", 0);
                                        columnCount = getIntent().getIntExtra("COLUMN_COUNT", 0);
                                        selectedImages = new ArrayList<>();
                                        gridHelper = new StorageHelper();
                                        gridProcessor = new ProgressDialogHelper(this);
                                        binding.ivBack.setOnClickListener(this);
                                        binding.tvSave.setOnClickListener(this);
                                        // The progress dialog goes up before the asynchronous
                                        // image load. The same dialog object is shown again and
                                        // dismissed during saving.
                                        gridProcessor.showProgress();
                                        RequestBuilder<Bitmap> request = Glide.with(this).asBitmap().load(imageUri);
                                        request.into(new GridBitmapTarget(this));
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null. The message carries the
        // resource name of missingId.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }


    @Override
    public final void onResume() {
        super.onResume();
    }
}
