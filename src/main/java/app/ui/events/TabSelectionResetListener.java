package app.ui.events;

import com.renrilin.RenriLinMyApplication;
import com.google.android.material.tabs.TabLayout;

public final class TabSelectionResetListener implements TabLayout.d_2 {
    @Override // d_2
    public final void b(TabLayout.g gVar) {
        RenriLinMyApplication.sampleSize = gVar.d;
        RenriLinMyApplication.gridColumnCount = 0;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void c() {
    }
}
