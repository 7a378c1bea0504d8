/*
 * Toggles trimmer playback on a confirmed single tap: a playing video is paused, the play icon
 * shown and progress messages cleared; otherwise the icon is hidden and playback resumes.
 */
package trimmer;

import android.view.View;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.renrilin.videotrim.videotrimer.RenriLinVideoTrimmerByTime;

public final class TrimmerTapListener extends GestureDetector.SimpleOnGestureListener {
    public final RenriLinVideoTrimmerByTime trimmer;

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnDoubleTapListener
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        RenriLinVideoTrimmerByTime videoTrimmerByTime = this.trimmer;
        if (videoTrimmerByTime.videoView.isPlaying()) {
            videoTrimmerByTime.playIcon.setVisibility(View.VISIBLE);
            videoTrimmerByTime.progressHandler.removeMessages(RenriLinVideoTrimmerByTime.SHOW_PROGRESS);
            videoTrimmerByTime.videoView.pause();
            // Both branches return true to mark the tap as handled.
            return true;
        }
        videoTrimmerByTime.playIcon.setVisibility(View.GONE);
        // A pending restart is used once: the flag is cleared and the video rewinds to
        // startPosition before resuming.
        if (videoTrimmerByTime.restartPending) {
            videoTrimmerByTime.restartPending = false;
            videoTrimmerByTime.videoView.seekTo(videoTrimmerByTime.startPosition);
        }
        // The progress loop is restarted before start so position updates resume together with
        // playback.
        videoTrimmerByTime.progressHandler.sendEmptyMessage(RenriLinVideoTrimmerByTime.SHOW_PROGRESS);
        videoTrimmerByTime.videoView.start();
        return true;
    }

    public TrimmerTapListener(RenriLinVideoTrimmerByTime videoTrimmerByTime) {
        this.trimmer = videoTrimmerByTime;
    }
}
