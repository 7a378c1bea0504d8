/*
 * Hosts two tabs, a paste-link tab and a Facebook tab, behind a storage-permission request, with
 * banner and interstitial ads gated by a remote config flag and stored preferences. onCreate
 * prepares the interstitial, places the banner and binds views. On Android M and later it then
 * asks for read and write storage; on earlier versions it builds the pager at once.
 * onRequestPermissionsResult builds the pager once both permissions are granted. Each resume and
 * each pager build check the clipboard and switch to the first tab when it holds a facebook.com
 * link, and leaving the screen goes through showInterstitialOrFinish.
 */
package com.example.mbitinternationalnew.facebook.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import shared.ads.RemoteConfig;
import shared.ads.banner.AdBannerView;
import shared.ads.interstitial.InterstitialAd;
import shared.ads.interstitial.InterstitialListener;
import shared.story.core.facebook.adapter.FacebookPagerAdapter;
import shared.story.core.facebook.fragment.FacebookFragment;
import shared.story.core.facebook.fragment.PasteLinkFragment;
import shared.story.core.prefs.AppPreferences;

import com.example.mbitinternationalnew.application.MyApplication;
import com.google.android.material.tabs.TabLayout;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import java.util.ArrayList;
import java.util.Objects;

@SuppressWarnings("ALL")
public class FacebookMainActivity extends AppCompatActivity {

    /**
     * Static, so this pager reference is held at class level rather than per instance;
     * checkClipboardLink and setupPager both go through it.
     */
    public static ViewPager viewPager;
    public ImageView backButton, facebookButton;
    public FacebookPagerAdapter pagerAdapter;
    public TabLayout tabLayout;
    public FrameLayout adContainer;
    public Context context;

    /**
     * Requested together under code 200; onRequestPermissionsResult reads the grant results at
     * index 0 and 1 in this same order.
     */
    public String permissions[] = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    public InterstitialAd interstitialAd;
    /**
     * True only when loadBannerAd leaves banner placement to onResume; cleared in onCreate before
     * loadBannerAd runs so it reflects the current config.
     */
    public boolean useCachedAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView; setupPager later sets this
        // progress feature's value.
        getWindow().requestFeature(Window.FEATURE_PROGRESS);
        setContentView(R.layout.facebook_activity_main);
        getSupportActionBar().hide();
        context = this;
        useCachedAd = false;
        // The interstitial is prepared only when tag_beely_sub_active is not "1" (compared
        // case-insensitively); otherwise interstitialAd stays null and leaving just finishes.
        if (!(RemoteConfig.getInstance(this).getString("tag_beely_sub_active", "0").equalsIgnoreCase("1"))) {
            showInterstitialAd();
        }
        loadBannerAd();
        bindViews();
        // From Android M the pager waits for the runtime permission result; earlier versions grant
        // storage at install, so the pager is built directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permissions, 200);
        } else {
            setupPager();
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onResume() {
        super.onResume();

        // Rechecked on every resume, so a flag value of "1" hides the banner container even if
        // loadBannerAd filled it earlier.
        if ((RemoteConfig.getInstance(this).getString("tag_beely_sub_active", "0").equalsIgnoreCase("1"))) {
            adContainer.setVisibility(View.GONE);
        } else {
            if (useCachedAd) {
                // Built again on each resume and swapped into the container, replacing whatever it
                // held; a null build leaves the previous content in place.
                View viewstory =  MyApplication.getInstance().bannerAdView.build();
                if (viewstory != null) {
                    adContainer.removeAllViews();
                    adContainer.addView(viewstory);
                }
            }
        }

        // Clipboard failures, such as a clip whose first item has no text, are printed and ignored
        // so resuming does not fail here.
        try {
            checkClipboardLink();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Places this screen's banner. It is hidden when tag_beely_sub_active is "1", when banner ads
     * are off app-wide, or when the stored tag_beely_story_banner_fb_saver_screen value is "off".
     * Otherwise a bannerAdMode of "0" builds a new AdBannerView here, and any other mode defers to
     * onResume. The container is looked up here, so this must run before onResume uses
     * adContainer; any exception is printed, not thrown.
     */
    public void loadBannerAd() {
        try {
            adContainer = findViewById(R.id.ad_view_container);

            if ((RemoteConfig.getInstance(this).getString("tag_beely_sub_active", "0").equalsIgnoreCase("1"))) {
                adContainer.setVisibility(View.GONE);
            } else {
                if (MyApplication.bannerAdsEnabled) {

                    final String ad_id = AppPreferences.getInstance(FacebookMainActivity.this).getString("tag_beely_story_banner_fb_saver_screen", "0");

                    if (!(ad_id.equalsIgnoreCase("off"))) {

                        if (MyApplication.bannerAdMode.equalsIgnoreCase("0")) {
                            @SuppressLint("WrongConstant") View viewstory = new AdBannerView(FacebookMainActivity.this, getString(R.string.admob_adptive_bnr_id_for_all), getString(R.string.fb_banner_ad_id), ad_id).build();
                            // A null banner returns early and leaves the container as laid out.
                            if (viewstory == null) {
                                return;
                            } else {
                                adContainer.removeAllViews();
                                adContainer.addView(viewstory);
                            }

                        } else if (!(MyApplication.bannerAdMode.equalsIgnoreCase("0"))) {
                            // The application's shared banner is shown in onResume
                            useCachedAd = true;
                        }
                    } else {
                        adContainer.setVisibility(View.GONE);
                    }
                } else {
                    adContainer.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the interstitial that showInterstitialOrFinish later shows. The stored
     * tag_beely_story_int_back_from_fb_saver value is either "off" or a number passed as the ad's
     * int id. The default "0" parses to 0, while a value such as "abc" throws
     * NumberFormatException, is printed, and leaves interstitialAd null.
     */
    public void showInterstitialAd() {
        if (MyApplication.interstitialAdsEnabled) {
            final String ad_id = AppPreferences.getInstance(this).getString("tag_beely_story_int_back_from_fb_saver", "0");
            if(!(ad_id.equalsIgnoreCase("off"))){
                try {
                    final int ad_int_id = Integer.parseInt(ad_id);
                    String ad_String = getString(R.string.admob_interstitial_fb_saver_id);
                    String fbInterstitialAdId = getString(R.string.fb_interstitial_fb_saver_id);
                    interstitialAd = new InterstitialAd(FacebookMainActivity.this, ad_String, fbInterstitialAdId, ad_int_id, new InterstitialListener() {
                        @Override
                        public void onAdClosed() {
                            // Closing the ad ends the screen, completing the exit that
                            // showInterstitialOrFinish started.
                            finish();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        showInterstitialOrFinish();
    }

    /**
     * Shows the interstitial only when interstitial ads are enabled, one was created, and
     * tag_beely_sub_active is not "1". Every other case finishes at once, and a shown ad finishes
     * through its close callback.
     */
    public void showInterstitialOrFinish() {
        if (MyApplication.interstitialAdsEnabled && interstitialAd != null) {
            if (!(RemoteConfig.getInstance(this).getString("tag_beely_sub_active", "0").equalsIgnoreCase("1"))) {
                interstitialAd.show();
            } else {
                finish();
            }

        } else {
            finish();
        }
    }

    public final void bindViews() {
        backButton = findViewById(R.id.ivBack);
        facebookButton = findViewById(R.id.ivfacebook);
        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tabs);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only code 200, the storage request from onCreate, is handled. An empty result or a
        // denial of either permission leaves the screen; two grants build the pager.
        switch (requestCode) {
            case 200:
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                    onBackPressed();
                } else {
                    setupPager();
                }
                break;
        }
    }

    public final void checkClipboardLink() throws Exception {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null && clipboardManager.hasPrimaryClip() && Objects.requireNonNull(clipboardManager.getPrimaryClipDescription()).hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
            String text = Objects.requireNonNull(clipboardManager.getPrimaryClip()).getItemAt(0).getText().toString();
            if (text.matches("https://www.facebook.com/(.*)") && !text.trim().equals("")) {
                Log.e("sssss", ">>>" + text.trim());
                tabLayout.setScrollPosition(0,0,true);
                viewPager.setCurrentItem(0);
            }
        }
    }

    /**
     * Runs after storage access is settled, so the back and Facebook buttons get their listeners
     * only here and have none while the permission prompt is pending.
     */
    public final void setupPager() {
        try {
            checkClipboardLink();
        }catch (Exception e){
            e.printStackTrace();
        }
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FacebookMainActivity.this.onBackPressed();
            }
        });
        facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Below Android N the button does nothing. The installed app's launch intent is
                // preferred; without one the website opens through a VIEW intent, and if nothing
                // can handle that a toast is shown.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Intent LaunchIntent;
                    try {
                        LaunchIntent = getPackageManager().getLaunchIntentForPackage("com.facebook.katana");
                        if (LaunchIntent == null) {
                            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.facebook.com/")));
                        } else {
                            startActivity(LaunchIntent);
                        }
                    }catch(ActivityNotFoundException e){
                        Toast.makeText(getApplicationContext(), "Not Found Facebook", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        getWindow().setFeatureInt(Window.FEATURE_PROGRESS, -1);
        ArrayList arrayList = new ArrayList();
        // A limit of 2 keeps pages within two of the current one alive, so with two tabs neither
        // fragment is destroyed when switching.
        viewPager.setOffscreenPageLimit(2);
        pagerAdapter = new FacebookPagerAdapter(getSupportFragmentManager(), this);
        // Tab order matters here, because checkClipboardLink selects index 0 expecting this tab.
        pagerAdapter.addTab("Paste link", new PasteLinkFragment());
        pagerAdapter.addTab("Facebook", new FacebookFragment());
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager creates one tab per adapter page, and the loop then gives each its
        // custom view from the adapter, so the loop must come after this call.
        tabLayout.setupWithViewPager(viewPager);

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setCustomView(pagerAdapter.getTabView(i));
        }
    }
}
