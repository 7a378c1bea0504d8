/*
 * Runs the settings screen: a notification switch saved in PrefsManager, the app version, and rows
 * that open help, feedback, rating, sharing, the subscription screen and an about page. onCreate
 * binds the views, loads the saved switch state and only then attaches listeners, so restoring the
 * switch does not write the preference back. Every row tap goes through the single onClick, which
 * dispatches by view id.
 */
package com.example.mbitinternationalnew.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.dialogs.RateUsDialogFragment;
import app.utils.PrefsManager;

import com.renrilin.mainactivities.FeedbackActivity;
import com.renrilin.mainactivities.HowToUseActivity;
import com.renrilin.mainactivities.RenriLinPrivacyPolicyActivity;

import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

public class SettingsActivity extends AppCompatActivity implements View.OnClickListener {

    public RateUsDialogFragment rateUsDialog;
    public TextView appVersionText;
    public Switch notificationSwitch;
    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_activity);

        bindViews();
        loadNotificationSetting();
        setupListeners();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    public final void bindViews() {

        toolbar = findViewById(R.id.toolbar);
        notificationSwitch = findViewById(R.id.swNotification);
        // Tints the switch track a translucent white, with alpha 0x4D of 0xFF, about 30 percent.
        notificationSwitch.getTrackDrawable().setColorFilter(Color.parseColor("#4Dffffff"), PorterDuff.Mode.SRC_IN);
        appVersionText = findViewById(R.id.tvAppVer);
        try {
            // The version name is parsed as a float and shown in that form, so a version name of
            // "2" is displayed as "2.0".
            float versionName = Float.parseFloat(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
            appVersionText.setText("" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public final void setupListeners() {

        findViewById(R.id.llNotification).setOnClickListener(this);
        findViewById(R.id.llHowToUse).setOnClickListener(this);
        findViewById(R.id.llFeedback).setOnClickListener(this);
        findViewById(R.id.llRateUs).setOnClickListener(this);
        findViewById(R.id.llJoinGroup).setOnClickListener(this);
        findViewById(R.id.llFollowUs).setOnClickListener(this);
        findViewById(R.id.llShareApp).setOnClickListener(this);
        findViewById(R.id.llAbout).setOnClickListener(this);
        findViewById(R.id.conProBanner).setOnClickListener(this);

        // Stores "1" when on and "0" when off, the same key and values loadNotificationSetting
        // reads.
        notificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    PrefsManager.getInstance(SettingsActivity.this).putString("pref_is_notification_active", "1");
                } else {
                    PrefsManager.getInstance(SettingsActivity.this).putString("pref_is_notification_active", "0");
                }
            }
        });

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsActivity.this.onBackPressed();
            }
        });
    }

    public final void openUpdateScreen() {
        openUpdateOrPrivacyScreen();
    }

    public final void openUpdateOrPrivacyScreen() {

        Log.e("checkForUpdate", "checkForUpdate call");

        try {
            float versionName = Float.parseFloat(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
            // The stored latest version defaults to the installed one, so with nothing saved the
            // two are equal and the privacy-policy screen opens. For example, with 1.4 installed,
            // a stored "1.5" opens the update screen, while "1.4" or "1.3" opens the privacy
            // policy.
            float latestVersionOnServer = Float.parseFloat(PrefsManager.getInstance(this).getString("pref_key_latest_app_version", "" + versionName));
            Intent intent;
            if (latestVersionOnServer > versionName) {
                intent = new Intent(this, UpdateAppActivity.class);
            } else {
                intent = new Intent(this, RenriLinPrivacyPolicyActivity.class);
            }
            startActivity(intent);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public final void openJoinGroup() {
    }

    public final void openFeedback() {
        startActivity(new Intent(this, FeedbackActivity.class));
    }

    public final void openHowToUse() {

        Intent intentPlayerActivity = new Intent(this, HowToUseActivity.class);
        startActivity(intentPlayerActivity);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.conProBanner:
                startActivity(new Intent(this,ProActivity.class));
                break;
            case R.id.llNotification:
                // toggle fires the checked-change listener, so tapping the row also saves the new
                // preference.
                notificationSwitch.toggle();
                break;
            case R.id.llHowToUse:
                openHowToUse();
                break;
            case R.id.llFeedback:
                openFeedback();
                break;
            case R.id.llRateUs:
                // A new dialog instance is created and shown on each tap.
                rateUsDialog = new RateUsDialogFragment();
                rateUsDialog.show(getSupportFragmentManager(), "RateUs");
                break;
            case R.id.llJoinGroup:
                openJoinGroup();
                break;
            case R.id.llFollowUs:
                break;
            case R.id.llShareApp:
                shareApp();
                break;
            case R.id.llAbout:
                openUpdateScreen();
                break;
            default:
                break;
        }
    }

    public final void loadNotificationSetting() {
        // A missing preference reads as "1", so notifications show as enabled until turned off;
        // any stored value other than "1" unchecks the switch.
        String isNotificationActive = PrefsManager.getInstance(this).getString("pref_is_notification_active", "1");
        notificationSwitch.setChecked(isNotificationActive.equals("1") ? true : false);
    }

    public final void shareApp() {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            // The shared text is the share_text string, a space and the Play Store details link
            // built from this package name.
            shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text) + " https://play.google.com/store/apps/details?id=" + getPackageName());
            shareIntent.setType("text/plain");
            startActivity(shareIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
