package app.animation;

import android.animation.ValueAnimator;
import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

/** Mirrors an int progress animation on a progress bar and shows its percentage in a text view. */
public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Context context;
    public final ProgressBar progressBar;
    public final TextView progressText;

    public ProgressUpdateListener(Context context, ProgressBar progressBar, TextView progressText) {
        this.context = context;
        this.progressBar = progressBar;
        this.progressText = progressText;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int value = (Integer) animation.getAnimatedValue();
        progressBar.setProgress(value);
        progressText.setText(value + "%");
    }
}
