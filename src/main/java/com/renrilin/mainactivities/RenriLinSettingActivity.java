/*
 * Runs the settings screen: onCreate inflates the layout, checks the required views and builds the
 * binding, then initData restores the notification switch and setUpView routes taps to onClick.
 * onClick drops taps that come within one second of the last accepted one. The story-template and
 * my-creation rows store a code in pendingAction, then run handlePendingAction either at once or
 * after the shared interstitial closes or fails, through adListener. prepareTheme and
 * launchUnityScene build a scene string with '$' separators from a theme bean, send it to the
 * Unity player activity held on RenriLinMyApplication, and close this screen and the home screen.
 * Back and code 104 both go through goHome.
 */
package com.renrilin.mainactivities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.concurrent.futures.a_2;
import androidx.constraintlayout.core.widgets.analyzer.e_2;
import androidx.core.view.h0_2;
import androidx.recyclerview.widget.b_2;

import databinding.ActivitySettingBinding;
import app.binding.AdCardBinding;
import app.clicks.ItemCache;
import app.dialogs.RateUsDialogFragment;
import app.ui.decor.ProgressDialogHelper;
import app.ui.events.NotificationToggleListener;
import app.utils.AppUtils;
import app.utils.PrefsManager;

import config.AppConfig;
import app.text.PathBuilder;
import base.BaseActivity;

import com.adsdk.AdStateChecker;
import com.adsdk.CustomBanner;
import com.adsdk.CustomInterstitialAds;
import com.renrilin.RenriLinMyApplication;
import com.renrilin.model.RenriLinThemesInfoDataBean;
import com.renrilin.network.HomeThemeRepository;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.util.List;

/**
 * Registers itself as the click listener for its rows, so onClick dispatches by comparing the
 * tapped view against binding fields rather than using one handler per view.
 */
public class RenriLinSettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * SystemClock.elapsedRealtime value of the last accepted tap; starting at 0 lets the first tap
     * through.
     */
    public long mLastClickTime = 0L;
    /**
     * Assigned only after onCreate has found every view it checks; onClick, initData and setUpView
     * all read it, so none of them may run before that point.
     */
    public ActivitySettingBinding binding;

    public static final int DEFAULT_ARG = 0;


    /// to check notification is enable or disable
    public PrefsManager prefsManager;

    /**
     * Created in initData. prepareTheme dismisses it before its try block, so the dialog closes
     * even when preparing the theme throws.
     */
    public ProgressDialogHelper progressHelper;

    /**
     * Code of the action to run after the interstitial: 102 opens the see-all screen, 103 opens
     * my-creation, 104 goes home, and 101 does nothing. onClick writes it before the ad decision
     * because adListener may read it later.
     */
    public int pendingAction;


    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Joins the storage and asset directories with the bundle names to get two paths. If the
     * stored bundle is missing, it asks HomeThemeRepository.decryptFile to produce it from the
     * asset file, then launches. Any exception, including one thrown inside launchUnityScene, is
     * printed and swallowed; in that case the scene may not be sent and this screen stays open,
     * because finish is only reached at the end of launchUnityScene.
     */
    public final void prepareTheme(RenriLinThemesInfoDataBean themesInfoDataBean, String argType, String finalSceneData) {
        progressHelper.dismissProgress();
        try {
            // Bundle path yahan calculate hota hai
            String storageThemePath = themesInfoDataBean.getThemeBundleStoragePath() + themesInfoDataBean.getThemeBundleName();
            String assetThemePath = themesInfoDataBean.getThemeAssetStoragePath() + themesInfoDataBean.getThemeBundle();

            File themeFile = new File(storageThemePath);
            // The decrypted bundle stays at storageThemePath, so decryption runs only while that
            // file does not yet exist.
            if (!themeFile.exists()) {
                File zipFile = new File(assetThemePath);
                HomeThemeRepository.getInstance().decryptFile(this, zipFile, themeFile);
            }


            // With no sound file the music path is the empty string. launchUnityScene appends it
            // only in the branches that use PathBuilder.appendPaths.
            String musicPath = themesInfoDataBean.getSoundFile() != null ? themesInfoDataBean.getSoundAssetStoragePath() + themesInfoDataBean.getSoundFile() : "";
            
            // Unity ko scene parameters bhej kar launch karein
            launchUnityScene(themesInfoDataBean, storageThemePath, musicPath);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs from onClick when no ad is shown, or from adListener after the ad closes or fails. For
     * 102 and 103 it sets isRewardedAdReady, finishes the stored home activity if there is one,
     * starts the target screen, clears the static settingActivity slot and finishes. Codes not
     * listed, including 101 and the initial 0, do nothing.
     */
    public final void handlePendingAction() {
        switch (pendingAction) {
            case 101:
                break;
            case 102:// SEE_ALL Click
                RenriLinMyApplication.isRewardedAdReady = true;
                if (RenriLinMyApplication.homeActivity != null) {
                    RenriLinMyApplication.homeActivity.finish();
                }
                startActivity(new Intent(RenriLinSettingActivity.this, RenriLinStorySeeAllActivity.class));
                // Clearing the slot before finish means a later goHome will not try to finish this
                // instance again through the static reference.
                RenriLinMyApplication.settingActivity = null;
                finish();
                break;
            case 103:// MY_CREATION Click
                RenriLinMyApplication.isRewardedAdReady = true;
                if (RenriLinMyApplication.homeActivity != null) {
                    RenriLinMyApplication.homeActivity.finish();
                }
                startActivity(new Intent(RenriLinSettingActivity.this, RenriLinMyCreationActivity.class));
                RenriLinMyApplication.settingActivity = null;
                finish();
                break;

            case 104:
                goHome();
                break;
        }
    }


    /**
     * The item count and theme type come from AppConfig.orientationMode: 1 gives the square image
     * count and "post", and any other value gives the portrait count and "story". The player
     * activity on RenriLinMyApplication must be non-null on entry, because setThemeType and the
     * view changes use it directly. After the scene string is built, the player receives the "New"
     * list from the repository cache and shows its loading view, hides its list, options and close
     * views, and gets the scene; then home and this screen are finished.
     */
    public final void launchUnityScene(RenriLinThemesInfoDataBean themesInfoDataBean, String storageThemePath, String finalMusicPath) {
        String finalSceneData;
        if (AppConfig.orientationMode == 1) {
            ItemCache.getInstance().resetItems(themesInfoDataBean.getThemeInfoData().getThemeInfoNoOfImageSquare());
            RenriLinMyApplication.unityPlayerActivity.setThemeType("post", themesInfoDataBean);
        } else {
            ItemCache.getInstance().resetItems(themesInfoDataBean.getThemeInfoData().getThemeInfoNoOfImagePort());
            RenriLinMyApplication.unityPlayerActivity.setThemeType("story", themesInfoDataBean);
        }


        // Two tests choose the final digit: mode 0 gives 0 for speed "n" (any case) and 3
        // otherwise, and any other mode gives 1 and 4. Within each case, a true a_2.d(bean, "a")
        // result uses PathBuilder.appendPaths, then the music path, then "$digit". A false result
        // uses b_2.b and ends in "$$digit" with no music path. Example: mode 0, speed "N" and a
        // false result gives b_2.b output + "$$0".
        if (AppConfig.orientationMode == 0) {
            if (themesInfoDataBean.getThemeInfoData().getThemeSpeed().equalsIgnoreCase("n")) {
                if (a_2.d(themesInfoDataBean, "a")) {
                    StringBuilder sb = new StringBuilder();
                    PathBuilder.appendPaths(themesInfoDataBean, sb, "$", storageThemePath, "$");
                    sb.append(finalMusicPath);
                    sb.append("$0");
                    finalSceneData = sb.toString();
                } else {
                    StringBuilder sb = new StringBuilder();
                    b_2.b(themesInfoDataBean, sb, "$", storageThemePath);
                    finalSceneData = sb.append("$$0").toString();
                }
            } else {
                // The test is negated here, so the b_2.b form is written first. The result for
                // each a_2.d outcome matches the "n" branch; only the digit differs (3 instead of
                // 0).
                if (!a_2.d(themesInfoDataBean, "a")) {
                    StringBuilder sb = new StringBuilder();
                    b_2.b(themesInfoDataBean, sb, "$", storageThemePath);
                    finalSceneData = sb.append("$$3").toString();
                } else {
                    StringBuilder sb = new StringBuilder();
                    PathBuilder.appendPaths(themesInfoDataBean, sb, "$", storageThemePath, "$");
                    sb.append(finalMusicPath);
                    sb.append("$3");
                    finalSceneData = sb.toString();
                }
            }
        } else {

            // Same structure as mode 0, but the digits are 1 for speed "n" and 4 otherwise.
            if (themesInfoDataBean.getThemeInfoData().getThemeSpeed().equalsIgnoreCase("n")) {
                if (a_2.d(themesInfoDataBean, "a")) {
                    StringBuilder sb = new StringBuilder();
                    PathBuilder.appendPaths(themesInfoDataBean, sb, "$", storageThemePath, "$");
                    sb.append(finalMusicPath);
                    sb.append("$1");
                    finalSceneData = sb.toString();
                } else {
                    StringBuilder sb = new StringBuilder();
                    b_2.b(themesInfoDataBean, sb, "$", storageThemePath);
                    finalSceneData = sb.append("$$1").toString();
                }
            } else {
                if (!a_2.d(themesInfoDataBean, "a")) {
                    StringBuilder sb = new StringBuilder();
                    b_2.b(themesInfoDataBean, sb, "$", storageThemePath);
                    finalSceneData = sb.append("$$4").toString();
                } else {
                    StringBuilder sb = new StringBuilder();
                    PathBuilder.appendPaths(themesInfoDataBean, sb, "$", storageThemePath, "$");
                    sb.append(finalMusicPath);
                    sb.append("$4");
                    finalSceneData = sb.toString();
                }
            }
        }


        // No activity is started here; the existing player activity is reconfigured through its
        // public fields and binding.
        RenriLinUnityPlayerActivity renriLinUnityPlayerActivity = RenriLinMyApplication.unityPlayerActivity;
        renriLinUnityPlayerActivity.themesList = (List<RenriLinThemesInfoDataBean>) HomeThemeRepository.getInstance().homeSectionCache.get("New");
        renriLinUnityPlayerActivity.fromMainScreen = true;
        renriLinUnityPlayerActivity.binding.loadingView.setVisibility(View.VISIBLE);
        renriLinUnityPlayerActivity.showInterstitialAd();
        renriLinUnityPlayerActivity.binding.themeListView.setVisibility(View.GONE);
        renriLinUnityPlayerActivity.binding.optionsView.setVisibility(View.GONE);
        renriLinUnityPlayerActivity.binding.closeView.setVisibility(View.GONE);

        // A premium value of "0" passes "$0" to e_2.e together with the scene string, and any
        // other value passes "$1". In both cases the result goes through UnitySendMessage to the
        // whatsNewScene method on the SpawnManager object.
        if (themesInfoDataBean.getIsPremium().equalsIgnoreCase("0")) {

            if (RenriLinMyApplication.unityPlayerActivity != null) {
                StringBuilder finalSceneData2 = e_2.e(finalSceneData, "$0");
                UnityPlayer.UnitySendMessage("SpawnManager", "whatsNewScene", finalSceneData2.toString());
            }
        } else {

            if (RenriLinMyApplication.unityPlayerActivity != null) {
                StringBuilder finalSceneData2 = e_2.e(finalSceneData, "$1");
                UnityPlayer.UnitySendMessage("SpawnManager", "whatsNewScene", finalSceneData2.toString());
            }

        }

        // to destroy home activity
        if (RenriLinMyApplication.homeActivity != null) {
            RenriLinMyApplication.homeActivity.finish();
        }
        finish();

    }


    /**
     * elapsedRealtime counts from boot and ignores wall-clock changes, so the one-second guard
     * cannot be skipped by changing the clock. A dropped tap does not update mLastClickTime.
     */
    @Override
    public void onClick(View v) {
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        if (v == binding.ivBack) {
            onBackPressed();

        } else if (v == binding.rlNotification) {
            // Toggling fires the NotificationToggleListener attached in setUpView, so tapping the
            // row and flipping the switch go through the same handler.
            binding.notificationSwitch.toggle();

        } else if (v == binding.rlStoryTemplate) {// see all
            // currentScreenIndex is incremented on this path, the my-creation path and back. The
            // share, policy and app-ad paths reset it to 0.
            pendingAction = 102;
            RenriLinMyApplication.currentScreenIndex++;
            // The action runs at once when the remote flag is "0", AdStateChecker.canShowAd is
            // false, or no interstitial exists. Otherwise the shared ad is pointed at this
            // activity and at adListener, replacing whatever activity and listener it held, and
            // then shown.
            if (RenriLinMyApplication.instance.getRemoteConfigValue("remote_setting_activity_inter_ad_on_off").equals("0") || !AdStateChecker.instance.canShowAd() || RenriLinMyApplication.instance.interstitialAd == null) {
                handlePendingAction();
            } else {

                RenriLinMyApplication.instance.interstitialAd.activity = RenriLinSettingActivity.this;
                RenriLinMyApplication.instance.interstitialAd.listener = adListener;
                RenriLinMyApplication.instance.interstitialAd.show();
            }

        } else if (v == binding.rlMyStoryVideo) {// my creation
            pendingAction = 103;
            RenriLinMyApplication.currentScreenIndex++;

            // Same ad gate as the story-template row, with code 103 waiting in pendingAction.
            if (RenriLinMyApplication.instance.getRemoteConfigValue("remote_setting_activity_inter_ad_on_off").equals("0") || !AdStateChecker.instance.canShowAd() || RenriLinMyApplication.instance.interstitialAd == null) {
                handlePendingAction();
            } else {

                RenriLinMyApplication.instance.interstitialAd.activity = RenriLinSettingActivity.this;
                RenriLinMyApplication.instance.interstitialAd.listener = adListener;
                RenriLinMyApplication.instance.interstitialAd.show();
            }

        } else if (v == binding.rlHowToUse) { /// HOW TO USE
            Intent intentHowToUser = new Intent(RenriLinSettingActivity.this, HowToUseActivity.class);
            startActivity(intentHowToUser);

        } else if (v == binding.rlRateus) { /// RATE US
            RateUsDialogFragment rateUsDialogFragment = new RateUsDialogFragment();
            Bundle bundle = new Bundle();
            rateUsDialogFragment.setArguments(bundle);
            rateUsDialogFragment.show(getSupportFragmentManager(), "RateUsDialogFragment");

        } else if (v == binding.rlAboutUs) { // ABOUT US
            Intent intent = new Intent(RenriLinSettingActivity.this, AboutUsActivity.class);
            startActivity(intent);

        } else if (v == binding.rlShareApp) { // SHARE APP
            RenriLinMyApplication.currentScreenIndex = 0;
            AppUtils.shareApp(this);

        } else if (v == binding.rlTermsService) { // TERMS & CONDITION
            RenriLinMyApplication.currentScreenIndex = 0;
            if (AppUtils.isNetworkConnected(this)) {
                try {
                    Intent intent = new Intent(RenriLinSettingActivity.this, RenriLinPrivacyPolicyActivity.class);
                    intent.putExtra("privacy_terms", "Terms");
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(this, "" + getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }

        } else if (v == binding.rlPrivacyPolicy) {// PRIVACY POLICY
            RenriLinMyApplication.currentScreenIndex = 0;
            if (AppUtils.isNetworkConnected(this)) {
                try {
                    Intent intent = new Intent(RenriLinSettingActivity.this, RenriLinPrivacyPolicyActivity.class);
                    intent.putExtra("privacy_terms", "Privacy");
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(this, "" + getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }

        } else if (v == binding.rlCopyrightPolicy) { // COPY RIGHT POLICY
            RenriLinMyApplication.currentScreenIndex = 0;
            if (AppUtils.isNetworkConnected(this)) {
                try {
                    Intent intent = new Intent(RenriLinSettingActivity.this, RenriLinPrivacyPolicyActivity.class);
                    intent.putExtra("privacy_terms", "Copyright");
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(this, "" + getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }

        } else if (v == binding.appAd.openButton) {
            RenriLinMyApplication.currentScreenIndex = 0;

            // The target URL is a string resource. If ACTION_VIEW cannot start, for example
            // because no app handles the URI, the exception is printed and ignored.
            String ad_url = getString(R.string.home_app_ad_url);

            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(ad_url));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (v == binding.rlFeedback) { // FEEDBACK
            Intent intent = new Intent(RenriLinSettingActivity.this, FeedbackActivity.class);
            startActivity(intent);

        } else if (v == binding.cardUpgrade) {
            Intent intent = new Intent(this, VipActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Both closing and failing run the pending action, so navigation happens whether or not the ad
     * is seen. onAdShown does nothing.
     */
    public CustomInterstitialAds.InterstitialAdListener adListener = new CustomInterstitialAds.InterstitialAdListener() {
        @Override
        public void onAdClosed() {
            handlePendingAction();
        }

        @Override
        public void onAdShown() {
        }

        @Override
        public void onAdFailed() {
            handlePendingAction();
        }
    };

    /**
     * Views that are only checked (banner, toolbar card, icons, llAdView, rlToolbar) are tested
     * for presence and then dropped; the rest are passed to the ActivitySettingBinding
     * constructor. The return inside the block skips the throw, which can only be reached through
     * break.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated with no parent and without attaching. The root is later cast to RelativeLayout
        // for the binding, so the layout's root must be one.
        View rootView = layoutInflater.inflate(R.layout.bl_activity_setting, null, false);
        // Every view of the layout must be present; the first missing one is reported by id
        int id;
        missingId:
        {
            id = R.id.app_ad;
            // Each lookup gives rootView and an id to h0_2.r, and a null result counts as missing.
            // The id variable is set just before each lookup so the exception names the view that
            // failed.
            View appAd = h0_2.r(rootView, id);
            if (appAd == null) {
                break missingId;
            }
            AdCardBinding appAdBinding = AdCardBinding.bind(appAd);
            id = R.id.cardUpgrade;
            LinearLayout cardUpgrade = (LinearLayout) h0_2.r(rootView, id);
            if (cardUpgrade == null) {
                break missingId;
            }
            id = R.id.customBannerBottom;
            if ((CustomBanner) h0_2.r(rootView, id) == null) {
                break missingId;
            }
            id = R.id.cvToolbar;
            if ((MaterialCardView) h0_2.r(rootView, id) == null) {
                break missingId;
            }
            id = R.id.ivAboutUs;
            if ((ImageView) h0_2.r(rootView, id) == null) {
                break missingId;
            }
            id = R.id.ivBack;
            ImageView ivBack = (ImageView) h0_2.r(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.ivCopyrightPolicy;
            if ((ImageView) h0_2.r(rootView, id) == null) {
                break missingId;
            }
            id = R.id.ivFeedback;
            if ((ImageView) h0_2.r(rootView, id) == null) {
                break missingId;
            }
            id = R.id.ivMyStoryVideo;
            if ((ImageView) h0_2.r(rootView, id) == null) {
                break missingId;
            }
            id = R.id.ivNotification;
            if ((ImageView) h0_2.r(rootView, id) == null) {
                break missingId;
            }
            id = R.id.ivPrivacyPolicy;
            if ((ImageView) h0_2.r(rootView, id) == null) {
                break missingId;
            }
            id = R.id.ivRateus;
            if ((ImageView) h0_2.r(rootView, id) == null) {
                break missingId;
            }
            id = R.id.ivShareApp;
            if ((ImageView) h0_2.r(rootView, id) == null) {
                break missingId;
            }
            id = R.id.ivStoryTemplate;
            if ((ImageView) h0_2.r(rootView, id) == null) {
                break missingId;
            }
            id = R.id.ivTermsService;
            if ((ImageView) h0_2.r(rootView, id) == null) {
                break missingId;
            }
            id = R.id.ivrlHowToUse;
            if ((ImageView) h0_2.r(rootView, id) == null) {
                break missingId;
            }
            id = R.id.llAdView;
            if ((LinearLayout) h0_2.r(rootView, id) == null) {
                break missingId;
            }
            id = R.id.notificationSwitch;
            SwitchMaterial notificationSwitch = (SwitchMaterial) h0_2.r(rootView, id);
            if (notificationSwitch == null) {
                break missingId;
            }
            id = R.id.rlAboutUs;
            RelativeLayout rlAboutUs = (RelativeLayout) h0_2.r(rootView, id);
            if (rlAboutUs == null) {
                break missingId;
            }
            id = R.id.rlCopyrightPolicy;
            RelativeLayout rlCopyrightPolicy = (RelativeLayout) h0_2.r(rootView, id);
            if (rlCopyrightPolicy == null) {
                break missingId;
            }
            id = R.id.rlFeedback;
            RelativeLayout rlFeedback = (RelativeLayout) h0_2.r(rootView, id);
            if (rlFeedback == null) {
                break missingId;
            }
            id = R.id.rlHowToUse;
            RelativeLayout rlHowToUse = (RelativeLayout) h0_2.r(rootView, id);
            if (rlHowToUse == null) {
                break missingId;
            }
            id = R.id.rlMyStoryVideo;
            RelativeLayout rlMyStoryVideo = (RelativeLayout) h0_2.r(rootView, id);
            if (rlMyStoryVideo == null) {
                break missingId;
            }
            id = R.id.rlNotification;
            RelativeLayout rlNotification = (RelativeLayout) h0_2.r(rootView, id);
            if (rlNotification == null) {
                break missingId;
            }
            id = R.id.rlPrivacyPolicy;
            RelativeLayout rlPrivacyPolicy = (RelativeLayout) h0_2.r(rootView, id);
            if (rlPrivacyPolicy == null) {
                break missingId;
            }
            id = R.id.rlRateus;
            RelativeLayout rlRateus = (RelativeLayout) h0_2.r(rootView, id);
            if (rlRateus == null) {
                break missingId;
            }
            id = R.id.rlShareApp;
            RelativeLayout rlShareApp = (RelativeLayout) h0_2.r(rootView, id);
            if (rlShareApp == null) {
                break missingId;
            }
            id = R.id.rlStoryTemplate;
            RelativeLayout rlStoryTemplate = (RelativeLayout) h0_2.r(rootView, id);
            if (rlStoryTemplate == null) {
                break missingId;
            }
            id = R.id.rlTermsService;
            RelativeLayout rlTermsService = (RelativeLayout) h0_2.r(rootView, id);
            if (rlTermsService == null) {
                break missingId;
            }
            id = R.id.rlToolbar;
            if ((RelativeLayout) h0_2.r(rootView, id) == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order. Several share the
            // RelativeLayout type, so swapping two of them would still compile but attach clicks
            // to the wrong rows.
            binding = new ActivitySettingBinding((RelativeLayout) rootView, appAdBinding, cardUpgrade, ivBack,
                    notificationSwitch, rlAboutUs, rlCopyrightPolicy, rlFeedback,
                    rlHowToUse, rlMyStoryVideo, rlNotification, rlPrivacyPolicy,
                    rlRateus, rlShareApp, rlStoryTemplate, rlTermsService);
            setContentView(rootView);
            // Makes the ad icon draw only inside its outline, so a shaped background also shapes
            // the image.
            binding.appAd.iconView.setClipToOutline(true);

            // initData must run before setUpView. The switch is set to the stored value before its
            // change listener exists, so restoring the state does not fire
            // NotificationToggleListener.
            initData();

            setUpView();
            return;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Puts this instance in the static settingActivity slot that goHome and handlePendingAction
     * use, and creates the progress helper. It reads IS_NOTIFICATION_ENABLE, which defaults to
     * true when unset; if PrefsManager.getInstance returns null, the switch shows unchecked.
     */
    private void initData() {

        RenriLinMyApplication.settingActivity = this;
        progressHelper = new ProgressDialogHelper(this);

        HomeThemeRepository.getInstance();


        prefsManager = PrefsManager.getInstance(this);

        boolean isNotificationEnable = false;
        if (prefsManager != null) {
            isNotificationEnable = prefsManager.preferences.getBoolean("IS_NOTIFICATION_ENABLE", true);
        }
        binding.notificationSwitch.setChecked(isNotificationEnable);

    }

    /**
     * The listed views send taps to onClick. The switch alone reports checked changes to
     * NotificationToggleListener, which the notification row reaches through toggle.
     */
    private void setUpView() {

        binding.ivBack.setOnClickListener(this);
        binding.rlNotification.setOnClickListener(this);
        binding.rlStoryTemplate.setOnClickListener(this);
        binding.rlHowToUse.setOnClickListener(this);
        binding.rlMyStoryVideo.setOnClickListener(this);
        binding.rlRateus.setOnClickListener(this);
        binding.rlAboutUs.setOnClickListener(this);
        binding.rlShareApp.setOnClickListener(this);
        binding.rlTermsService.setOnClickListener(this);
        binding.rlPrivacyPolicy.setOnClickListener(this);
        binding.rlCopyrightPolicy.setOnClickListener(this);
        binding.rlFeedback.setOnClickListener(this);
        binding.cardUpgrade.setOnClickListener(this);
        binding.appAd.openButton.setOnClickListener(this);
        binding.notificationSwitch.setOnCheckedChangeListener(new NotificationToggleListener(this));

    }

    /**
     * Finishes whatever instance initData last put in settingActivity and clears the slot. It then
     * starts RenriLinHomeActivity and finishes this instance, even if the slot was already empty.
     */
    public final void goHome() {
        if (RenriLinMyApplication.settingActivity != null) {
            RenriLinMyApplication.settingActivity.finish();
            RenriLinMyApplication.settingActivity = null;
        }
        Intent intent = new Intent(RenriLinSettingActivity.this, RenriLinHomeActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Back never returns to the previous screen: super.onBackPressed is not called. Instead it
     * increments currentScreenIndex and goes through goHome to the home activity.
     */
    @Override
    public final void onBackPressed() {
        RenriLinMyApplication.currentScreenIndex++;
        goHome();
    }
}
