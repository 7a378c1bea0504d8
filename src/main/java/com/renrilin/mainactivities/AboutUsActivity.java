/*
 * Fills the shared simple-text layout with the app name as title and "Version " plus the installed
 * version name, and hides the layout's action button.
 */
package com.renrilin.mainactivities;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import base.BaseActivity;

/** About the app: its name and version. */
public class AboutUsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bl_activity_simple_text);
        findViewById(R.id.ivBack).setOnClickListener(v -> onBackPressed());
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.app_name);
        // Stays empty if the package lookup fails, which leaves the text as "Version ".
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.tvText)).setText("Version " + version);
        // The layout is shared with screens that use this button, so it is hidden here.
        findViewById(R.id.btnAction).setVisibility(View.GONE);
    }
}
