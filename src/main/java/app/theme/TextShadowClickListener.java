/*
 * When its button is tapped, switches the shadow-colour panel from the preset list to the custom
 * picker. It clears the stored preset index first, then refreshes the listener and the adapter.
 */
package app.theme;

import android.view.View;

import app.explore.UnityTextFragment;

import com.renrilin.RenriLinMyApplication;
import com.renrilin.model.UnityTextEditOption;

public final class TextShadowClickListener implements View.OnClickListener {
    public final ColorAdapter adapter;

    public TextShadowClickListener(ColorAdapter adapterVar) {
        this.adapter = adapterVar;
    }

    @Override
    public void onClick(View view) {
        // -1 matches no row position, so no preset index remains stored after the refresh below.
        RenriLinMyApplication.unityTextFragment.selectedAnimIndex = -1;
        RenriLinMyApplication.isSplashShown = true;
        UnityTextFragment fragment = RenriLinMyApplication.unityTextFragment;
        fragment.binding.llShadowColorPicker.setVisibility(View.VISIBLE);
        fragment.binding.rvShadowColor.setVisibility(View.GONE);
        UnityTextEditOption option = UnityTextEditOption.TEXT_SHADOW_COLOR;
        adapter.listener.onRefresh();
        adapter.notifyDataSetChanged();
    }
}
