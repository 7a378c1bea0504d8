/*
 * Plays one downloaded video given by file path and offers share, post-to-Facebook and delete
 * actions on it. onCreate places the banner and binds views, then setupActions reads the path,
 * starts playback and wires every button, so that order is required. A play/pause overlay toggles
 * on touch and is hidden by delayed runnables five seconds later. onPause stores the playback
 * position in savedPosition and onResume seeks back to it and plays; on first launch savedPosition
 * is 0, so it seeks to the start of the video setupActions just started.
 */
package com.example.mbitinternationalnew.facebook.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import shared.ads.RemoteConfig;
import shared.ads.banner.AdBannerView;
import shared.story.core.facebook.fragment.PasteLinkFragment;
import shared.story.core.prefs.AppPreferences;

import com.example.mbitinternationalnew.application.MyApplication;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import java.io.File;

@SuppressWarnings("ALL")
public class FacebookPreviewActivity extends AppCompatActivity {

    public FrameLayout adContainer;
    /**
     * Built from the "pos" extra in setupActions and used by the share, post and delete actions;
     * it is not reassigned afterwards.
     */
    public File videoFile;
    public ImageView backButton;
    public VideoView videoView;
    public ImageView shareButton;
    public ImageView deleteButton;
    public ImageView setStatusButton;
    public ImageView playPauseButton;

    /**
     * Playback offset in milliseconds from VideoView.getCurrentPosition, saved on pause and
     * restored on resume; starts at 0.
     */
    public int savedPosition;
    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facebook_preview);
        context = this;
        loadBannerAd();
        bindViews();
        setupActions();
    }

    /**
     * Same gating as FacebookMainActivity.loadBannerAd but keyed by
     * tag_beely_story_banner_fb_video_view_screen. The difference is that any bannerAdMode other
     * than "0" places the application's shared banner right here instead of on resume. A null
     * banner returns early with the container left as laid out, and exceptions are printed.
     */
    public void loadBannerAd() {
        try {
            adContainer = findViewById(R.id.ad_view_container);

            if ((RemoteConfig.getInstance(this).getString("tag_beely_sub_active", "0").equalsIgnoreCase("1"))) {
                adContainer.setVisibility(View.GONE);
            } else {
                if (MyApplication.bannerAdsEnabled) {

                    final String ad_id = AppPreferences.getInstance(FacebookPreviewActivity.this).getString("tag_beely_story_banner_fb_video_view_screen", "0");

                    if (!(ad_id.equalsIgnoreCase("off"))) {

                        if (MyApplication.bannerAdMode.equalsIgnoreCase("0")) {
                            @SuppressLint("WrongConstant") View viewstory = new AdBannerView(FacebookPreviewActivity.this, getString(R.string.admob_adptive_bnr_id_for_all), getString(R.string.fb_banner_ad_id), ad_id).build();
                            if (viewstory == null) {
                                return;
                            } else {
                                adContainer.removeAllViews();
                                adContainer.addView(viewstory);
                            }

                        } else if (!(MyApplication.bannerAdMode.equalsIgnoreCase("0"))) {
                            View viewstory =  MyApplication.getInstance().bannerAdView.build();
                            if (viewstory == null) {
                                return;
                            } else {
                                adContainer.removeAllViews();
                                adContainer.addView(viewstory);
                            }
                        }
                    } else {
                        adContainer.setVisibility(View.GONE);
                    }
                } else {
                    adContainer.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void bindViews() {
        videoView = findViewById(R.id.videoview);
        shareButton = findViewById(R.id.imgShareStatus);
        deleteButton = findViewById(R.id.imgDelete);
        setStatusButton = findViewById(R.id.imgSetStatus);
        backButton = findViewById(R.id.imgBack);
        playPauseButton = findViewById(R.id.ivVideo);
    }

    /**
     * Must run after bindViews, since every listener is attached to a bound view. The launching
     * intent must carry the file path as the "pos" string extra, because new File rejects a null
     * path with NullPointerException.
     */
    public final void setupActions() {
        backButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                FacebookPreviewActivity.this.onBackPressed();
            }
        });

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        this.videoFile = new File(bundle.getString("pos"));
        getIntent().getExtras().getInt("position");
        // VideoView receives the file's path string via String.valueOf, which for a File is its
        // path.
        videoView.setVideoPath(String.valueOf(videoFile));
        // Playback starts immediately, so the overlay opens showing the pause icon.
        playPauseButton.setVisibility(View.VISIBLE);
        playPauseButton.setImageResource(R.drawable.vdo_pause);
        videoView.start();

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // At the end of the video the overlay reappears with the play icon, so playback
                // can be restarted with one tap.
                if (playPauseButton != null) {
                    playPauseButton.setVisibility(View.VISIBLE);
                    playPauseButton.setImageResource(R.drawable.vdo_play);
                }
            }
        });

        // Each touch flips the overlay between shown and hidden and posts a fresh 5000 ms hide.
        // Earlier posts are not removed, so the overlay can disappear sooner than five seconds
        // after the latest touch.
        videoView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (playPauseButton.getVisibility() == View.GONE) {
                    playPauseButton.setVisibility(View.VISIBLE);
                } else {
                    playPauseButton.setVisibility(View.GONE);
                }
                // hiding image after 5 seconds
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playPauseButton.setVisibility(View.GONE);
                    }
                }, 5000);
                // Returning false leaves the event unconsumed, so the VideoView still gets its own
                // touch handling.
                return false;
            }
        });
        // Toggles playback based on VideoView.isPlaying and shows the icon for the next action:
        // play when paused and pause when playing. It then schedules the overlay to hide after
        // 5000 ms.
        playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (videoView.isPlaying()) {
                    Log.e("WhatIsIt", "Image");
                    videoView.pause();
                    playPauseButton.setImageResource(R.drawable.vdo_play);
                } else {
                    Log.e("WhatIsIt", "start");
                    videoView.start();
                    playPauseButton.setImageResource(R.drawable.vdo_pause);
                }
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playPauseButton.setVisibility(View.GONE);
                    }
                }, 5000);
            }
        });
        // Initially hide the play/pause button after 5 seconds
        Handler handler = new Handler();
        // Hides the overlay five seconds after setup, independent of any touches.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                playPauseButton.setVisibility(View.GONE);
            }
        }, 5000);

        this.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FacebookPreviewActivity.this.videoFile.exists()) {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType((!(FacebookPreviewActivity.this.videoFile.getAbsolutePath().endsWith(".mp4") || FacebookPreviewActivity.this.videoFile.getAbsolutePath().endsWith("mkv") || FacebookPreviewActivity.this.videoFile.getAbsolutePath().toLowerCase().endsWith("mov") || FacebookPreviewActivity.this.videoFile.getAbsolutePath().toLowerCase().endsWith("gif") || FacebookPreviewActivity.this.videoFile.getAbsolutePath().toLowerCase().endsWith("3gp") || FacebookPreviewActivity.this.videoFile.getAbsolutePath().toLowerCase().endsWith("avi") || FacebookPreviewActivity.this.videoFile.getAbsolutePath().toLowerCase().endsWith("flv")) ? "image/*" : "video/*"));
                    // Adds the share text followed by a store link built from this app's package
                    // name.
                    intent.putExtra("android.intent.extra.TEXT", FacebookPreviewActivity.this.getString(R.string.share_text) + " https://play.google.com/store/apps/details?id=" + FacebookPreviewActivity.this.getPackageName());
                    // The content URI comes from a FileProvider whose authority is the package
                    // name itself. getUriForFile throws if no provider is declared under that
                    // authority or if the file lies outside its configured paths.
                    intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(FacebookPreviewActivity.this, new StringBuffer().append(FacebookPreviewActivity.this.getPackageName()).toString(), new File(
                            FacebookPreviewActivity.this.videoFile.getAbsolutePath())));
                    FacebookPreviewActivity activity = FacebookPreviewActivity.this;
                    activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_img)));
                    return;
                }
                Toast.makeText(FacebookPreviewActivity.this, R.string.no_video_available, Toast.LENGTH_SHORT).show();
            }
        });

        setStatusButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View view) {
                Uri uri1;
                if (FacebookPreviewActivity.this.videoFile.exists()) {
                    String pkgName = MyApplication.getAppContext().getPackageName();
                    Uri uri = FileProvider.getUriForFile(context, pkgName + ".provider", videoFile);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri1 = FileProvider.getUriForFile(
                                context,
                                new StringBuffer().append(context.getPackageName()).toString(), videoFile);
                        try {
                            //create new Intent
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("image/*");
                            intent.setPackage("com.facebook.katana");
                            intent.putExtra(Intent.EXTRA_STREAM, uri1);
                            // Without this grant the receiving app could not open the content URI.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(intent);
                        } catch (android.content.ActivityNotFoundException anfe) {
                            // A missing Facebook app surfaces as ActivityNotFoundException and is
                            // reported with a toast; the older-version branch below does the same.
                            Toast.makeText(context, R.string.facebook_not_found_msg, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        uri1 = Uri.parse(new StringBuffer().append("file://").append(videoFile.getAbsolutePath()).toString());
                        try {
                            //create new Intent
                            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                            intent.setType("image/*");
                            intent.setPackage("com.facebook.katana");
                            intent.putExtra(Intent.EXTRA_STREAM, uri1);
                            //launch Intent, Toast if not found
                            context.startActivity(intent);
                        } catch (android.content.ActivityNotFoundException anfe) {
                            Toast.makeText(context, R.string.facebook_not_found_msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }

            }
        });

        // Asks for confirmation first; only the positive button deletes.
        this.deleteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(FacebookPreviewActivity.this, R.style.AppAlertDialogWa);
                builder.setTitle(R.string.deletetitle);
                builder.setMessage(getResources().getString(R.string.deleteMessage_vdo_fb));
                builder.setPositiveButton(FacebookPreviewActivity.this.getString(R.string.delete_btn), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int which) {
                        // The delete result is not checked, and the media scan broadcast for the
                        // same path is sent in every case.
                        FacebookPreviewActivity.this.videoFile.delete();
                        FacebookPreviewActivity.this.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(FacebookPreviewActivity.this.videoFile)));
                        // After 500 ms the static PasteLinkFragment.reset() runs, then the screen
                        // goes back and the dialog is closed.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                PasteLinkFragment.reset();
                                FacebookPreviewActivity.this.onBackPressed();
                                dialog.cancel();
                            }
                        }, 500);
                    }
                });
                // A null listener makes cancel just dismiss the dialog.
                builder.setNegativeButton(FacebookPreviewActivity.this.getString(R.string.cancel_btn), null);
                builder.show();
            }
        });
    }

    /**
     * Records the position before pausing so resumeVideo can restore it; called from onPause.
     */
    public final void pauseVideo() {
        savedPosition = videoView.getCurrentPosition();
        videoView.pause();
        playPauseButton.setImageResource(R.drawable.vdo_play);
    }

    /**
     * Seeks to savedPosition and plays. After a pause at 12 s, savedPosition is 12000 and playback
     * continues from 12 s; with the initial 0 it plays from the beginning.
     */
    public final void resumeVideo() {
        playPauseButton.setImageResource(R.drawable.vdo_pause);
        videoView.seekTo(savedPosition);
        videoView.start();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onPause() {
        super.onPause();
        if (this.videoView != null) {
            pauseVideo();
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onResume() {
        super.onResume();
        if (this.videoView != null) {
            resumeVideo();
        }
    }
}
