/*
 * Records the position of each newly selected tab in a static field on the application object,
 * where other code can read the current tab. Reselecting and unselecting a tab do nothing.
 */
package ui.listener;

import com.renrilin.RenriLinMyApplication;
import com.google.android.material.tabs.TabLayout;

public final class TabSelectedListener implements TabLayout.OnTabSelectedListener{

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        RenriLinMyApplication.selectedTabPosition = tab.getPosition();
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {

    }
}
