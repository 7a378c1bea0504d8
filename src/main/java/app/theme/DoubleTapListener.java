/*
 * Handles touches on one theme item: each event first triggers the view's click handling, then
 * goes through the adapter-wide gesture detector, and only after that is the detector's double-tap
 * target replaced with a ThemeGestureListener for this holder and theme.
 */
package app.theme;

import android.view.MotionEvent;
import android.view.View;

import com.renrilin.model.RenriLinThemesInfoDataBean;

public final class DoubleTapListener implements View.OnTouchListener {

    public final ThemeAdapter2 owner;
    public final ThemeAdapter2.ThemeViewHolder callback;
    public final RenriLinThemesInfoDataBean theme;

    public DoubleTapListener(ThemeAdapter2 owner, ThemeAdapter2.ThemeViewHolder callback, RenriLinThemesInfoDataBean theme) {
        this.owner = owner;
        this.callback = callback;
        this.theme = theme;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ThemeAdapter2 owner = this.owner;
        ThemeAdapter2.ThemeViewHolder callback = this.callback;
        RenriLinThemesInfoDataBean theme = this.theme;
        view.performClick();
         owner.gestureDetector.onTouchEvent(motionEvent);
        // This is set after the event has been handled, so a double tap recognised on this event
        // goes to the listener left by an earlier touch.
        owner.gestureDetector.setOnDoubleTapListener(new ThemeGestureListener(callback, theme));
        return true;
    }
}
