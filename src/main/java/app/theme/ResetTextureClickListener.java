package app.theme;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renrilin.RenriLinMyApplication;
import com.unity3d.player.UnityPlayer;

import app.explore.TextureFragment;

public final class ResetTextureClickListener implements View.OnClickListener {
    public final ColorAdapter adapter;

    public ResetTextureClickListener(ColorAdapter colorAdapter) {
        this.adapter = colorAdapter;
    }

    @Override
    public final void onClick(View view) {
        TextureFragment.ColorListener colorListener = (TextureFragment.ColorListener) this.adapter.colorListener;
        TextureFragment fragment = colorListener.controller;
        RenriLinMyApplication.unityPlayerActivity.textureIndex = -1;
        RecyclerView.Adapter adapter2 = fragment.adapter;
        if (adapter2 != null) {
            adapter2.notifyDataSetChanged();
        }
        UnityPlayer.UnitySendMessage("SpawnManager", "setDefaultTexture", "");
        fragment.binding.seekBar.setProgress(0);
    }
}
