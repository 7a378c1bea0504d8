package com.renrilin.partical.Trimer.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;
import com.renrilin.RenriLinMyApplication;
import com.renrilin.videotrim.videotrimer.RenriLinVideoTrimmerByTime;

import java.util.Timer;

import actions.TrimmerErrorTask;
import base.BaseActivity;
import callback.TrimmerErrorCallback;

/**
 * Picks a time range of a video ("SelectedVideoPath", "SelectedVideoUri", at most "Time" seconds) and hands
 * it back: result extras "SelectedVideoPath", "StartTime" and "EndTime" (ms).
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
            Intent data = new Intent();
            data.putExtra("SelectedVideoPath", selectedVideoPath);
            data.putExtra("StartTime", trimmer.startPosition);
            data.putExtra("EndTime", trimmer.endPosition);
            setResult(RESULT_OK, data);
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
