package com.renrilin.partical.videogallary.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;
import com.renrilin.RenriLinMyApplication;

import app.videogallery.BackClickListener;
import app.videogallery.VideoFolderFragment;
import base.BaseActivity;

/** Picks a video from the device, folder by folder ("NoOfImages", "isFromParticleStore" come with it). */
public class VideoGallaryActivity extends BaseActivity {
    public String noOfImages;
    public boolean isFromParticleStore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RenriLinMyApplication.videoGalleryActivity = this;
        setContentView(R.layout.bl_activity_simple_fragment);
        noOfImages = getIntent().getStringExtra("NoOfImages");
        isFromParticleStore = getIntent().getBooleanExtra("isFromParticleStore", false);
        ((TextView) findViewById(R.id.tvTitle)).setText("Videos");
        findViewById(R.id.ivBack).setOnClickListener(new BackClickListener(this));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, new VideoFolderFragment()).commit();
        }
    }

    @Override
    public void onDestroy() {
        if (RenriLinMyApplication.videoGalleryActivity == this) {
            RenriLinMyApplication.videoGalleryActivity = null;
        }
        super.onDestroy();
    }
}
