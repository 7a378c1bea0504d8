/*
 * Clears the shared unityTextFragment's selected style index and texture name, calls the adapter
 * listener's onRefresh and redraws every row. Unlike ResetAllClickListener, it does not touch the
 * color panel or the export flag.
 */
package app.theme;

import android.view.View;

import com.renrilin.RenriLinMyApplication;

public final class ResetClickListener implements View.OnClickListener {
    public final UnityColorAdapter holder;

    public ResetClickListener(UnityColorAdapter unityColorAdapter) {
        this.holder = unityColorAdapter;
    }

    @Override
    public final void onClick(View view) {
        RenriLinMyApplication.unityTextFragment.selectedStyleIndex = -1;
        RenriLinMyApplication.unityTextFragment.textureName = "";
        this.holder.listener.onRefresh();
        this.holder.notifyDataSetChanged();
    }
}
