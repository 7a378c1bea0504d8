/*
 * Applies a tapped background color. It records the bound color index on the player activity,
 * sends the color string to the Unity scene, resets the fragment's color seek bar to 0 and redraws
 * the list.
 */
package app.theme;

import android.view.View;

import com.renrilin.RenriLinMyApplication;
import com.unity3d.player.UnityPlayer;

import app.explore.UnityBgFragment;

public final class ColorClickListener implements View.OnClickListener {

    public final HighlightBgAdapter owner;
    public final int colorIndex;
    public final HighlightBgAdapter.HighlightBgViewHolder holder;

    public ColorClickListener(HighlightBgAdapter owner, int colorIndex,
            HighlightBgAdapter.HighlightBgViewHolder holder) {
        this.owner = owner;
        this.colorIndex = colorIndex;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        RenriLinMyApplication.unityPlayerActivity.
                pendingIndex = colorIndex;

        // The color is looked up by the holder's adapter position at click time, not by the index
        // captured when the row was bound.
        String color = owner.colors.get(holder.getAdapterPosition());
        UnityBgFragment selector = RenriLinMyApplication.unityBgFragment;
        UnityPlayer.UnitySendMessage("SpawnManager", "setBgColor", color);
        selector.binding.colorSeekbar.setProgress(0);

        owner.notifyDataSetChanged();
    }
}
