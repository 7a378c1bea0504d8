/*
 * Plays a chained pulse over the first five image views. Each view scales to 1 and back, is then
 * marked selected, and the next view starts from the end callback. index, running and animator are
 * shared between start, the listener and stop. stop halts the chain, resets index and clears
 * selection on every view.
 */
package app.ui.decor;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public final class ImageSelectionAnimator
{
    /**
     * Must be set, with at least five views, before start, because indices 0 to 4 are read.
     */
    public List<ImageView> imageViews;

    public int index = 0;
    public ObjectAnimator animator;
    /**
     * Makes stop run only once until start is called again.
     */
    public boolean stopped = false;
    public boolean running = false;

    public void start()
    {
        stopped = false;
        running = true;
        index = 0;
        animateNext();
    }

    public void animateNext()
    {
        // Checked at every step, so after stop the call made from the end callback does nothing.
        if (!running)
            return;

        if (index < 5)
        {
            running = true;
            PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat(
                    View.SCALE_X,
                    1f);
            PropertyValuesHolder pvhy = PropertyValuesHolder.ofFloat(
                    View.SCALE_Y,
                    1f);

            animator = ObjectAnimator.ofPropertyValuesHolder(imageViews.get(index),
                                                             pvhX,
                                                             pvhy);
            // One repeat in REVERSE mode plays forward and then back, so each view takes about 2 ×
            // 150 = 300 ms before the next one starts.
            animator.setRepeatCount(1);
            animator.setDuration(150);
            animator.setRepeatMode(ValueAnimator.REVERSE);

            animator.addListener(new Animator.AnimatorListener()
            {
                @Override
                public void onAnimationStart(Animator animation)
                {
                }

                @Override
                public void onAnimationEnd(Animator animation)
                {
                    try
                    {
                        // index has not moved yet, so it still names the view that just finished
                        // animating.
                        imageViews.get(index).setSelected(true);
                        index ++;
                        animateNext();
                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation)
                {
                }

                @Override
                public void onAnimationRepeat(Animator animation)
                {

                }
            });
            animator.start();
        }
        else
            running = false;
    }

    public void stop()
    {
        if (stopped || imageViews == null || imageViews.size() <= 0)
            return;

        // Cleared before cancel because cancelling a ValueAnimator also fires onAnimationEnd. That
        // callback selects the current view and bumps index, but then stops at the running check.
        running = false;

        if (animator != null)
            animator.cancel();

        // The reset and deselect run after cancel so they undo what that end callback did.
        index = 0;

        stopped = true;
        for (ImageView imageView : imageViews)
            imageView.setSelected(false);
    }
}
