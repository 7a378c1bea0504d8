/*
 * Shows saved status media in three swipeable tabs (video, photo, saved), with banner and
 * interstitial ads around them. onCreate sets the layout, loads the banner, builds the
 * interstitial unless the subscription flag is "1", finds the views and then runs setupUi. setupUi
 * builds the pager at once if storage permission is already held; otherwise it requests
 * permission, and onRequestPermissionsResult builds the pager once access is granted. Pressing
 * back or the toolbar home button runs showInterstitialOrFinish, and closing the ad finishes the
 * activity. The pager, adapter, tabs and fragments are kept in public static fields, and each
 * setupViewPager call replaces them.
 */
package com.example.mbitinternationalnew.whtsapp.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import c.d.a.p.AppPreferences;
import c.d.a.s.a.PagerAdapter;
import c.d.a.s.e.PermissionHelper;
import c.d.a.s.e.ThemeHelper;
import c.j.RemoteConfig;
import c.j.g.AdBannerView;
import c.j.h.InterstitialAd;
import c.j.h.InterstitialListener;

import com.example.mbitinternationalnew.application.MyApplication;
import com.example.mbitinternationalnew.whtsapp.fragments.FragmentWhtsappSaved;
import com.example.mbitinternationalnew.whtsapp.fragments.FragmentWhtsappVideo;
import com.example.mbitinternationalnew.whtsapp.fragments.WhtsappImageFragment;
import com.google.android.material.tabs.TabLayout;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import java.io.File;

public class WhtsappStatusMainActivity extends AppCompatActivity {

    public Context context = this;
    public Toolbar toolbar;
    public static TabLayout tabLayout;
    public static PagerAdapter pagerAdapter;
    public static ViewPager viewPager;
    public static WhtsappImageFragment imageFragment;
    public static FragmentWhtsappVideo videoFragment;
    public static FragmentWhtsappSaved savedFragment;
    public static LinearLayout loaderLayout;

    /**
     * Stays null when interstitials are off, the subscription flag is "1", the preference is
     * "off", or construction throws; showInterstitialOrFinish checks for null and then just
     * finishes.
     */
    public InterstitialAd interstitialAd;


    /**
     * The preference holds "off" or a number passed as the ad's third argument: "3" gives 3, while
     * a non-numeric value such as "abc" makes parseInt throw, which the catch below absorbs and
     * leaves interstitialAd null.
     */
    public void initInterstitial() {
        if (MyApplication.isIntDisplay) {
            String string = AppPreferences.from(this).getString(
                    "tag_beely_story_int_back_from_whatsapp_saver", "0");

            if (!string.equalsIgnoreCase("off")) {
                try {
                    interstitialAd = new InterstitialAd(this,
                            WhtsappStatusMainActivity.this.getString(R.string.admob_interstitial_whatsapp_saver_id),
                            WhtsappStatusMainActivity.this.getString(R.string.fb_interstitial_whatsapp_saver_id),
                            Integer.parseInt(string),
                            new InterstitialListener() {
                                @Override
                                public void onAdClosed() {
                                    // Finishing here means the back navigation completes only
                                    // after the user dismisses the ad.
                                    WhtsappStatusMainActivity.this.finish();
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void showInterstitialOrFinish() {

        // The ad is shown only when display is enabled, the ad was built and the subscription flag
        // is not "1"; every other case finishes at once.
        if (MyApplication.isIntDisplay && interstitialAd != null) {
            if (!RemoteConfig.from(this).getString(
                            "tag_beely_sub_active", "0")
                    .equalsIgnoreCase("1")) {
                interstitialAd.show();
            } else {
                finish();
            }
        } else {
            finish();
        }


    }

    public final void initExtras() {

    }

    /**
     * Must run before setupUi and setupViewPager, which use these fields; the ids come from the
     * layout set in onCreate.
     */
    public final void findViews(){
        toolbar = findViewById(R.id.mainToolbar);
        viewPager = findViewById(R.id.pager);
        tabLayout = findViewById(R.id.tbLayout);
        loaderLayout = findViewById(R.id.lltLoader);
    }

    public final void setupUi()
    {
        ThemeHelper.applyTheme(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setElevation(0);

        // Without permission the pager is built later, from onRequestPermissionsResult with
        // request code 201.
        if (PermissionHelper.hasStoragePermission(this)){
            setupViewPager();
        }else {
            requestCameraPermission();
        }
    }



    /**
     * Set by loadBannerAd when bannerLoadMode is not "0"; onResume then attaches the application's
     * shared banner view instead of a new one.
     */
    public boolean showBannerOnResume;
    public FrameLayout adContainer;
    public void loadBannerAd() {
        try {

            adContainer = findViewById(R.id.ad_view_container);

            // Checked in order: subscription "1" hides the container, then a disabled banner flag
            // or an "off" preference hides it, then mode "0" builds a banner here, and any other
            // mode defers to onResume.
            if (RemoteConfig.from(this).getString(
                    "tag_beely_sub_active", "0").equalsIgnoreCase("1")) {
                adContainer.setVisibility(View.GONE);
            } else {

                if (MyApplication.isBannerDisplay) {
                    String string = AppPreferences.from(this).getString("tag_beely_story_banner_status_saver_screen", "0");
                    if (!string.equalsIgnoreCase("off")) {
                        if (MyApplication.bannerLoadMode.equalsIgnoreCase("0")) {
                            AdBannerView bannerAdView = new AdBannerView(this,
                                    WhtsappStatusMainActivity.this.getString(R.string.admob_adptive_bnr_id_for_all),
                                    WhtsappStatusMainActivity.this.getString(R.string.fb_banner_ad_id),
                                    string);
                            View adBannerView2 = bannerAdView.load();
                            // A null view leaves the container as it was.
                            if (adBannerView2 != null) {
                                // Clearing first keeps at most one banner in the container.
                                this.adContainer.removeAllViews();
                                this.adContainer.addView(adBannerView2);
                            }
                        } else if (!MyApplication.bannerLoadMode.equalsIgnoreCase("0")) {
                            // The shared banner is attached in onResume
                            this.showBannerOnResume = true;
                        }

                    } else {
                        this.adContainer.setVisibility(View.GONE);
                    }
                } else {
                    this.adContainer.setVisibility(View.GONE);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        showInterstitialOrFinish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_whtsapp_main_status);

        // Reset before loadBannerAd so onResume attaches the shared banner only when this creation
        // chose the deferred mode.
        showBannerOnResume = false;
        // Runs before findViews because it looks up its own container.
        loadBannerAd();
        if (!RemoteConfig.from(this).getString("tag_beely_sub_active", "0").equalsIgnoreCase("1")) {
            initInterstitial();
        }
        findViews();

        setupUi();
        initExtras();

    }
    /**
     * Hides the loader, creates the save folder if missing (mkdir creates only the last segment,
     * and its result is ignored), then adds the fragments so the tabs are video at 0, photo at 1
     * and saved at 2.
     */
    public void setupViewPager(){
        loaderLayout.setVisibility(View.GONE);
        File directory = new File(Environment.getExternalStorageDirectory().toString() + "/Beely Video Story/Whatsapp Status Saver");
        if (!directory.exists()) {
            directory.mkdir();
        }

        imageFragment = new WhtsappImageFragment();
        videoFragment = new FragmentWhtsappVideo();
        savedFragment = new FragmentWhtsappSaved();

        // With three pages, a limit of 2 keeps every page alive whichever one is shown.
        viewPager.setOffscreenPageLimit(2);
        pagerAdapter = new PagerAdapter(getSupportFragmentManager(), WhtsappStatusMainActivity.this);
        pagerAdapter.addFragment(this.getString(R.string.Video), videoFragment);
        pagerAdapter.addFragment(getString(R.string.Photo), imageFragment);
        pagerAdapter.addFragment(getString(R.string.save), savedFragment);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // Copies each adapter title onto its tab after setupWithViewPager has created the tabs.
        for (int tabIndex = 0; tabIndex < tabLayout.getTabCount(); tabIndex++) {
            tabLayout.getTabAt(tabIndex).setText(pagerAdapter.getPageTitle(tabIndex));
        }
        tabLayout.setVisibility(View.VISIBLE);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's home arrow takes the same back path, so it can also show the interstitial.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }
    @SuppressLint("NewApi")
    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        // Codes 123 and 201 build the pager only when the first result is granted, with a toast.
        // Code 11001 builds it when granted; when denied, it shows a dialog if shouldShowRationale
        // returns false and re-requests otherwise. Other codes and empty results return.
        if (i != 123 && i != 201) {
            if (i != 11001 || iArr.length <= 0) {
                return;
            }
            // 0 equals PackageManager.PERMISSION_GRANTED.
            boolean granted = iArr[0] == 0;
            if (!granted) {
                if (!PermissionHelper.shouldShowRationale(this)) {
                    showPermissionDialog("You need to allow access permissions", (dialogInterface, i2) -> {
                        // Below API 23 the OK button does nothing beyond closing the dialog.
                        if (Build.VERSION.SDK_INT >= 23) {
                            WhtsappStatusMainActivity.retryPermissionRequest(WhtsappStatusMainActivity.this);
                        }
                    });
                    return;
                }
                // A denied 11001 request is repeated with the same code, so its result comes back
                // through this branch again.
                PermissionHelper.requestStoragePermission(this, 11001);
                return;
            }
        } else {
            if (iArr.length <= 0 || iArr[0] != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            Toast.makeText(getApplicationContext(), R.string.perm_granted, Toast.LENGTH_SHORT).show();
        }
        setupViewPager();
    }

    public final void requestCameraPermission() {
        // Its result arrives with code 201, which takes the granted-with-toast branch of
        // onRequestPermissionsResult.
        PermissionHelper.requestStoragePermission(this, 201);
    }

    public final void showPermissionDialog(String string, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(string);
        builder.setPositiveButton(R.string.btn_ok, onClickListener);
        // A null listener means Cancel only dismisses the dialog.
        builder.setNegativeButton(R.string.cancel_btn, null);

        AlertDialog create = builder.create();

        create.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The subscription flag is re-checked on every resume; adContainer was assigned by
        // loadBannerAd during onCreate.
        if (RemoteConfig.from(this).getString(
                        "tag_beely_sub_active", "0")
                .equalsIgnoreCase("1")) {
            this.adContainer.setVisibility(View.GONE);

        } else if (this.showBannerOnResume) {
            AdBannerView showBnrOnSaverScOnResume = MyApplication.getInstance().bannerAdView;
            // A null view leaves the container unchanged.
            View adBannerView = showBnrOnSaverScOnResume.load();


            if (adBannerView != null) {
                this.adContainer.removeAllViews();
                this.adContainer.addView(adBannerView);
            }

        }

    }

    /**
     * Forwards to requestCameraPermission, so a retry uses request code 201 rather than 11001.
     */
    public static void retryPermissionRequest(WhtsappStatusMainActivity activity) {
        activity.requestCameraPermission();
    }
}
