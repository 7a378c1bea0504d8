/*
 * Pairs the trim activity with a message so that running it shows a short toast; it must run on a
 * thread with a Looper, usually the main thread.
 */
package app.videotrim;

import android.widget.Toast;

import com.renrilin.videotrim.activity.RenriLinVideoTrimActivity;

public final class ToastRunnable implements Runnable {
    public final RenriLinVideoTrimActivity activity;
    public final String message;

    public ToastRunnable(RenriLinVideoTrimActivity renriLinVideoTrimActivity, String str) {
        this.activity = renriLinVideoTrimActivity;
        this.message = str;
    }

    @Override
    public final void run() {
        Toast.makeText(this.activity, this.message, Toast.LENGTH_SHORT).show();
    }
}
