/*
 * Reacts to seek events from the trim range view: onStartSeek and onStopSeek do nothing, a pause
 * request stops the progress loop and playback and shows the play icon, and a seek logs its values
 * and moves the trimmer to the given range position.
 */
package trimmer;

import android.view.View;
import android.util.Log;

import com.renrilin.videotrim.videotrimer.RenriLinVideoTrimmerByTime;

import callback.TrimmerSeekCallback;

public final class TrimmerSeekListener implements TrimmerSeekCallback {
    public final RenriLinVideoTrimmerByTime trimmer;

    @Override // callback.TrimmerSeekCallback
    public final void onStartSeek(int i, float f) {
    }

    @Override // callback.TrimmerSeekCallback
    public final void onStopSeek(int i, float f) {
    }

    public TrimmerSeekListener(RenriLinVideoTrimmerByTime videoTrimmerByTime) {
        this.trimmer = videoTrimmerByTime;
    }

    @Override // callback.TrimmerSeekCallback
    public final void onPauseForSeek(int i, float f) {
        RenriLinVideoTrimmerByTime videoTrimmerByTime = this.trimmer;
        videoTrimmerByTime.progressHandler.removeMessages(RenriLinVideoTrimmerByTime.SHOW_PROGRESS);
        videoTrimmerByTime.videoView.pause();
        videoTrimmerByTime.playIcon.setVisibility(View.VISIBLE);
    }

    @Override // callback.TrimmerSeekCallback
    public final void onSeekTo(int i, float f) {
        // Logs every seek at error level with the index and value.
        Log.e("TagSEEEEK", "innnn : " + i + " :: " + f);
        this.trimmer.seekToRange(i, f);
    }
}
