/*
 * Hosts the template media picker. It registers itself in
 * RenriLinMyApplication.videoGalleryActivity so the trim screen can close it once a template
 * loads. As the Image and Video tabs are selected, it swaps a photo fragment or a video-folder
 * fragment into one container.
 */
package com.renrilin.partical.videogallary.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;
import com.renrilin.RenriLinMyApplication;

import app.gallery.ui.ImageSelectFragment;
import app.videogallery.BackClickListener;
import app.videogallery.VideoFolderFragment;
import base.BaseActivity;

/** Picks the photos or a video for a template, folder by folder ("NoOfImages", "isFromParticleStore" come with it). */
public class VideoGallaryActivity extends BaseActivity {
    public String noOfImages;
    public boolean isFromParticleStore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RenriLinMyApplication.videoGalleryActivity = this;
        setContentView(R.layout.bl_activity_simple_fragment);
        // This is null when the extra is absent. It is passed unchanged to whichever page is
        // shown.
        noOfImages = getIntent().getStringExtra("NoOfImages");
        isFromParticleStore = getIntent().getBooleanExtra("isFromParticleStore", false);
        ((TextView) findViewById(R.id.tvTitle)).setText("Videos");
        findViewById(R.id.ivBack).setOnClickListener(new BackClickListener(this));
        TabLayout tabs = findViewById(R.id.tabGalleryMain);
        tabs.addTab(tabs.newTab().setText(R.string.image));
        tabs.addTab(tabs.newTab().setText(R.string.video));
        // The first tab added is selected automatically before this listener exists, so no
        // callback fires for it. The initial page is therefore shown explicitly below.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showPage(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // On recreation the fragment manager restores the page that was showing, and calling
        // showPage(0) here would replace it.
        if (savedInstanceState == null) {
            showPage(0);
        }
    }

    /** Photos for the template (ImageSelectFragment, up to "NoOfImages", on to SampleCropActivity), or a video by folder. */
    public void showPage(int position) {
        // Position 0 shows the photo picker and any other position shows the video folders.
        Fragment page = position == 0 ? new ImageSelectFragment() : new VideoFolderFragment();
        Bundle args = new Bundle();
        args.putString("NoOfImages", noOfImages);
        page.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, page).commit();
    }

    @Override
    public void onDestroy() {
        // This check stops an older instance, destroyed after a newer one was created, from
        // clearing the newer registration.
        if (RenriLinMyApplication.videoGalleryActivity == this) {
            RenriLinMyApplication.videoGalleryActivity = null;
        }
        super.onDestroy();
    }
}
