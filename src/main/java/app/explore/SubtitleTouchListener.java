/*
 * Stateless touch listener that lets the edtSub field scroll on its own inside a scrolling parent,
 * by blocking parent interception from the start of a touch until the finger lifts.
 */
package app.explore;

import android.view.MotionEvent;
import android.view.View;

import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

public final class SubtitleTouchListener implements View.OnTouchListener {
    /**
     * One shared instance is enough, since the listener keeps no state.
     */
    public static final SubtitleTouchListener INSTANCE = new SubtitleTouchListener();

    @Override
    public final boolean onTouch(View edtSubTouch, MotionEvent motionEvent) {
        if (edtSubTouch.getId() == R.id.edtSub) {
            // Keep the parent from intercepting the scroll until the finger is lifted
            edtSubTouch.getParent().requestDisallowInterceptTouchEvent(true);
            // ACTION_MASK strips the pointer index bits, so ACTION_UP matches even when those bits
            // are set.
            if ((motionEvent.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                edtSubTouch.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        // Returning false leaves the event unconsumed, so the view still handles it, including the
        // scrolling set up by its movement method.
        return false;
    }
}
