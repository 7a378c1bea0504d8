/*
 * Switches to the custom shadow color editor. defaultColorD becomes -1 so no swatch stays
 * highlighted after the rebind, and the edit activity opens its TEXT_SHADOW_COLOR fragment.
 */
package app.solvarex.ui;

import android.view.View;

import com.renrilin.RenriLinMyApplication;
import com.renrilin.solvarex.activity.RenriLinSolvaRexEditActivity;
import com.renrilin.solvarex.model.SolvaRexEditOption;

import listeners.CaptionStyleSelectListener;

public final class ColorPickerClickListener implements View.OnClickListener {
    public final ColorAdapter adapter;

    public ColorPickerClickListener(ColorAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View it) {
        RenriLinMyApplication.solvaRexEditActivity.defaultColorD = -1;
        CaptionStyleSelectListener host = adapter.host;
        SolvaRexEditOption option = SolvaRexEditOption.TEXT_SHADOW_COLOR;
        ((RenriLinSolvaRexEditActivity) host).openEditFragment(option);
        adapter.notifyDataSetChanged();
    }
}
