/*
 * Clears the text style selection held by the shared unityTextFragment, reports it to the
 * adapter's listener through onCleared, and redraws every row.
 */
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
        // -1 is never a valid adapter position. The static isVideoExportRunning flag and
        // toggleColorPanel(true) are both applied before the listener hears onCleared.
        RenriLinMyApplication.unityTextFragment.selectedStyleIndex = -1;
        RenriLinMyApplication.unityTextFragment.textureName = "";
        RenriLinMyApplication.isVideoExportRunning = true;
        RenriLinMyApplication.unityTextFragment.toggleColorPanel(true);
        this.holder.listener.onCleared();
        this.holder.notifyDataSetChanged();
    }
}
