package app.theme;

import android.view.View;

import app.explore.UnityTextFragment;
import app.model.ColorEvent;
import com.renrilin.RenriLinMyApplication;

public final class GradientSelectListener implements View.OnClickListener {

    public final GradientPickerAdapter adapter;

    public final int index;

    public final ColorEvent gradientItem;

    @Override
    public final void onClick(View view) {
        UnityTextFragment textFragment = RenriLinMyApplication.networkClient;
        textFragment.currentTab = "gradient";
        textFragment.selectedColorIndex = this.index;
        textFragment.textureName = adapter.gradients.get(this.index).path + '?' + adapter.gradients.get(this.index).suffix;

        adapter.listener.onGradientSelected(this.gradientItem);
        adapter.notifyDataSetChanged();
        RenriLinMyApplication.networkClient.refreshAdapters();
    }

    public GradientSelectListener(GradientPickerAdapter adapter, int index, ColorEvent colorEvent) {
        this.adapter = adapter;
        this.index = index;
        this.gradientItem = colorEvent;
    }
}
