package com.renrilin.partical.activity;

import com.renrilin.RenriLinMyApplication;
import com.google.android.material.tabs.TabLayout;

public final class TabSelectedListener
implements TabLayout.d_2 {
    @Override
    public void a() {
    }

    @Override
    public void b(TabLayout.g tab) {
        RenriLinMyApplication.sampleSize = tab.d;
        RenriLinMyApplication.gridColumnCount = 0;
    }

    @Override
    public void c() {
    }
}
