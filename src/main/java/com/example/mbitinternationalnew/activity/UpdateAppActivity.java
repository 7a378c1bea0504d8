/*
 * Shows an update screen: the latest version from stored preferences, falling back to the
 * installed version name, a what's-new list built from a stored description, and two underlined
 * links. The update button opens the app's store page through a market: URI built from the package
 * name. A failed lookup or a missing handler leads to an empty version string or a toast rather
 * than a crash.
 */
package com.example.mbitinternationalnew.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import app.utils.PrefsManager;

import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

public class UpdateAppActivity extends AppCompatActivity {

    public TextView versionText, whatsNewText;
    public Button updateButton;
    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_app);

        bindViews();
        setupContent();
        setListeners();
    }

    public final void setListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPlayStore(UpdateAppActivity.this);
            }
        });
    }

    /**
     * Static, so it works from any Context; FLAG_ACTIVITY_NEW_TASK lets a non-activity context
     * start the activity. When no app handles the market: URI, a toast is shown.
     */
    public static void openPlayStore(Context context) {
        final String appPackageName = context.getPackageName();
        Intent intentService = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
        intentService.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        try {
            context.startActivity(intentService);
        } catch (ActivityNotFoundException exception) {
            Toast.makeText(context, context.getString(R.string.google_play_msg), Toast.LENGTH_SHORT).show();
        }
    }

    public final void bindViews() {

        versionText = findViewById(R.id.tvVersionName);
        whatsNewText = findViewById(R.id.tvWhatsNew);
        updateButton = findViewById(R.id.btnUpdate);
        toolbar = findViewById(R.id.toolbar);
    }

    public final void setupContent() {
        // Stays empty if the package lookup fails, and is then also the fallback shown for the
        // latest version.
        String versionName = "";
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String newVersionCode = PrefsManager.getInstance(this).getString("pref_key_latest_app_version", versionName);
        versionText.setText("Beely Video Story Version " + newVersionCode);

        String pref_key_description = PrefsManager.getInstance(this).getString("pref_key_description", "");
        if (!pref_key_description.equals("")) {
            // Splits on a literal "?" (escaped because split takes a regex) and skips the first
            // piece. Example: "Intro?Faster export?New themes" gives "* Faster export" and "* New
            // themes" on separate lines; text with no "?" produces an empty list.
            String[] split = pref_key_description.split("\\?");

            StringBuilder whatsNew = new StringBuilder();
            for (int i = 1; i < split.length; i++) {
                whatsNew.append("* ").append(split[i]).append("\n");
            }

            whatsNewText.setText(whatsNew);
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder();

        ssb.append("Terms of Service");
        // Applied before " & " is appended, so the span 0..length covers only the first label.
        ssb.setSpan(new ClickableSpan() {
                        @Override public void onClick(View widget) {
                            Intent intentService = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.videostoryapp.example/privacy-policy.html"));
                            intentService.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            try {
                                startActivity(intentService);
                            } catch (ActivityNotFoundException exception) {
                                Toast.makeText(UpdateAppActivity.this, "Something wrong, try after sometime", Toast.LENGTH_SHORT).show();
                            }
                        }
                        @Override public void updateDrawState(TextPaint ds) {
                            ds.setUnderlineText(true);
                        }
                    }
                , 0, ssb.length(), 0);
        ssb.append(" & ");

        ssb.append("Privacy Policy");
        ssb.setSpan(new ClickableSpan() {
                        @Override public void onClick(View widget) {
                            Intent intentService = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.videostoryapp.example/privacy-policy.html"));
                            intentService.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            try {
                                startActivity(intentService);
                            } catch (ActivityNotFoundException exception) {
                                Toast.makeText(UpdateAppActivity.this, "Something wrong, try after sometime", Toast.LENGTH_SHORT).show();
                            }
                        }
                        @Override public void updateDrawState(TextPaint ds) {
                            ds.setUnderlineText(true);
                        }
                    }
                , ssb.length() - "Privacy Policy".length(), ssb.length(), 0);

        TextView link = findViewById(R.id.tvPrivacyPolicy);
        // Clickable spans receive taps only with a link movement method set.
        link.setMovementMethod(LinkMovementMethod.getInstance());
        link.setText(ssb, TextView.BufferType.SPANNABLE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
