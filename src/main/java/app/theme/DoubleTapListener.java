package app.theme;

import android.view.MotionEvent;
import android.view.View;

import com.renrilin.model.RenriLinThemesInfoDataBean;

public final class DoubleTapListener implements View.OnTouchListener {

    public final GestureHost owner;
    public final GestureHost.GestureCallback callback;
    public final RenriLinThemesInfoDataBean theme;

    public DoubleTapListener(GestureHost owner, GestureHost.GestureCallback callback, RenriLinThemesInfoDataBean theme) {
        this.owner = owner;
        this.callback = callback;
        this.theme = theme;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        GestureHost owner = this.owner;
        GestureHost.GestureCallback callback = this.callback;
        RenriLinThemesInfoDataBean theme = this.theme;
        view.performClick();
         owner.gestureDetector.onTouchEvent(motionEvent);
        owner.gestureDetector.setOnDoubleTapListener(new ThemeGestureListener(callback, theme));
        return true;
    }
}
