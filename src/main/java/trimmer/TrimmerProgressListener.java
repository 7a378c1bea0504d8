/*
 * Forwards range position changes to the trimmer's static handleRangeChange, passing only the
 * integer position; the float value reported with each change is not passed on.
 */
package trimmer;

import com.renrilin.videotrim.videotrimer.RenriLinVideoTrimmerByTime;

import callback.TrimmerProgressCallback;

public final class TrimmerProgressListener implements TrimmerProgressCallback {
    public final RenriLinVideoTrimmerByTime trimmer;

    @Override // callback.TrimmerProgressCallback
    public final void onPositionChanged(int i, float f) {
        RenriLinVideoTrimmerByTime.handleRangeChange(this.trimmer, i);
    }

    public TrimmerProgressListener(RenriLinVideoTrimmerByTime videoTrimmerByTime) {
        this.trimmer = videoTrimmerByTime;
    }
}
