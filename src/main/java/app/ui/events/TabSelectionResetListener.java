/*
 * On each tab selection it copies the tab's position into selectedTabPosition and sets
 * selectedThemePosition back to 0. Reselect and unselect events change nothing.
 */
package app.ui.events;

import com.renrilin.RenriLinMyApplication;
import com.google.android.material.tabs.TabLayout;

public final class TabSelectionResetListener implements TabLayout.OnTabSelectedListener {
    @Override // d_2
    public final void onTabSelected(TabLayout.Tab gVar) {
        RenriLinMyApplication.selectedTabPosition = gVar.getPosition();
        RenriLinMyApplication.selectedThemePosition = 0;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}
