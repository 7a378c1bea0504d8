package app.theme;

import android.view.View;

import com.renrilin.RenriLinMyApplication;

import app.explore.ThemeSelectorAdapter;

public final class AdUnlockClickListener implements View.OnClickListener {

    public final HighlightBgAdapter owner;

    public AdUnlockClickListener(HighlightBgAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        RenriLinMyApplication.isCropping = true;
        ((ThemeSelectorAdapter.Holder) owner.colorListener)
                .adapter.setLoading(true);
    }
}
