/*
 * Plays the user's saved videos full-bleed or in a boxed window, with seek, next and previous,
 * share and rating controls. onCreate wires the ads, views and player state: initPlayerState fills
 * videoList from MediaStore rows under AppStorage.storageDir and picks the start index from the
 * "video_info" intent bundle. setupClickListeners registers the SurfaceHolder callback, so
 * playback only begins in surfaceCreated, which calls startPlayback. The single mediaPlayer, the
 * playlist and videoIndex are shared by every control handler. Two self-reposting runnables keep
 * the time label and seek bar in step while the player runs.
 */
package com.example.mbitinternationalnew.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import b.b.k.c_2;

import app.ads.RemoteConfig;
import app.ads.banner.AdBannerView;
import app.studio.core.dialog.RateUsDialog;
import app.studio.core.model.VideoItem;
import app.studio.core.ui.metrics.DimensionUtils;
import app.studio.core.util.AppLog;
import app.studio.core.util.AppPreferences;
import app.studio.core.util.AppStorage;
import app.studio.core.util.PlaybackHistory;

import com.example.mbitinternationalnew.application.MyApplication;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Acts as its own SurfaceHolder, MediaPlayer and click listener, so the same instance receives
 * surface lifecycle, prepare, completion and share-button events and routes them all to the one
 * mediaPlayer field.
 */
public class MyCreationPlayer extends c_2 implements SurfaceHolder.Callback, MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener, MediaPlayer.OnCompletionListener, View.OnClickListener {

    /**
     * Static flag set by onBackPressed and cleared in onCreate; surfaceCreated checks it so a
     * surface re-created while leaving does not start a fresh player.
     */
    public static boolean isExiting;
    public ImageButton playPauseButton;
    public ImageView playPauseIcon;
    public ImageView backIcon;
    public ImageView shareWhatsAppButton;
    public ImageView shareFacebookButton;
    public ImageView shareInstagramButton;
    public ImageView shareYoutubeButton;
    public ImageView shareMoreButton;
    public SeekBar seekBar;
    public ImageView nextButton;
    public ImageView previousButton;
    public ImageView fullScreenIcon;
    public LinearLayout rightLayout, centerLayout, infoLayout, adContainer;
    public RelativeLayout surfaceContainer;
    public View loadingView;
    /**
     * Path of the video now loaded; startPlayback parses it as a Uri and the share actions wrap it
     * in a file Uri.
     */
    public String videoPath;
    /**
     * Position in playlist of the current video; playNext and playPrevious move it with
     * wrap-around, and loadCurrentVideo reads it, so it must stay within 0..playlist.size()-1
     * whenever a video is loaded.
     */
    public int videoIndex;
    public TextView startTimeText, endTimeText;
    public ScrollView bottomView;
    public ImageButton fullScreenButton;
    public RatingBar rateBar;
    public TextView feedbackText, rateUsText;
    public ImageView backButton;
    public LinearLayout shareButtonsLayout;
    public FrameLayout adViewContainer;
    public MediaPlayer mediaPlayer;
    public SurfaceView surfaceView;
    public boolean isFromPreview;
    public ArrayList<VideoItem> videoList;
    /**
     * Starts empty and is replaced by the same list object as videoList when the intent carries a
     * video_info bundle, so changes to one show in the other.
     */
    public List<VideoItem> playlist = new ArrayList();
    /**
     * When false, loadVideos skips paths containing the downloader and community folder names;
     * initPlayerState resets it to false before loading.
     */
    public boolean showAllVideos = false;

    public Bundle videoInfo;
    /**
     * Tracks whether the info bar and seek bar are shown in full-screen mode; the surface
     * container click handler flips it before starting the slide animation.
     */
    public boolean controlsVisible = true;
    /**
     * Main-thread handler used only for seekUpdater, so removing seekUpdater from it cancels every
     * pending seek bar refresh.
     */
    public Handler handler = new Handler();
    /**
     * Last value reported by the rating bar; the rate-us handler chooses dialog, store or nothing
     * from it.
     */
    public float rating = 0f;

    /**
     * Opens the Play Store page for this app's package id via a market: URI in a new, cleared
     * task; when no activity can handle the intent, a toast is shown instead and nothing else
     * happens.
     */
    public static void openPlayStore(Context context) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + context.getPackageName()));

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        try {
            context.startActivity(intent);
            return;
        } catch (ActivityNotFoundException e) {
            Context context2 = context;
            Toast.makeText(context2, context2.getString(R.string.google_play_msg), Toast.LENGTH_SHORT).show();
            return;
        }
    }

    /**
     * Resets and frees the current player and nulls the field, so every later null check treats
     * playback as stopped; safe to call when no player exists.
     */
    public final void releasePlayer() {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.reset();
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
    }

    /**
     * Tears down any previous player and builds a new one for videoPath, preparing it
     * synchronously on the calling thread. Once prepare succeeds it reads the duration for the end
     * label, starts the position label loop and sizes the seek bar. Any listed exception finishes
     * the activity, and all but the IOException case also toast an error. Afterwards it attaches
     * the surface and shows the pause icon.
     */
    public final void startPlayback() {
        releasePlayer();
        // Adds a window flag to the activity window before the new player is created.
        getWindow().addFlags(128);
        this.mediaPlayer = new MediaPlayer();
        this.mediaPlayer.setOnVideoSizeChangedListener(this);
        // The loading view stays up until onPrepared hides it.
        this.loadingView.setVisibility(View.VISIBLE);
        try {
            AppLog.d("VideoPlayer", "" + Uri.parse(this.videoPath));
            this.mediaPlayer.setDataSource(this, Uri.parse(this.videoPath));
            this.mediaPlayer.prepare();
            this.mediaPlayer.setOnPreparedListener(this);
            long milliseconds = (long) this.mediaPlayer.getDuration();
            // Splits the duration into minutes and leftover seconds, both zero-padded. For 125000
            // ms, minutes is 2 and seconds is 125 - 120 = 5, giving "02.05".
            this.endTimeText.setText(String.format("%02d.%02d", new Object[]{Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(milliseconds)), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(milliseconds) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliseconds)))}));
            // Posting on the label's queue runs the first update after this method returns; the
            // runnable only keeps going while the player reports it is playing.
            this.startTimeText.post(this.positionUpdater);
            AppLog.d("MAXTIME", "Val : " + (this.mediaPlayer.getDuration() / 10));
            // the seek bar counts in steps of 10 ms
            this.seekBar.setMax(this.mediaPlayer.getDuration() / 10);
            // Integer division truncates the position to whole seconds before scaling, so any
            // position under 1000 ms gives progress 0.
            this.seekBar.setProgress((this.mediaPlayer.getCurrentPosition() / 1000) * 100);
        } catch (NullPointerException e) {
            AppLog.e("EXCEPTION ", " NullPointerException " + e.getMessage());
            e.printStackTrace();
            this.mediaPlayer.setDisplay(this.surfaceView.getHolder());
            Context context = this;
            Toast.makeText(context, context.getString(R.string.cant_play_vdo), Toast.LENGTH_LONG).show();
            finish();
        } catch (IOException e2) {
            e2.printStackTrace();
            this.mediaPlayer.setDisplay(this.surfaceView.getHolder());
            finish();
        } catch (IllegalStateException e3) {
            e3.printStackTrace();
            this.mediaPlayer.setDisplay(this.surfaceView.getHolder());
            Context context = this;
            Toast.makeText(context, context.getString(R.string.cant_play_vdo), Toast.LENGTH_LONG).show();
            finish();
        } catch (SecurityException e4) {
            e4.printStackTrace();
            this.mediaPlayer.setDisplay(this.surfaceView.getHolder());
            Context context = this;
            Toast.makeText(context, context.getString(R.string.cant_play_vdo), Toast.LENGTH_LONG).show();
            finish();
        } catch (IllegalArgumentException e5) {
            e5.printStackTrace();
            this.mediaPlayer.setDisplay(this.surfaceView.getHolder());
            Context context = this;
            Toast.makeText(context, context.getString(R.string.cant_play_vdo), Toast.LENGTH_LONG).show();
            finish();
        }
        // Runs after the catch blocks as well, so the surface is attached and the pause icon set
        // even on paths that already called finish.
        try {
            this.mediaPlayer.setDisplay(this.surfaceView.getHolder());
            this.playPauseButton.setImageResource(R.drawable.ic_icon_pause_white);
        } catch (Exception e62) {
            e62.printStackTrace();
        }


    }

    /**
     * Shares the current video file with a send intent, optionally aimed at one app package. A
     * null packageName leaves the chooser open to every matching app. A package that is not
     * installed shows a "please install" toast naming appName and returns without sharing.
     */
    public void shareVideo(String packageName, String appName) {

        AppLog.d("SHAREP", "path : " + this.videoPath + " p : " + packageName + " a : " + appName);

        // While paused, the bottom icon is forced to the play image before leaving for the share
        // target.
        if (this.mediaPlayer != null) {
            try {
                if (!this.mediaPlayer.isPlaying()) {
                    this.playPauseIcon.setImageResource(R.drawable.ic_icon_play);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        File videoFile = new File(this.videoPath);
        String shareBody = getString(R.string.app_name);
        Intent sharingIntent = new Intent("android.intent.action.SEND");
        sharingIntent.setType("video/*");
        sharingIntent.putExtra("android.intent.extra.SUBJECT", shareBody);
        // The text extra joins the share message with this app's store link built from
        // getPackageName().
        sharingIntent.putExtra("android.intent.extra.TEXT", getString(R.string.share_text) + " https://play.google.com/store/apps/details?id=" + getPackageName());
        sharingIntent.putExtra("android.intent.extra.STREAM", Uri.fromFile(videoFile));
        sharingIntent.putExtra("android.intent.extra.STREAM", Uri.fromFile(videoFile));
        // Raw intent flag value added before the chooser is built.
        sharingIntent.addFlags(1);
        if (packageName != null) {
            if (!isPackageInstalled(packageName, this)) {
                Toast.makeText(getApplicationContext(), getString(R.string.please_install) + " " + appName, Toast.LENGTH_LONG).show();
                return;
            }
            sharingIntent.setPackage(packageName);
        }
        // Wrapping in a chooser shows the picker even when only one app, or the one targeted
        // package, matches.
        startActivity(Intent.createChooser(sharingIntent, getString(R.string.share_vdo)));
    }



    /**
     * Shows the pause image while the player is running and the play image otherwise; does nothing
     * when no player exists, so the icon keeps its last image.
     */
    public final void updatePlayButton(Context activity, ImageButton updatePlay) {
        if (this.mediaPlayer != null) {
            updatePlay.setImageResource(this.mediaPlayer.isPlaying() ? R.drawable.ic_icon_pause_white : R.drawable.ic_icon_play);
        }
    }



    /**
     * Same image rule as updatePlayButton, for the ImageView play/pause control in the info bar.
     */
    public final void updatePlayImage(Context activity, ImageView updatePlay) {
        if (this.mediaPlayer != null) {
            updatePlay.setImageResource(this.mediaPlayer.isPlaying() ? R.drawable.ic_icon_pause_white : R.drawable.ic_icon_play);
        }
    }

    /**
     * Writes the position, in milliseconds, to the start label through formatTime.
     */
    public final void showPosition(int pos) {

        TextView textView = this.startTimeText;
        textView.setText("" + formatTime((long) pos));
    }

    /**
     * Queues one seek bar refresh 100 ms out; seekUpdater reschedules itself only while playing.
     */
    public void scheduleSeekUpdate() {
        this.handler.postDelayed(this.seekUpdater, 100);
    }

    /**
     * Refreshes the elapsed-time label once per second while the player is playing. It stops by
     * removing itself as soon as the player is null or paused, so every resume path must post it
     * again, as startPlayback, the toggles and onStopTrackingTouch do.
     */
    public Runnable positionUpdater = new Runnable() {
        public void run() {
            if (MyCreationPlayer.this.mediaPlayer != null && MyCreationPlayer.this.mediaPlayer.isPlaying()) {
                MyCreationPlayer myCreationPlayer = MyCreationPlayer.this;
                myCreationPlayer.showPosition(myCreationPlayer.mediaPlayer.getCurrentPosition());
                MyCreationPlayer.this.startTimeText.postDelayed(this, 1000);
                return;
            }
            MyCreationPlayer.this.startTimeText.removeCallbacks(this);
        }
    };

    /**
     * Applies raw system UI visibility flags to the decor view, using one value on API levels 12
     * to 18 and another from 19 up; below 12 nothing is set.
     */
    public void hideSystemUi() {
        try {
            if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
                getWindow().getDecorView().setSystemUiVisibility(8);
            } else if (Build.VERSION.SDK_INT >= 19) {
                getWindow().getDecorView().setSystemUiVisibility(4096);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Attaches every control handler. It must run after bindViews, because it dereferences the
     * bound views, and it also registers this activity as the SurfaceHolder callback, which is
     * what later triggers startPlayback. onCreate only calls it when at least one video was found.
     */
    public final void setupClickListeners() {

        this.shareWhatsAppButton.setOnClickListener(this);
        this.shareFacebookButton.setOnClickListener(this);
        this.shareInstagramButton.setOnClickListener(this);
        this.shareYoutubeButton.setOnClickListener(this);
        this.shareMoreButton.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
        this.backIcon.setOnClickListener(this);
        this.nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MyCreationPlayer.this.playNext();
            }
        });
        this.previousButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                MyCreationPlayer.this.playPrevious();
            }
        });
        this.fullScreenIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The bottom panel being visible marks the windowed layout, so this icon toggles
                // between the two layouts.
                if (MyCreationPlayer.this.bottomView.getVisibility() == View.VISIBLE) {
                    enterFullscreen();
                } else {
                    exitFullscreen();
                }
            }
        });
        // Tapping the video shows the centre play/pause button for 3 seconds, or hides it at once
        // when it is already visible.
        this.surfaceView.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (MyCreationPlayer.this.playPauseButton.getVisibility() == View.VISIBLE) {
                    MyCreationPlayer.this.playPauseButton.setVisibility(View.GONE);
                    return;
                }
                MyCreationPlayer.this.playPauseButton.setVisibility(View.VISIBLE);
                // The delayed hide checks visibility again, so a button that was already hidden by
                // a second tap is left alone.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (MyCreationPlayer.this.playPauseButton.getVisibility() == View.VISIBLE) {
                            MyCreationPlayer.this.playPauseButton.setVisibility(View.GONE);
                        }
                    }
                }, 3000);
            }
        });


        // The overlay full-screen button only enters full screen; leaving it goes through the icon
        // or the back key.
        this.fullScreenButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (MyCreationPlayer.this.bottomView.getVisibility() == View.VISIBLE) {
                    enterFullscreen();
                }
            }
        });
        // The seek bar works in 10 ms units, because startPlayback sets its max to duration / 10.
        this.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progress = 0;

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Remembers the latest value for onStopTrackingTouch; each change, including
                // changes made by seekUpdater itself, also queues a refresh.
                this.progress = progress;
                MyCreationPlayer.this.scheduleSeekUpdate();
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
                // Cancels pending refreshes while the thumb is dragged, so seekUpdater does not
                // move it under the finger.
                MyCreationPlayer.this.handler.removeCallbacks(MyCreationPlayer.this.seekUpdater);
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                // Converts the dragged value back to milliseconds; progress 6000 seeks to 60000
                // ms.
                MyCreationPlayer.this.mediaPlayer.seekTo(this.progress * 10);
                MyCreationPlayer.this.seekBar.setProgress((this.progress / 1000) * 100);
                // Restarts the time label loop, which may have stopped while paused.
                MyCreationPlayer.this.startTimeText.post(MyCreationPlayer.this.positionUpdater);
            }
        });

        this.surfaceContainer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Taps only toggle the info bar when the ad container and right panel are both
                // gone, which is the state enterFullscreen leaves.
                if (MyCreationPlayer.this.adContainer.getVisibility() != View.GONE || MyCreationPlayer.this.rightLayout.getVisibility() != View.GONE) {
                    return;
                }
                if (MyCreationPlayer.this.controlsVisible) {
                    MyCreationPlayer.this.controlsVisible = false;
                    // The seek bar is hidden at once, but infoLayout is only set to GONE when the
                    // slide-out ends, so the animation can still be seen.
                    MyCreationPlayer.this.seekBar.setVisibility(View.GONE);
                    Animation animation = AnimationUtils.loadAnimation(MyCreationPlayer.this.getApplicationContext(), R.anim.slide_out_bottom);
                    MyCreationPlayer.this.infoLayout.startAnimation(animation);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        public void onAnimationStart(Animation animation) {
                        }

                        public void onAnimationRepeat(Animation animation) {
                        }

                        public void onAnimationEnd(Animation animation) {
                            MyCreationPlayer.this.infoLayout.setVisibility(View.GONE);
                        }
                    });
                    return;
                }
                // On the way back in, infoLayout and the seek bar become visible only when the
                // slide-in animation finishes.
                MyCreationPlayer.this.controlsVisible = true;
                Animation animation2 = AnimationUtils.loadAnimation(MyCreationPlayer.this.getApplicationContext(), R.anim.slide_in_bottom);
                MyCreationPlayer.this.infoLayout.startAnimation(animation2);
                animation2.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(Animation animation) {
                    }

                    public void onAnimationRepeat(Animation animation) {
                    }

                    public void onAnimationEnd(Animation animation) {
                        MyCreationPlayer.this.infoLayout.setVisibility(View.VISIBLE);
                        MyCreationPlayer.this.seekBar.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
        this.playPauseButton.setOnClickListener(new View.OnClickListener() {


            public void onClick(View v) {


                MyCreationPlayer launcherMainActivity = MyCreationPlayer.this;
                // Toggles playback from the centre button; both buttons end up with matching
                // images.
                launcherMainActivity.togglePlayPause(launcherMainActivity, launcherMainActivity.playPauseButton);
            }
        });
        this.playPauseIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MyCreationPlayer launcherMainActivity = MyCreationPlayer.this;
                launcherMainActivity.togglePlayPauseImage(launcherMainActivity, launcherMainActivity.playPauseIcon);
            }
        });
        // Registering here means surfaceCreated, and therefore startPlayback, only happens once
        // listeners exist and a video list was loaded.
        this.surfaceView.getHolder().addCallback(this);

        this.rateUsText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // A rating of zero only asks the user to pick stars. Ratings up to 4 open the
                // feedback dialog, exactly 5 opens the store, and values between 4 and 5 such as
                // 4.5 return without action.
                if (MyCreationPlayer.this.rating <= 0.0f) {
                    Activity activity = MyCreationPlayer.this;
                    Toast.makeText(activity, activity.getString(R.string.blanck_rate_msg), Toast.LENGTH_SHORT).show();
                    return;
                }
                b.m.a.c_2 fragment;
                if (MyCreationPlayer.this.rating <= 2.0f) {
                    fragment = new RateUsDialog(MyCreationPlayer.this, 0);
                } else if (MyCreationPlayer.this.rating <= 4.0f) {
                    fragment = new RateUsDialog(MyCreationPlayer.this, 0);
                } else {
                    if (MyCreationPlayer.this.rating == 5.0f) {
                        MyCreationPlayer.openPlayStore(MyCreationPlayer.this);
                    }
                    return;
                }
                fragment.l(MyCreationPlayer.this.w(), "RateUsFeed");
            }
        });
        this.feedbackText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    // When a player exists and is paused, the info bar icon is reset to play
                    // before the share picker opens.
                    if (!(MyCreationPlayer.this.mediaPlayer == null || MyCreationPlayer.this.mediaPlayer.isPlaying())) {
                        MyCreationPlayer.this.playPauseIcon.setImageResource(R.drawable.ic_icon_play);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent sharingIntent = new Intent("android.intent.action.SEND");
                sharingIntent.setType("image/*");
                sharingIntent.putExtra("android.intent.extra.TEXT", MyCreationPlayer.this.getString(R.string.share_text) + " https://play.google.com/store/apps/details?id=" + MyCreationPlayer.this.getPackageName());
                sharingIntent.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(MyCreationPlayer.this.videoPath)));
                MyCreationPlayer myCreationPlayer = MyCreationPlayer.this;
                myCreationPlayer.startActivity(Intent.createChooser(sharingIntent, myCreationPlayer.getString(R.string.share_vdo)));
            }
        });
        this.rateBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Only stores the value; nothing happens until the rate-us text is tapped.
                MyCreationPlayer.this.rating = rating;
            }
        });
    }

    /**
     * Looks up every control from the player layout. It must run after setContentView and before
     * setupClickListeners and initPlayerState, which use these fields. It also seeds rating from
     * the bar's initial value.
     */
    public final void bindViews() {

        this.surfaceContainer = (RelativeLayout) findViewById(R.id.videoSurfaceContainer);
        this.infoLayout = (LinearLayout) findViewById(R.id.llInfo);
        this.centerLayout = (LinearLayout) findViewById(R.id.llCenter);
        this.rightLayout = (LinearLayout) findViewById(R.id.llRight);
        this.startTimeText = (TextView) findViewById(R.id.tvVideoStartCounter);
        this.endTimeText = (TextView) findViewById(R.id.tvVideoEndCounter);
        this.surfaceView = (SurfaceView) findViewById(R.id.videoSurface);
        this.loadingView = findViewById(R.id.loading);
        this.playPauseButton = (ImageButton) findViewById(R.id.ibPlayPauseVideo);
        this.fullScreenButton = (ImageButton) findViewById(R.id.ibFullScreen);
        this.playPauseIcon = (ImageView) findViewById(R.id.ivPlayerPlayPause);
        this.seekBar = (SeekBar) findViewById(R.id.bottom_seekbar);
        this.previousButton = (ImageView) findViewById(R.id.ivPlayerPrev);
        this.nextButton = (ImageView) findViewById(R.id.ivPlayerNext);
        this.fullScreenIcon = (ImageView) findViewById(R.id.ivFullScreen);
        this.backButton = (ImageView) findViewById(R.id.icBack);
        this.backIcon = (ImageView) findViewById(R.id.ivIconBackFromMyCreation);
        this.shareWhatsAppButton = (ImageView) findViewById(R.id.ivVideoShareWhatsApp);
        this.shareFacebookButton = (ImageView) findViewById(R.id.ivVideoShareFb);
        this.shareInstagramButton = (ImageView) findViewById(R.id.ivVideoShareInsta);
        this.shareYoutubeButton = (ImageView) findViewById(R.id.ivVideoShareYoutube);
        this.shareMoreButton = (ImageView) findViewById(R.id.ivVideoShareMore);
        this.bottomView = (ScrollView) findViewById(R.id.bottomView);
        this.rateBar = (RatingBar) findViewById(R.id.rateBar);
        this.rating = this.rateBar.getRating();
        this.feedbackText = (TextView) findViewById(R.id.tvFeedback);
        this.rateUsText = (TextView) findViewById(R.id.tvRateUs);
        this.shareButtonsLayout = (LinearLayout) findViewById(R.id.llShareBtns);

    }

    /**
     * Pauses a running player or starts a paused one, then syncs both play/pause images. On start
     * it reposts both update loops, removing seekUpdater first so that only one refresh chain is
     * left on the handler.
     */
    public final void togglePlayPause(Context activity, ImageButton onPlayPause) {
        if (this.mediaPlayer != null) {
            if (this.mediaPlayer.isPlaying()) {
                this.mediaPlayer.pause();
            } else {
                this.mediaPlayer.start();
                this.startTimeText.post(this.positionUpdater);
                this.handler.removeCallbacks(this.seekUpdater);
                this.handler.post(this.seekUpdater);
            }
            updatePlayButton(activity, this.playPauseButton);
            updatePlayImage(activity, this.playPauseIcon);
        }
    }

    /**
     * Forwards to the superclass only; no request codes are handled here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * In the windowed layout, or when bindViews has not run, this leaves the player. It saves the
     * current position in PlaybackHistory, frees the player and sets isExiting. If the application
     * holds no main activity, it restarts MainActivity and finishes early. Otherwise it hides the
     * main screen's native ad and, when opened from a preview, starts HomeActivity. In full
     * screen, back only returns to the windowed layout.
     */
    public void onBackPressed() {
        if (this.bottomView == null || this.bottomView.getVisibility() == View.VISIBLE) {
            // Progress is saved only with a valid index and a live player, keyed by the video's id
            // as a string.
            if (!(this.playlist == null || this.videoIndex < 0 || this.videoIndex >= this.playlist.size() || this.mediaPlayer == null)) {
                PlaybackHistory.saveProgress(this, this.mediaPlayer.getCurrentPosition(), this.playlist.get(this.videoIndex).getId() + "");
            }
            try {
                if (this.mediaPlayer != null) {
                    this.mediaPlayer.pause();
                    this.mediaPlayer.release();
                    this.mediaPlayer = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Set before finish so a surfaceCreated arriving during teardown does not build a new
            // player.
            isExiting = true;
            if (MyApplication.getInstance().mainActivity == null) {
                try {
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    // Raw intent flag value for the restart of the main screen.
                    intent.addFlags(335544320);
                    startActivity(intent);
                    finish();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                if (MyApplication.getInstance().mainActivity != null) {
                    MyApplication.getInstance().mainActivity.hideNativeAd();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (this.isFromPreview) {
                AppLog.i("MediaPlayerErr", "isFromPriview");
                Intent backIntent = new Intent(this, HomeActivity.class);
                backIntent.putExtra("is_from_preview", true);
                startActivity(backIntent);
            }
            finish();
            return;
        }
        exitFullscreen();
    }

    /**
     * Back icons delegate to onBackPressed. Each app-specific share button selects a package-name
     * string and a display-name string resource and falls through to shareVideo; the "more" button
     * builds its own untargeted send intent. Unknown ids return without action.
     */
    public void onClick(View v) {
        String packageName;
        Resources resources;
        int resourceId;
        switch (v.getId()) {
            case R.id.icBack:
            case R.id.ivIconBackFromMyCreation:
                onBackPressed();
                return;
            case R.id.ivVideoShareFb:
                packageName = getResources().getString(R.string.facebook_package);
                resources = getResources();
                resourceId = R.string.facebook;
                break;
            case R.id.ivVideoShareInsta:
                packageName = getResources().getString(R.string.instagram_package);
                resources = getResources();
                resourceId = R.string.instagram;
                break;
            case R.id.ivVideoShareMore:
                if (this.mediaPlayer != null) {
                    try {
                        if (!this.mediaPlayer.isPlaying()) {
                            this.playPauseIcon.setImageResource(R.drawable.ic_icon_play);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Unlike shareVideo, this intent uses an image MIME type, carries no subject and
                // is not limited to one package.
                Intent sharingIntent = new Intent("android.intent.action.SEND");
                sharingIntent.setType("image/*");
                sharingIntent.putExtra("android.intent.extra.TEXT", getString(R.string.share_text) + " https://play.google.com/store/apps/details?id=" + getPackageName());
                sharingIntent.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(this.videoPath)));
                startActivity(Intent.createChooser(sharingIntent, getString(R.string.share_vdo)));
                return;
            case R.id.ivVideoShareWhatsApp:
                packageName = getResources().getString(R.string.whatsapp_package);
                resources = getResources();
                resourceId = R.string.whatsapp;
                break;
            case R.id.ivVideoShareYoutube:
                packageName = getResources().getString(R.string.youtube_package);
                resources = getResources();
                resourceId = R.string.youtube;
                break;
            default:
                return;
        }
        shareVideo(packageName, resources.getString(resourceId));
    }

    /**
     * videoIndex is not advanced, so the finished video is reloaded and plays again from the
     * start.
     */
    public void onCompletion(MediaPlayer mp) {
        loadCurrentVideo();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Setup order matters: the layout must be set before the ad container, bindViews and
     * initPlayerState look up views, and bindViews must precede initPlayerState, which uses
     * surfaceContainer and infoLayout.
     */
    public void onCreate(Bundle savedInstanceState) {
        hideSystemUi();
        isExiting = false;
        super.onCreate(savedInstanceState);
        // Installs a VM policy built with no options set, replacing any policy set earlier in the
        // process.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        setContentView(R.layout.player_activity_video_player);
        Intent mediaScanIntent;
        // Asks the media scanner to index the storage folder so the MediaStore query in loadVideos
        // can see newly written files; API levels below 19 send a media-mounted broadcast for the
        // folder instead. Failures are only printed.
        try {
            MyApplication.getInstance().resetCaches();
            if (Build.VERSION.SDK_INT >= 19) {
                mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                mediaScanIntent.setData(Uri.fromFile(AppStorage.storageDir));

            } else {
                mediaScanIntent = new Intent("android.intent.action.MEDIA_MOUNTED", Uri.parse("file://" + AppStorage.storageDir));
            }
            sendBroadcast(mediaScanIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Resets application-wide flags and the last download tag held in MyApplication.
        MyApplication.isDataLoaded = false;
        MyApplication.isPurchaseChecked = false;
        MyApplication.isFirstLaunchDone = false;
        MyApplication.lastDownloadTag = "";
        this.adContainer = (LinearLayout) findViewById(R.id.llAdContainer);
        setupAds();
        bindViews();
        initPlayerState();
        // With an empty list, no listeners or surface callback are registered, so playback never
        // starts and only the not-found dialog remains.
        if (this.videoList.size() > 0) {
            setupClickListeners();
        }
    }

    /**
     * Cancels pending seek bar refreshes; positionUpdater lives on the label's own queue and is
     * not removed here.
     */
    public void onDestroy() {
        this.handler.removeCallbacks(this.seekUpdater);
        super.onDestroy();
    }

    /**
     * Pauses only when the screen is no longer interactive; isInteractive is used from API 20 and
     * isScreenOn below that. Leaving to another app while the screen stays on leaves the player
     * running until onResume pauses it.
     */
    public void onPause() {
        super.onPause();
        try {
            boolean isScreenOn;
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            if (Build.VERSION.SDK_INT >= 20) {
                isScreenOn = pm.isInteractive();
            } else {
                isScreenOn = pm.isScreenOn();
            }
            if (!isScreenOn && this.mediaPlayer != null) {
                this.mediaPlayer.pause();
                this.playPauseIcon.setImageResource(R.drawable.ic_icon_play);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the loading view and reapplies the layout for the current mode, sizing the surface
     * from the video dimensions now known. It then starts playback, registers the completion loop
     * and shows the centre button for 3 seconds.
     */
    public void onPrepared(MediaPlayer mp) {
        this.loadingView.setVisibility(View.GONE);
        this.surfaceView.setVisibility(View.VISIBLE);
        if (this.bottomView.getVisibility() == View.VISIBLE) {
            exitFullscreen();
        } else {
            enterFullscreen();
        }
        this.mediaPlayer.start();
        // The completion listener is attached here, after start, so only videos that reached
        // onPrepared loop through onCompletion.
        this.mediaPlayer.setOnCompletionListener(this);
        this.playPauseButton.setImageResource(R.drawable.ic_icon_pause_white);
        this.playPauseButton.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (MyCreationPlayer.this.playPauseButton.getVisibility() == View.VISIBLE) {
                    MyCreationPlayer.this.playPauseButton.setVisibility(View.GONE);
                }
            }
        }, 3000);
    }

    /**
     * Every return to the screen pauses any existing player and shows play images on both
     * controls, so playback resumes only when the user taps play.
     */
    public void onResume() {
        super.onResume();
        hideSystemUi();
        {

            try {
                if (this.mediaPlayer != null) {
                    this.mediaPlayer.pause();
                }
                if (this.playPauseIcon != null && this.playPauseIcon.getVisibility() == View.GONE) {
                    this.playPauseIcon.setVisibility(View.VISIBLE);
                }
                // The icons are only switched when a player exists and is now paused.
                if (!(this.mediaPlayer == null || this.mediaPlayer.isPlaying())) {
                    this.playPauseIcon.setImageResource(R.drawable.ic_icon_play);
                    this.playPauseButton.setImageResource(R.drawable.ic_icon_play);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Returning false means the activity never consumes touches itself; taps reach it only through
     * view listeners.
     */
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
    }

    /**
     * Same pause/start logic as togglePlayPause, triggered from the info bar icon, with the image
     * updates done in the opposite order.
     */
    public final void togglePlayPauseImage(Context activity, ImageView onPlayPause) {
        if (this.mediaPlayer != null) {
            if (this.mediaPlayer.isPlaying()) {
                this.mediaPlayer.pause();
            } else {
                this.mediaPlayer.start();
                this.startTimeText.post(this.positionUpdater);
                this.handler.removeCallbacks(this.seekUpdater);
                this.handler.post(this.seekUpdater);
            }
            updatePlayImage(activity, this.playPauseIcon);
            updatePlayButton(activity, this.playPauseButton);
        }
    }

    /**
     * Switches to full screen: it hides the ad, right panel, bottom panel, share row and overlay
     * button, and shows the seek bar and info bar. It then fits the video into centerLayout's
     * measured size without distortion. For a 1920x1080 video in a 1080x1920 area, the video ratio
     * 1.78 exceeds 0.5625, so the surface becomes 1080 wide and 1080 / 1.78 = 607 high.
     */
    public final void enterFullscreen() {
        this.fullScreenIcon.setImageResource(R.drawable.icon_player_small);
        AppLog.d("LLRIGHT", "LLRIGHT H : " + this.rightLayout.getHeight() + " LLRIGHT W : " + this.rightLayout.getWidth());
        this.adContainer.setVisibility(View.GONE);
        this.rightLayout.setVisibility(View.GONE);
        this.bottomView.setVisibility(View.GONE);
        this.shareButtonsLayout.setVisibility(View.GONE);
        this.fullScreenButton.setVisibility(View.GONE);
        this.seekBar.setVisibility(View.VISIBLE);
        this.infoLayout.setVisibility(View.VISIBLE);
        float videoRatio = ((float) this.mediaPlayer.getVideoWidth()) / ((float) this.mediaPlayer.getVideoHeight());
        // Uses the measured size from the last layout pass, so it reflects centerLayout as last
        // laid out.
        int maxWidth = this.centerLayout.getMeasuredWidth();
        int maxHeight = this.centerLayout.getMeasuredHeight();
        float maxAspectRatio = ((float) maxWidth) / ((float) maxHeight);
        ViewGroup.LayoutParams viewLayoutParams = this.surfaceView.getLayoutParams();
        if (videoRatio > maxAspectRatio) {
            viewLayoutParams.width = maxWidth;
            viewLayoutParams.height = (int) (((float) maxWidth) / videoRatio);
        } else {
            viewLayoutParams.width = (int) (((float) maxHeight) * videoRatio);
            viewLayoutParams.height = maxHeight;
        }
        this.surfaceView.setLayoutParams(viewLayoutParams);
        // The container takes the same size as the surface so taps and layout rules match the
        // visible video.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.surfaceContainer.getLayoutParams();
        params.width = viewLayoutParams.width;
        params.height = viewLayoutParams.height;
        this.surfaceContainer.setLayoutParams(params);
    }

    /**
     * Returns to the windowed layout and fits the video into a 500 by 250 dp box, whose ratio is
     * 2.0. A 16:9 video (1.78) is narrower than that, so it takes the full box height and width
     * height * 1.78; if the height converts to 750 px, the width is 1333 px.
     */
    public final void exitFullscreen() {
        this.fullScreenIcon.setImageResource(R.drawable.icon_player_fullscreen);
        this.adContainer.setVisibility(View.VISIBLE);
        this.seekBar.setVisibility(View.GONE);
        this.infoLayout.setVisibility(View.GONE);
        this.fullScreenButton.setVisibility(View.VISIBLE);
        this.bottomView.setVisibility(View.VISIBLE);
        this.shareButtonsLayout.setVisibility(View.VISIBLE);
        float videoProportion = ((float) this.mediaPlayer.getVideoWidth()) / ((float) this.mediaPlayer.getVideoHeight());
        int maxWidth = DimensionUtils.dpToPx(500);
        int maxHeight = DimensionUtils.dpToPx(250);
        float maxAspectRatio = ((float) maxWidth) / ((float) maxHeight);
        ViewGroup.LayoutParams viewLayoutParams = this.surfaceView.getLayoutParams();
        if (videoProportion > maxAspectRatio) {
            viewLayoutParams.width = maxWidth;
            viewLayoutParams.height = (int) (((float) maxWidth) / videoProportion);
        } else {
            viewLayoutParams.width = (int) (((float) maxHeight) * videoProportion);
            viewLayoutParams.height = maxHeight;
        }
        this.surfaceView.setLayoutParams(viewLayoutParams);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.surfaceContainer.getLayoutParams();
        params.width = viewLayoutParams.width;
        params.height = viewLayoutParams.height;
        this.surfaceContainer.setLayoutParams(params);
    }

    /**
     * Rebuilds videoList from MediaStore rows whose file path contains pathOfDir, newest taken
     * first. A row is kept only if the file still exists on disk. Unless showAllVideos is set,
     * paths containing any of four folder-name markers are skipped. Exceptions inside the loop are
     * printed, and the list keeps whatever was added before them.
     */
    public void loadVideos(String pathOfDir) {
        this.videoList.clear();
        AppLog.i("videoPath", "pathOfDir : " + pathOfDir);
        AppLog.i("videoPath", "pathOfDir exist: " + new File(pathOfDir).exists());
        Uri queryUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = new String[]{"_data", "_id", "bucket_display_name", "duration", "title", "datetaken", "_display_name"};
        Context context = this;
        // The LIKE pattern wraps the folder in wildcards, so any path that contains the folder
        // string anywhere matches, including subfolders.
        Cursor queryCursor = context.getContentResolver().query(queryUri, projection, "_data like ?", new String[]{"%" + pathOfDir + "%"}, "datetaken DESC");
        AppLog.i("videoPath", queryCursor.getCount() + "");
        if (queryCursor != null) {
            try {
                queryCursor.moveToFirst();
                do {
                    String videoFilePath = queryCursor.getString(queryCursor.getColumnIndex("_data"));
                    AppLog.i("videoPath", videoFilePath);
                    long videoId = queryCursor.getLong(queryCursor.getColumnIndex("_id"));
                    String videoTitle = queryCursor.getString(queryCursor.getColumnIndex("_display_name"));
                    if (new File(videoFilePath).exists()) {
                        AppLog.d("ISFROMCOM", " val : " + this.showAllVideos + " :: " + !videoFilePath.contains("VideoCommunityDir"));

                        if (this.showAllVideos) {
                            this.videoList.add(new VideoItem(videoFilePath, videoId, videoTitle));
                        } else if (!(videoFilePath.contains("VideoCommunityDir") || videoFilePath.contains("InstaSaver") || videoFilePath.contains("Whatsapp Status Saver") || videoFilePath.contains("FacebookDownload"))) {

                            this.videoList.add(new VideoItem(videoFilePath, videoId, videoTitle));
                        }
                    }
                } while (queryCursor.moveToNext());
                queryCursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Resets the list and layout state and loads the videos from the app storage folder. When the
     * intent carries a video_info bundle, the playlist becomes the loaded list and the start index
     * and preview flag come from it. With no videos it shows a non-cancellable dialog whose only
     * button finishes the activity.
     */
    public final void initPlayerState() {
        ImageView imageView = (ImageView) findViewById(R.id.ivFreeApps);

        this.showAllVideos = false;
        this.videoList = new ArrayList();
        this.videoList.clear();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.surfaceContainer.getLayoutParams();
        Context context = this;

        layoutParams.addRule(RelativeLayout.ABOVE, R.id.llInfo);
        Point size = new Point();
        getWindowManager().getDefaultDisplay().getSize(size);
        int width = size.x;

        // Replaces the container params with full display width and wrap-content height; the ABOVE
        // rule added to the old params is lost, which is why it is added again below.
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);

        this.surfaceContainer.setLayoutParams(layoutParams2);


        this.infoLayout.setBackgroundColor(b.i.f.a_2.d(context, R.color.music_player_bg_bootom));


        ((RelativeLayout.LayoutParams) this.surfaceContainer.getLayoutParams()).addRule(RelativeLayout.ABOVE, R.id.llInfo);

        loadVideos(AppStorage.storageDir.getAbsolutePath());
        this.videoInfo = getIntent().getBundleExtra("video_info");

        if (this.videoList.size() > 0) {
            if (this.videoInfo != null) {
                this.playlist = this.videoList;
                // The index from the bundle is used unchecked; get throws if it is outside the
                // loaded list.
                this.videoIndex = this.videoInfo.getInt("video_index");
                this.videoPath = ((VideoItem) this.playlist.get(this.videoIndex)).path;
                this.isFromPreview = this.videoInfo.getBoolean("is_from_preview");
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setTitle("Video Not Found");
            builder.setMessage("No videos found on storage");
            builder.setPositiveButton("Go back", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    MyCreationPlayer.this.videoInfo.getBoolean("is_from_preview", false);
                    MyCreationPlayer.this.finish();
                }
            });
            builder.show();
        }
    }

    /**
     * No work on size or format changes; sizing is done by enterFullscreen and exitFullscreen.
     */
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * Builds and starts the player on the first surface after launch; a later surface, after the
     * app returns to the front, only has the existing player reattached. Nothing happens while
     * isExiting is set.
     */
    public void surfaceCreated(SurfaceHolder holder) {
        if (!isExiting) {
            if (this.mediaPlayer == null) {
                startPlayback();
                AppLog.e("SURFACE_", "SURFACE_");
                this.mediaPlayer.setDisplay(this.surfaceView.getHolder());
                return;
            }
            this.mediaPlayer.setDisplay(this.surfaceView.getHolder());
        }
    }

    /**
     * Pauses and detaches the display so the player stops rendering into a surface that is going
     * away; the player itself is kept for surfaceCreated to reattach.
     */
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.pause();
            this.mediaPlayer.setDisplay(null);
        }
    }

    /**
     * Reports whether a package is installed by asking the package manager for its info; a
     * NameNotFoundException means it is not.
     */
    public final boolean isPackageInstalled(String packagename, Context context) {
        try {
            context.getPackageManager().getPackageInfo(packagename, PackageManager.GET_META_DATA);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Moves the seek bar to the player position every 100 ms while playing and lets the chain
     * lapse when paused or released. The same whole-second truncation as in startPlayback applies.
     */
    public Runnable seekUpdater = new Runnable() {
        public void run() {
            if (MyCreationPlayer.this.mediaPlayer != null && MyCreationPlayer.this.mediaPlayer.isPlaying()) {
                MyCreationPlayer.this.seekBar.setProgress((MyCreationPlayer.this.mediaPlayer.getCurrentPosition() / 1000) * 100);
                MyCreationPlayer.this.handler.postDelayed(this, 100);
            }
        }
    };

    /**
     * Chooses the banner for the share screen. A remote-config subscription flag of "1" hides the
     * ad container, and so does a banner preference of "off" or a disabled banner setting. In load
     * mode "0" a new AdBannerView is built from the ad-unit string resources; any other mode
     * reuses the application's shared banner view. A null view leaves the container as it is, and
     * any exception is printed.
     */
    public void setupAds() {
        try {
            this.adViewContainer = (FrameLayout) findViewById(R.id.ad_view_container);
            String flag_subscription = RemoteConfig.getInstance(this).getString("tag_beely_sub_active", "0");
            if (flag_subscription.equalsIgnoreCase("1")) {
                this.adViewContainer.setVisibility(View.GONE);
                return;
            }
            if (MyApplication.isBannerDisplay) {
                String stringValue = AppPreferences.getInstance(this).getString("tag_beely_story_banner_share_screen", "0");
                if (stringValue.equalsIgnoreCase("off")) {
                    this.adViewContainer.setVisibility(View.GONE);
                    return;
                }
                View adView;
                if (MyApplication.bannerLoadMode.equalsIgnoreCase("0")) {
                    adView = new AdBannerView(this, getString(R.string.admob_adptive_bnr_id_for_all), getString(R.string.fb_banner_ad_id), stringValue).createView();
                    if (adView == null) {
                        return;
                    }
                    this.adViewContainer.removeAllViews();
                    this.adViewContainer.addView(adView);
                    return;
                } else if (!MyApplication.bannerLoadMode.equalsIgnoreCase("0")) {
                    adView = MyApplication.getInstance().bannerAdView.createView();
                    if (adView == null) {
                        return;
                    }
                    this.adViewContainer.removeAllViews();
                    this.adViewContainer.addView(adView);
                    return;
                } else {
                    return;
                }
            }
            this.adViewContainer.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves progress for the current video and advances with wrap-around. From the last index it
     * sets -1 and calls itself: the recursive call skips the save because -1 is out of range, and
     * -1 + 1 = 0 then loads the first video. An empty playlist finishes the activity.
     */
    public void playNext() {
        try {
            if (this.playlist != null) {
                if (this.playlist.size() == 0) {
                    finish();
                    return;
                }
                if (this.videoIndex >= 0 && this.videoIndex < this.playlist.size()) {
                    this.playPauseButton.setImageResource(R.drawable.ic_icon_pause_white);
                    PlaybackHistory.saveProgress(this, this.mediaPlayer.getCurrentPosition(), this.playlist.get(this.videoIndex).getId() + "");
                }
            }
            if (this.videoIndex + 1 < this.playlist.size()) {
                this.videoIndex++;
                loadCurrentVideo();
            } else {
                this.videoIndex = -1;
                playNext();
            }
            this.playPauseIcon.setImageResource( R.drawable.ic_icon_pause_white);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves progress when the player and index are valid, then steps back, wrapping from index 0
     * to the last index; with 5 videos, index 0 becomes 4. An empty playlist finishes the
     * activity, and exceptions are only printed.
     */
    public void playPrevious() {
        try {
            if (this.playlist != null) {
                if (this.playlist.size() == 0) {
                    finish();
                    return;
                }
                if (this.videoIndex >= 0 && this.videoIndex < this.playlist.size() && this.mediaPlayer != null) {
                    PlaybackHistory.saveProgress(this, this.mediaPlayer.getCurrentPosition(), this.playlist.get(this.videoIndex).getId() + "");
                }
            }
            if (this.videoIndex - 1 >= 0) {
                this.videoIndex--;
            } else {
                this.videoIndex = this.playlist.size() - 1;
            }
            loadCurrentVideo();
            this.playPauseIcon.setImageResource( R.drawable.ic_icon_pause_white);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the selected video as playing in PlaybackHistory, copies its path into videoPath and
     * rebuilds the player through startPlayback. videoIndex must be a valid playlist index here,
     * otherwise get throws.
     */
    public final void loadCurrentVideo() {
        long id = this.playlist.get(this.videoIndex).getId();
        PlaybackHistory.setPlaying(this, Boolean.valueOf(true), id + "");
        this.videoPath = this.playlist.get(this.videoIndex).getPath();
        startPlayback();
    }

    /**
     * Formats milliseconds as [hours.]minutes.seconds, zero-padding only the seconds. For 3725000
     * ms, seconds is 3725, hours 1, minutes (3725 % 3600) / 60 = 2 and secs 5, giving "1.2.05";
     * 65000 ms gives "1.05".
     */
    public String formatTime(long millis) {
        StringBuilder output = new StringBuilder();
        long seconds = millis / 1000;
        long minutes = (seconds % 3600) / 60;
        long secs = seconds % 60;
        long hours = seconds / 3600;
        if (hours > 0) {
            output.append(hours + ".");
        }
        output.append(minutes + ".");
        if (secs < 10) {
            output.append("0");
        }
        output.append("" + secs);
        return output.toString();
    }
}
