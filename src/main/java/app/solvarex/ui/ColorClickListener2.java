/*
 * Applies a tapped swatch as the caption text shadow. It stores the bind-time row in defaultColorD
 * and the marker "horizontal" in selectedFontPath, then parses the color at the holder's current
 * position. The color goes to the activity through shadowColor and updateShadow(true), and then
 * this adapter and the fragment's adapters are rebound so the highlight moves.
 */
package app.solvarex.ui;

import android.graphics.Color;
import android.view.View;

import com.renrilin.RenriLinMyApplication;
import com.renrilin.solvarex.activity.RenriLinSolvaRexEditActivity;

import listeners.CaptionStyleSelectListener;

public final class ColorClickListener2 implements View.OnClickListener {
    public final ColorAdapter adapter;
    public final int position;
    public final ColorAdapter.ColorViewHolder holder;

    public ColorClickListener2(ColorAdapter adapter, int position, ColorAdapter.ColorViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        RenriLinSolvaRexEditActivity editActivity = RenriLinMyApplication.solvaRexEditActivity;
        editActivity.selectedFontPath = "horizontal";
        editActivity.defaultColorD = position;
        CaptionStyleSelectListener host = adapter.host;
        int color = Color.parseColor(adapter.colors.get(holder.getAdapterPosition()));
        RenriLinSolvaRexEditActivity activity = (RenriLinSolvaRexEditActivity) host;
        activity.shadowColor = color;
        activity.updateShadow(true);
        adapter.notifyDataSetChanged();
        RenriLinMyApplication.captionTextEditFragment.refreshAdapters();
    }
}
