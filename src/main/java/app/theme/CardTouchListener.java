/*
 * Touch handler for one theme card: it forwards every event to the adapter's shared gesture
 * detector and reports the touch as consumed.
 */
package app.theme;

import android.view.MotionEvent;
import android.view.View;

import com.renrilin.model.RenriLinThemesInfoDataBean;

public final class CardTouchListener implements View.OnTouchListener {
    public final ThemeListAdapter adapter;
    public final ThemeListAdapter.ThemeViewHolder holder;
    public final RenriLinThemesInfoDataBean theme;

    public CardTouchListener(ThemeListAdapter themeListAdapter, ThemeListAdapter.ThemeViewHolder themeViewHolder, RenriLinThemesInfoDataBean themeBean) {
        this.adapter = themeListAdapter;
        this.holder = themeViewHolder;
        this.theme = themeBean;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        view.performClick();
        this.adapter.gestureDetector.onTouchEvent(motionEvent);
        // The double-tap listener is replaced after the event is fed, so the shared detector
        // reports later confirmed taps to whichever card last received a touch.
        this.adapter.gestureDetector.setOnDoubleTapListener(new ThemeGestureListener2(this.holder, this.theme));
        // Returning true keeps the following MOVE and UP events coming here, which the detector
        // needs in order to recognise taps.
        return true;
    }
}
