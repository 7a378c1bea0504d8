/*
 * Builds its own child views in code and keeps the chosen range as startPosition and endPosition
 * in milliseconds, with the slider showing them as percent of duration. The prepared listener
 * calls handlePrepared, which sets the bars from the video's length. Slider drags go to the
 * progress and seek listeners, while the static handle methods update the shared range fields.
 * During playback, SHOW_PROGRESS ticks on the main looper call updatePlayback every 100 ms. Each
 * tick moves the seek bar and pauses at endPosition, and the loop ends once the video stops
 * playing.
 */
package com.renrilin.videotrim.videotrimer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;

import com.google.android.material.slider.RangeSlider;

import java.util.List;
import java.util.Locale;

import callback.TrimmerErrorCallback;
import trimlisteners.OnK4LVideoListener;
import trimlisteners.OnTrimVideoListener;
import trimmer.TrimmerCompletionListener;
import trimmer.TrimmerErrorListener;
import trimmer.TrimmerPreparedListener;
import trimmer.TrimmerProgressListener;
import trimmer.TrimmerSeekBarListener;
import trimmer.TrimmerSeekListener;
import trimmer.TrimmerTapListener;
import trimmer.TrimmerTouchListener;

/**
 * A video trimmer: the video with a play icon (tap to play/pause), a position bar, and a range slider picking the
 * part to keep (in percent of the video), at most {@link #setMaxDuration(int) maxDuration} seconds long.
 * Playback stays inside the picked range.
 */
public class RenriLinVideoTrimmerByTime extends LinearLayout {
    /**
     * The only message code the handler acts on, and all others are ignored.
     */
    public static final int SHOW_PROGRESS = 2;

    public final VideoView videoView;
    public final ImageView playIcon;
    public final SeekBar seekBar;
    public final RangeSlider rangeSlider;
    public final TextView infoText;
    public final Handler progressHandler;

    /**
     * The video's length in ms, which stays 0 until prepared. Until then percentToMs and
     * msToPercent both return 0.
     */
    public int duration;
    public int startPosition;
    public int endPosition;
    /**
     * Longest range in seconds, and a value of 0 or less turns the limit off in handlePrepared and
     * handleRangeChange.
     */
    public int maxDuration = 30;
    /**
     * Set when playback reaches endPosition and cleared when the range changes.
     */
    public boolean restartPending;
    /**
     * When false, updatePlayback stops moving the seek bar. handleSeekBarStop turns it back on.
     */
    public boolean progressUpdates = true;
    public Uri videoUri;
    public OnTrimVideoListener trimListener;
    public OnK4LVideoListener videoListener;
    public TrimmerErrorCallback errorCallback;

    public RenriLinVideoTrimmerByTime(Context context) {
        this(context, null);
    }

    public RenriLinVideoTrimmerByTime(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        FrameLayout videoFrame = new FrameLayout(context);
        videoView = new VideoView(context);
        videoFrame.addView(videoView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        playIcon = new ImageView(context);
        playIcon.setImageResource(android.R.drawable.ic_media_play);
        videoFrame.addView(playIcon, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // A height of 0 with weight 1 gives the video frame all the height the bars below leave
        // free.
        addView(videoFrame, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        seekBar = new SeekBar(context);
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        rangeSlider = new RangeSlider(context);
        rangeSlider.setValueFrom(0f);
        rangeSlider.setValueTo(100f);
        // The full range is shown until handlePrepared narrows it.
        rangeSlider.setValues(0f, 100f);
        addView(rangeSlider, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        infoText = new TextView(context);
        addView(infoText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Bound to the main looper, so updatePlayback touches the views on the UI thread whoever
        // sends the message.
        progressHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                if (msg.what == SHOW_PROGRESS) {
                    updatePlayback();
                }
            }
        };

        videoView.setOnPreparedListener(new TrimmerPreparedListener(this));
        videoView.setOnCompletionListener(new TrimmerCompletionListener(this));
        videoView.setOnErrorListener(new TrimmerErrorListener(this));
        videoView.setOnTouchListener(new TrimmerTouchListener(new GestureDetector(context, new TrimmerTapListener(this))));
        seekBar.setOnSeekBarChangeListener(new TrimmerSeekBarListener(this));

        final TrimmerProgressListener progressListener = new TrimmerProgressListener(this);
        final TrimmerSeekListener seekListener = new TrimmerSeekListener(this);
        rangeSlider.addOnChangeListener(new RangeSlider.OnChangeListener() {
            @Override
            public void onValueChange(@NonNull RangeSlider slider, float value, boolean fromUser) {
                // Changes made by setValues in handlePrepared and handleRangeChange arrive with
                // fromUser false and are skipped, so they do not loop back into the listeners.
                if (fromUser) {
                    // getActiveThumbIndex returns -1 when no thumb is active, and the clamp then
                    // treats the first thumb as moved.
                    int index = Math.max(0, slider.getActiveThumbIndex());
                    progressListener.onPositionChanged(index, value);
                    seekListener.onSeekTo(index, value);
                }
            }
        });
        rangeSlider.addOnSliderTouchListener(new RangeSlider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(@NonNull RangeSlider slider) {
                int index = Math.max(0, slider.getActiveThumbIndex());
                float value = slider.getValues().get(index);
                // The seek starts before playback is paused for it.
                seekListener.onStartSeek(index, value);
                seekListener.onPauseForSeek(index, value);
            }

            @Override
            public void onStopTrackingTouch(@NonNull RangeSlider slider) {
                int index = Math.max(0, slider.getActiveThumbIndex());
                seekListener.onStopSeek(index, slider.getValues().get(index));
            }
        });
    }

    public void setMaxDuration(int seconds) {
        maxDuration = seconds;
    }

    public void setOnTrimVideoListener(OnTrimVideoListener listener) {
        trimListener = listener;
    }

    public void setOnK4LVideoListener(OnK4LVideoListener listener) {
        videoListener = listener;
    }

    public void setVideoURI(Uri uri) {
        videoUri = uri;
        videoView.setVideoURI(uri);
        videoView.requestFocus();
    }

    public void setVideoInformationVisibility(boolean visible) {
        infoText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setProgressUpdates(boolean enabled) {
        progressUpdates = enabled;
    }

    /** Shows the frame at {@code value} percent of the video while a range thumb is dragged. */
    public void seekToRange(int index, float value) {
        // Example: duration 60000 and value 25 give 15000. The seek bar can take this ms value
        // directly because its max is duration.
        int position = percentToMs(value);
        videoView.seekTo(position);
        seekBar.setProgress(position);
    }

    /** The video is ready: the range starts as its first maxDuration seconds. */
    public static void handlePrepared(RenriLinVideoTrimmerByTime trimmer, MediaPlayer mediaPlayer) {
        trimmer.duration = trimmer.videoView.getDuration();
        trimmer.startPosition = 0;
        // Example: a 95000 ms video with maxDuration 30 gives end 30000, and a 20000 ms video
        // gives 20000. A maxDuration of 0 keeps the whole video.
        trimmer.endPosition = trimmer.maxDuration > 0 ? Math.min(trimmer.duration, trimmer.maxDuration * 1000) : trimmer.duration;
        trimmer.seekBar.setMax(trimmer.duration);
        trimmer.seekBar.setProgress(0);
        // With the first example, the end thumb is set to 30000 * 100 / 95000, about 31.6%.
        trimmer.rangeSlider.setValues(0f, trimmer.msToPercent(trimmer.endPosition));
        trimmer.videoView.seekTo(trimmer.startPosition);
        trimmer.updateInfo();
    }

    /** A range thumb moved: the kept part follows it, keeping within maxDuration by moving the other thumb. */
    public static void handleRangeChange(RenriLinVideoTrimmerByTime trimmer, int index) {
        List<Float> values = trimmer.rangeSlider.getValues();
        int start = trimmer.percentToMs(values.get(0));
        int end = trimmer.percentToMs(values.get(values.size() - 1));
        int limit = trimmer.maxDuration * 1000;
        // Example: a 100000 ms video with maxDuration 30, start 10% (10000) and end 50% (50000)
        // spans 40000, which is over 30000. Moving thumb 0 pulls end to 40000, and moving thumb 1
        // pulls start to 20000, so the thumb being dragged stays put.
        if (trimmer.maxDuration > 0 && end - start > limit) {
            if (index == 0) {
                end = start + limit;
            } else {
                start = end - limit;
            }
            trimmer.rangeSlider.setValues(trimmer.msToPercent(start), trimmer.msToPercent(end));
        }
        trimmer.startPosition = start;
        trimmer.endPosition = end;
        trimmer.restartPending = false;
        trimmer.updateInfo();
    }

    public static void handleSeekBarProgress(RenriLinVideoTrimmerByTime trimmer, int progress, boolean fromUser) {
        if (fromUser) {
            // While dragging, the video is clamped to the range but the bar is not.
            // handleSeekBarStop snaps the bar back later.
            trimmer.videoView.seekTo(trimmer.clampToRange(progress));
        }
    }

    public static void handleSeekBarStop(RenriLinVideoTrimmerByTime trimmer, SeekBar seekBar) {
        // Removing the pending tick ends the playback loop before pausing.
        trimmer.progressHandler.removeMessages(SHOW_PROGRESS);
        trimmer.videoView.pause();
        trimmer.playIcon.setVisibility(View.VISIBLE);
        int position = trimmer.clampToRange(seekBar.getProgress());
        seekBar.setProgress(position);
        trimmer.videoView.seekTo(position);
        trimmer.setProgressUpdates(true);
    }

    private void updatePlayback() {
        // No new tick is scheduled here, so the loop ends once the video is paused.
        if (!videoView.isPlaying()) {
            return;
        }
        int position = videoView.getCurrentPosition();
        if (progressUpdates) {
            seekBar.setProgress(position);
        }
        // Checked against the range end in ms, which means with 100 ms ticks playback can run up
        // to about 100 ms past it.
        if (position >= endPosition) {
            videoView.pause();
            playIcon.setVisibility(View.VISIBLE);
            restartPending = true;
        } else {
            progressHandler.sendEmptyMessageDelayed(SHOW_PROGRESS, 100);
        }
    }

    private void updateInfo() {
        infoText.setText(String.format(Locale.US, "%s - %s", formatTime(startPosition), formatTime(endPosition)));
    }

    private int clampToRange(int position) {
        // Example: a range of 5000 to 35000 turns 40000 into 35000 and 2000 into 5000.
        return Math.max(startPosition, Math.min(endPosition, position));
    }

    private int percentToMs(float percent) {
        // Rounded, so 33.3% of 10000 ms gives 3330.
        return Math.round(duration * percent / 100f);
    }

    private float msToPercent(int ms) {
        // Capped at 100, so rounding can never push the slider past its top.
        return duration <= 0 ? 0f : Math.min(100f, ms * 100f / duration);
    }

    private static String formatTime(int ms) {
        // Example: 125000 ms is 125 s and shows as "02:05". Minutes do not wrap, so 3725 s shows
        // as "62:05".
        int seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
