/*
 * Shows a static how-to-use screen; its only behaviour is a back icon that closes it through the
 * default back handling.
 */
package com.renrilin.mainactivities;

import android.os.Bundle;
import android.widget.ImageView;

import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import base.BaseActivity;

public class HowToUseActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All guide content comes from this layout; no data is loaded here.
        setContentView(R.layout.bl_activity_how_to_use);

        ImageView backButton = findViewById(R.id.ivBack);
        backButton.setOnClickListener(v ->onBackPressed());


    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }
}
