/*
 * A shared touch listener, used through INSTANCE, that lets the edtSub field keep a drag gesture
 * instead of the parent taking it. Views with any other id are left alone.
 */
package app.ui.events;

import android.view.MotionEvent;
import android.view.View;

import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

public final class EditTextTouchListener implements View.OnTouchListener {
    public static final EditTextTouchListener INSTANCE = new EditTextTouchListener();


    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.edtSub) {
            // Keep the parent from stealing the gesture until the finger is lifted.
            v.getParent().requestDisallowInterceptTouchEvent(true);
            // ACTION_MASK drops the pointer index bits so the check works for any pointer.
            // Returning false below leaves the view's own touch handling in place.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_UP /*1*/:
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
                default:
                    break;
            }
        }
        return false;
    }
}
