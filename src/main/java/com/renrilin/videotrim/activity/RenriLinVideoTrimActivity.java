/*
 * Hosts a video trimmer for one selected video. onCreate reads the video path, URI and maximum
 * trim length from the launching intent into static and instance fields, and registers the
 * activity on the application object. It then reads the video's duration and configures the
 * trimmer view with the limit, this activity as trim and player listener, and the URI. The back
 * and done buttons each get their own click listener.
 */
package com.renrilin.videotrim.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;

import app.videotrim.AddVideoClickListener;
import app.videotrim.BackClickListener;

import com.renrilin.RenriLinMyApplication;
import com.renrilin.videotrim.videotrimer.RenriLinVideoTrimmerByTime;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import base.BaseActivity;

import trimlisteners.OnK4LVideoListener;
import trimlisteners.OnTrimVideoListener;

public class RenriLinVideoTrimActivity extends BaseActivity implements OnTrimVideoListener, OnK4LVideoListener {
    public RenriLinVideoTrimmerByTime trimmer;
    public ProgressDialog progressDialog;

    /**
     * Maximum trim length passed to the trimmer; it stays 30 unless the intent's Time extra sets
     * it.
     */
    public int maxDuration = 30;

    /**
     * These fields are static, so the latest selection remains readable from other classes after
     * each onCreate overwrites them. getStringExtra gives null when an extra is absent.
     */
    public static String selectedVideoPath = "";
    public static String selectedVideoUri = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bl_activity_trimmer);

        // Exposes this instance through a static field on the application class.
        RenriLinMyApplication.videoTrimActivity = this;

        trimmer = findViewById(R.id.timeLine);

        Intent intent = getIntent();
        if (intent != null) {
            selectedVideoPath = intent.getStringExtra("SelectedVideoPath");
            selectedVideoUri = intent.getStringExtra("SelectedVideoUri");
            maxDuration = intent.getIntExtra("Time", 30);
        }

        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        mediaMetadataRetriever.setDataSource(getApplicationContext(), Uri.parse(selectedVideoUri));
        try {
            // The duration metadata is in milliseconds, and a missing value counts as 0. For
            // example, 3725000 ms gives 3725 s, which is 1 hour with 125 seconds left, or 2
            // minutes.
            String extractedMetadata = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            long durationSeconds = Long.parseLong(extractedMetadata == null ? "0" : extractedMetadata) / 1000;
            long hours = durationSeconds / 3600;
            long remainingSeconds = durationSeconds - (hours * 3600);
            long minutes = remainingSeconds / 60;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        try {
            // A failure to release the retriever is rethrown unchecked, which ends onCreate.
            mediaMetadataRetriever.release();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        // The dialog cannot be dismissed by the user; it is created here but not shown.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.please_wait));

        // The trimmer is configured only when the layout contains the timeLine view. The limit and
        // listeners are set before the video URI.
        if (trimmer != null) {
            trimmer.setMaxDuration(maxDuration);
            trimmer.setOnTrimVideoListener(this);
            trimmer.setOnK4LVideoListener(this);
            trimmer.setVideoURI(Uri.parse(selectedVideoUri));
            trimmer.setVideoInformationVisibility(true);
        }

        findViewById(R.id.ivBack).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.btnDone).setOnClickListener(new AddVideoClickListener(this));
    }

    /**
     * Back closes the screen directly.
     */
    @Override
    public final void onBackPressed() {
        finish();
    }
}
