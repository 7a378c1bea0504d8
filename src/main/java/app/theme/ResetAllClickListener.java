package app.theme;

import android.view.View;

import com.renrilin.RenriLinMyApplication;

public final class ResetAllClickListener implements View.OnClickListener {
    public final UnityColorAdapter holder;

    public ResetAllClickListener(UnityColorAdapter unityColorAdapter) {
        this.holder = unityColorAdapter;
    }

    @Override
    public final void onClick(View view) {
        RenriLinMyApplication.networkClient.selectedStyleIndex = -1;
        RenriLinMyApplication.networkClient.textureName = "";
        RenriLinMyApplication.isVideoExportRunning = true;
        RenriLinMyApplication.networkClient.toggleColorPanel(true);
        this.holder.listener.onCleared();
        this.holder.notifyDataSetChanged();
    }
}
