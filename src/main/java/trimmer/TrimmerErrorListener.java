/*
 * Handles media player errors by notifying the trimmer's error callback, when one is set.
 */
package trimmer;

import android.media.MediaPlayer;

import com.renrilin.partical.Trimer.activity.VideoTrimActivityByTime;
import com.renrilin.videotrim.videotrimer.RenriLinVideoTrimmerByTime;

import actions.TrimmerErrorTask;
import callback.TrimmerErrorCallback;

public final class TrimmerErrorListener implements MediaPlayer.OnErrorListener {
    public TrimmerErrorListener(RenriLinVideoTrimmerByTime videoTrimmerByTime) {
        this.trimmer = videoTrimmerByTime;
    }

    public final RenriLinVideoTrimmerByTime trimmer;

    @Override // android.media.MediaPlayer.OnErrorListener
    public final boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        TrimmerErrorCallback trimmerErrorCallback = this.trimmer.errorCallback;
        if (trimmerErrorCallback == null) {
            return false;
        }
        // Only the what code i goes into the message; the extra code i2 is dropped.
        String str = androidx.concurrent.futures.a_2.a("Something went wrong reason : ", i);
        // The callback is cast to VideoTrimActivityByTime; its progress timer is cancelled first,
        // then the message is shown through a task run on the UI thread.
        VideoTrimActivityByTime videoTrimActivityByTime = (VideoTrimActivityByTime) trimmerErrorCallback;
        videoTrimActivityByTime.progressTimer.cancel();
        videoTrimActivityByTime.runOnUiThread(new TrimmerErrorTask(videoTrimActivityByTime, str));
        // Returning false in either case tells MediaPlayer the error was not handled, so it then
        // calls the completion listener.
        return false;
    }
}
