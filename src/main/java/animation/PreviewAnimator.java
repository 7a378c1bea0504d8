package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.widget.ImageView;

import java.util.List;

/**
 * Lights the rating stars one after another, then clears them and starts over, for as long as
 * {@link #isRunning} stays true. The screen stops it by clearing isRunning and cancelling {@link #animator}.
 */
public final class PreviewAnimator {
    private static final long STEP_MS = 350L;

    public List<ImageView> dotViews;
    public ValueAnimator animator;
    public int currentIndex;
    public boolean isRunning;
    public boolean isStopped;
    public Object requestManagerNode;

    /** Starts (or restarts) the cycle at {@link #currentIndex}. */
    public void start() {
        if (dotViews == null || dotViews.isEmpty()) {
            return;
        }
        if (animator != null) {
            animator.cancel();
        }
        final ValueAnimator step = ValueAnimator.ofFloat(0f, 1f);
        step.setDuration(STEP_MS);
        step.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled || !isRunning || isStopped || animator != step) {
                    return;
                }
                advance();
                start();
            }
        });
        animator = step;
        step.start();
    }

    private void advance() {
        if (currentIndex < dotViews.size()) {
            dotViews.get(currentIndex).setSelected(true);
            currentIndex++;
        } else {
            for (ImageView star : dotViews) {
                star.setSelected(false);
            }
            currentIndex = 0;
        }
    }
}
