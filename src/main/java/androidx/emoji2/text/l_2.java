// Stand-in for an R8 lambda group R8 placed in androidx.emoji2.text (text.l): 2 = the ready-to-share player's progress tick (seek bar to the played seconds, again in 750 ms while the screen lives).
package androidx.emoji2.text;

import android.media.MediaPlayer;

import com.renrilin.mainactivities.RenriLinReadyToShareActivity;

import java.util.concurrent.TimeUnit;

public final class l_2 implements Runnable {
    private final Object target;
    private final int kind;

    public l_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 2) return;
        RenriLinReadyToShareActivity activity = (RenriLinReadyToShareActivity) target;
        if (activity.isFinishing()) return;
        MediaPlayer player = activity.mediaPlayer;
        try {
            if (player != null && player.isPlaying()) {
                activity.binding.sbProgress.setProgress((int) TimeUnit.MILLISECONDS.toSeconds(player.getCurrentPosition()));
            }
        } catch (IllegalStateException ignored) {
            // The player was released.
        }
        activity.mainHandler.postDelayed(this, 750L);
    }
}
