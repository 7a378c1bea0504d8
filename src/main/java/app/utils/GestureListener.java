package app.utils;

import android.view.GestureDetector;
import android.view.MotionEvent;

/** Base gesture listener of the theme cards: takes every touch so the detector can see taps and double taps. */
public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }
}
