/*
 * Click handler that resets the Unity scene's background. It clears the pending index, refreshes
 * the background fragment's list, asks Unity for the default texture and moves the colour seek bar
 * back to 0.
 */
package app.theme;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renrilin.RenriLinMyApplication;
import com.unity3d.player.UnityPlayer;

import app.explore.UnityBgFragment;

public final class ResetTextureClickListener implements View.OnClickListener {
    public final HighlightBgAdapter adapter;

    public ResetTextureClickListener(HighlightBgAdapter colorAdapter) {
        this.adapter = colorAdapter;
    }

    @Override
    public final void onClick(View view) {
        // The fragment and the Unity activity are read from application-wide statics and must both
        // be set before a click.
        UnityBgFragment fragment = RenriLinMyApplication.unityBgFragment;
        // -1 marks no selection; the list is refreshed afterwards so its rows redraw against the
        // new value.
        RenriLinMyApplication.unityPlayerActivity.pendingIndex = -1;
        RecyclerView.Adapter adapter2 = fragment.adapter;
        if (adapter2 != null) {
            adapter2.notifyDataSetChanged();
        }
        UnityPlayer.UnitySendMessage("SpawnManager", "setDefaultTexture", "");
        fragment.binding.colorSeekbar.setProgress(0);
    }
}
