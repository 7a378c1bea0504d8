// Stand-in for the R8 lambda group R8 placed in androidx.emoji2.text (text.k): one Runnable class for several app lambdas, chosen by the number: 2 = show the loaded rewarded ad, 4 = keep the music selection looping while it plays, 5 = move the main screen's bottom view for a Unity ratio.
package androidx.emoji2.text;

import android.app.Dialog;
import android.media.MediaPlayer;

import com.adsdk.CallbackAdapter;
import com.adsdk.RewardedAdManager;
import com.evvario.bridge.AndroidPluginClass;

import app.music2.MusicMainFragment;

public final class k_2 implements Runnable {
    private final Object target;
    private final int kind;

    public k_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                RewardedAdManager manager = (RewardedAdManager) target;
                Dialog loading = manager.getLoadingDialog();
                if (loading != null && loading.isShowing()) loading.dismiss();
                if (manager.getInterstitialAd() != null) {
                    manager.getInterstitialAd().d(manager.getMActivity(), new CallbackAdapter(manager));
                }
                break;
            }
            case 4: {
                MusicMainFragment fragment = (MusicMainFragment) target;
                try {
                    while (fragment.isPlaying()) {
                        MediaPlayer player = fragment.playerHelper.mediaPlayer;
                        if (fragment.displayedTime > 0 && player.getCurrentPosition() >= fragment.displayedTime) {
                            player.seekTo((int) MusicMainFragment.currentPosition);
                        }
                        Thread.sleep(100);
                    }
                } catch (Exception ignored) {
                    // The player was stopped or released: the loop ends.
                }
                break;
            }
            case 5:
                AndroidPluginClass.updateBottomViewNow((String) target);
                break;
            default:
                break;
        }
    }
}
