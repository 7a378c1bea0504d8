package app.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

/** Plays one song for the music pickers: prepares a MediaPlayer on the chosen uri and keeps the paused position. */
public final class AudioPlayer {
    public Uri uri;
    public MediaPlayer mediaPlayer;
    public int pausedPosition;

    /** Loads {@link #uri} into a fresh, prepared player without starting it. */
    public final void prepare(Context context) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        pausedPosition = 0;
        if (uri == null) {
            return;
        }
        try {
            mediaPlayer.setDataSource(context, uri);
            mediaPlayer.prepare();
        } catch (IOException | IllegalStateException | IllegalArgumentException | SecurityException e) {
            e.printStackTrace();
            mediaPlayer.reset();
        }
    }

    /** Loads {@link #uri} and starts it. */
    public final void play(Context context) {
        prepare(context);
        try {
            mediaPlayer.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public final void seekTo(long position) {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.seekTo((int) position);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    public final boolean isPlaying() {
        try {
            return mediaPlayer != null && mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public final int getCurrentPosition() {
        try {
            return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    /** True once a song has been chosen. */
    public final boolean isMusicSelected() {
        return uri != null;
    }
}
