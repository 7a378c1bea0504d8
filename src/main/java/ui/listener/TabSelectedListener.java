package ui.listener;

import com.renrilin.RenriLinMyApplication;
import com.google.android.material.tabs.TabLayout;

public final class TabSelectedListener implements TabLayout.d_2{

    @Override
    public final void a() {

    }

    @Override
    public final void b(TabLayout.g tab) {
        RenriLinMyApplication.sampleSize = tab.d;
    }

    @Override
    public final void c() {

    }
}
