/*
 * Handles a click on a row's remove image. It tells the Unity OverlayVideoLoader object to run
 * RemoveOverlay with an empty argument, then rebinds every row of the adapter.
 */
package app.theme;

import android.view.View;

import com.unity3d.player.UnityPlayer;

public final class OverlayRemoveClickListener implements View.OnClickListener {
    public final ThemeVideoAdapter holder;

    public OverlayRemoveClickListener(ThemeVideoAdapter themeVideoAdapter) {
        this.holder = themeVideoAdapter;
    }

    @Override
    public final void onClick(View view) {
        UnityPlayer.UnitySendMessage("OverlayVideoLoader", "RemoveOverlay", "");
        this.holder.notifyDataSetChanged();
    }
}
