/*
 * Runs one of four jobs on a target of the matching class, chosen by type. Type 0 closes a photo
 * effect screen, type 1 shows a music fragment's play time, and type 2 saves a string list. Any
 * other value shows an image loading dialog.
 */
package app.ui.events;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.renrilin.mainactivities.RenriLinPhotoEffectActivity;
import com.evvario.bridge.AndroidPluginClass;
import app.ui.decor.ProgressDialogHelper;
import app.music2.MusicMainFragment;

public final class TaskRunnable implements Runnable {
    public final int type;
    public final Object target;

    public TaskRunnable(Object target, int i) {
        this.type = i;
        this.target = target;
    }

    @Override
    public final void run() {
        Object obj = target;
        switch (this.type) {
            case 0:
                ProgressDialogHelper progressDialogHelper = ((RenriLinPhotoEffectActivity) obj).progressDialogHelper;
                if (progressDialogHelper != null) {
                    progressDialogHelper.dismissProgress();
                }
                // After the dialog is dismissed, the 400 ms delay runs PhotoEffectFinishRunnable
                // on the main thread.
                new Handler(Looper.getMainLooper()).postDelayed(new PhotoEffectFinishRunnable((RenriLinPhotoEffectActivity) this.target), 400L);
                return;
            case 1:
                MusicMainFragment musicMainFragment = (MusicMainFragment) obj;
                musicMainFragment.binding.txtPlayTime.setText(musicMainFragment.timeFormat.format(Integer.valueOf(musicMainFragment.playerHelper.getCurrentPosition())) + " - ");
                return;
            case 2:
                xb.z queue = (xb.z) obj;
                // Locking queue.d keeps the list stable while it is joined. Each element is
                // followed by queue.c, so "x" and "y" with ";" are stored as "x;y;" under key
                // queue.b.
                synchronized (queue.d) {
                    String str = queue.c;
                    StringBuilder builder = new StringBuilder();

                    for(String elem : queue.d) {
                        builder.append(elem);
                        builder.append(str);
                    }

                    queue.a.edit().putString(queue.b, builder.toString()).commit();
                }
                return;
            default:
                AndroidPluginClass.showImageLoadingDialogNow((Context) obj);
                return;
        }
    }
}
