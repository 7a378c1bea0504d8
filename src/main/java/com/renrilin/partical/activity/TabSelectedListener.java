/*
 * Records the newly selected tab position in a static field on RenriLinMyApplication and resets
 * the selected theme position to 0, so other code reading these fields starts from the first theme
 * of the chosen category.
 */
package com.renrilin.partical.activity;

import com.renrilin.RenriLinMyApplication;
import com.google.android.material.tabs.TabLayout;

public final class TabSelectedListener
implements TabLayout.OnTabSelectedListener {
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        RenriLinMyApplication.selectedTabPosition = tab.getPosition();
        RenriLinMyApplication.selectedThemePosition = 0;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }
}
