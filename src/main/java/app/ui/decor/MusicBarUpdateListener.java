/*
 * Invalidates the bar indicator on every update of the animator it is attached to, so the view is
 * redrawn once per animation frame.
 */
package app.ui.decor;

import android.animation.ValueAnimator;

import com.renrilin.customviews.MusicBarIndicator;

public final class MusicBarUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    public final MusicBarIndicator indicator;

    public MusicBarUpdateListener(MusicBarIndicator indicator)
    {
        this.indicator = indicator;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation)
    {
        indicator.invalidate();
    }
}
