package app.caption.callbacks;

import com.renrilin.RenriLinMyApplication;
import com.google.android.material.tabs.TabLayout;

public final class TabPositionTracker
        implements TabLayout.d_2 {

    @Override
    public final void a() {
    }

    @Override
    public final void c() {
    }

    @Override
    public final void b(TabLayout.g g4) {
        RenriLinMyApplication.sampleSize = g4.d;
    }
}
