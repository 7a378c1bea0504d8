/*
 * Handles a tap on a swatch in ColorAdapter by writing the chosen colour into the shared text
 * fragment and passing it to the adapter's listener as a shadow colour. It then redraws this list
 * and the fragment's other adapters.
 */
package app.theme;

import android.view.View;

import com.renrilin.RenriLinMyApplication;
import com.renrilin.mainactivities.RenriLinUnityPlayerActivity;

public final class ColorItemClickListener implements View.OnClickListener {
    public final ColorAdapter adapter;
    public final int position;
    public final ColorAdapter.ColorViewHolder holder;

    public ColorItemClickListener(ColorAdapter adapter, int position, ColorAdapter.ColorViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        RenriLinMyApplication.unityTextFragment.currentTab = "horizontal";
        RenriLinMyApplication.unityTextFragment.selectedAnimIndex = position;
        // The colour is read at the holder's current adapter position, while selectedAnimIndex
        // keeps the position captured at bind time; the two differ if rows have shifted since
        // binding.
        RenriLinMyApplication.unityTextFragment.colorHex = adapter.colors.get(holder.getAdapterPosition());

        adapter.listener.sendShadowColor(adapter.colors.get(holder.getAdapterPosition()));
        ((RenriLinUnityPlayerActivity) adapter.context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
        RenriLinMyApplication.unityTextFragment.refreshAdapters();
    }
}
