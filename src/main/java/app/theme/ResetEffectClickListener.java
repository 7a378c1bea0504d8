/*
 * Resets the text animation on click. It clears the sticker selection and gradient on the shared
 * text fragment and sets that fragment's speed seekbar to a fixed progress. Then, on the UI
 * thread, it tells Unity to apply the default animation for the selected text index and refreshes
 * the list.
 */
package app.theme;

import android.app.Activity;
import android.view.View;

import com.renrilin.RenriLinMyApplication;
import com.unity3d.player.UnityPlayer;

public final class ResetEffectClickListener implements View.OnClickListener {
    public final TextAnimationAdapter owner;

    public ResetEffectClickListener(TextAnimationAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        RenriLinMyApplication.unityTextFragment.selectedStickerIndex = -1;
        RenriLinMyApplication.unityTextFragment.gradientValue = "";
        RenriLinMyApplication.unityTextFragment.binding.sbSpeedText.setProgress(333333);
        ((Activity) owner.context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UnityPlayer.UnitySendMessage("SpawnManager", "defaultTextAnimation", RenriLinMyApplication.selectedTextIndex);
                owner.notifyDataSetChanged();
            }
        });
    }
}
