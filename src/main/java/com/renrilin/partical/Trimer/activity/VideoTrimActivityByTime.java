package com.renrilin.partical.Trimer.activity;

import android.net.Uri;
import android.os.Bundle;

import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;
import com.renrilin.RenriLinMyApplication;
import com.renrilin.videotrim.videotrimer.RenriLinVideoTrimmerByTime;
import com.unity3d.player.UnityPlayer;

import java.util.Timer;

import actions.TrimmerErrorTask;
import base.BaseActivity;
import callback.TrimmerErrorCallback;

/**
 * Picks a time range of a video ("SelectedVideoPath", "SelectedVideoUri", at most "Time" seconds) from the template
 * pickers (VideoGallaryActivity) and loads the template with it (TemplateLoader LoadWholeData).
 */
public class VideoTrimActivityByTime extends BaseActivity implements TrimmerErrorCallback {
    public RenriLinVideoTrimmerByTime trimmer;
    /** Runs while the range is being cut; stopped when the trimmer fails. */
    public Timer progressTimer = new Timer();
    public String selectedVideoPath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bl_activity_trimmer);
        RenriLinMyApplication.trimByTimeActivity = this;
        selectedVideoPath = getIntent().getStringExtra("SelectedVideoPath");
        String uri = getIntent().getStringExtra("SelectedVideoUri");
        trimmer = findViewById(R.id.timeLine);
        trimmer.errorCallback = this;
        trimmer.setMaxDuration(getIntent().getIntExtra("Time", 30));
        if (uri != null) {
            trimmer.setVideoURI(Uri.parse(uri));
        }
        trimmer.setVideoInformationVisibility(true);
        findViewById(R.id.ivBack).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.btnDone).setOnClickListener(v -> {
            // the video and its kept range (ms) load the template, and the pickers close, as SampleCropActivity does for images
            UnityPlayer.UnitySendMessage("TemplateLoader", "LoadWholeData", RenriLinMyApplication.instance.buildUnityJson(this, "",
                    selectedVideoPath, String.valueOf(trimmer.startPosition), String.valueOf(trimmer.endPosition)));
            RenriLinMyApplication.loadWholeData = false;
            if (RenriLinMyApplication.videoGalleryActivity != null) {
                RenriLinMyApplication.videoGalleryActivity.finish();
            }
            finish();
        });
    }

    @Override
    public void onError(String message) {
        progressTimer.cancel();
        runOnUiThread(new TrimmerErrorTask(this, message));
    }

    @Override
    public void onDestroy() {
        progressTimer.cancel();
        if (RenriLinMyApplication.trimByTimeActivity == this) {
            RenriLinMyApplication.trimByTimeActivity = null;
        }
        super.onDestroy();
    }
}
