/*
 * Lets the edtSub field keep its touch stream. While a finger is down on it, the parent is asked
 * not to intercept, so the parent does not take the gesture. The request is released on ACTION_UP.
 */
package app.explore;

import android.view.MotionEvent;
import android.view.View;

import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

public final class EditTextTouchListener implements View.OnTouchListener {
    /**
     * Stateless, so one shared instance serves every view.
     */
    public static final EditTextTouchListener INSTANCE = new EditTextTouchListener();

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int noIndex = PostHomeFragment.NO_INDEX;
        if (v.getId() == R.id.edtSub) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            // ACTION_MASK strips the pointer-index bits, so multi-touch events still compare as
            // plain actions.
            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        // Returning false leaves the event to the view's own handling.
        return false;
    }
}
