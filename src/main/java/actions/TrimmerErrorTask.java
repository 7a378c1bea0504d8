package actions;

import android.app.Activity;
import android.widget.Toast;

/** Shows the trimmer's error on the trimming screen; run on the UI thread. */
public final class TrimmerErrorTask implements Runnable {
    public final Activity activity;
    public final String message;

    public TrimmerErrorTask(Activity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }
}
