/*
 * Feeds every touch event to the gesture detector and always returns true, so the view keeps
 * receiving the whole gesture whatever the detector reports.
 */
package trimmer;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class TrimmerTouchListener implements View.OnTouchListener {
    public final GestureDetector detector;

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        this.detector.onTouchEvent(motionEvent);
        return true;
    }

    public TrimmerTouchListener(GestureDetector gestureDetector) {
        this.detector = gestureDetector;
    }
}
