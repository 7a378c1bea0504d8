/*
 * Records the position of each newly selected tab in an app-wide field. Reselect and unselect are
 * ignored, so this listener changes the value only on a real selection.
 */
package app.caption.callbacks;

import com.renrilin.RenriLinMyApplication;
import com.google.android.material.tabs.TabLayout;

public final class TabPositionTracker
        implements TabLayout.OnTabSelectedListener {

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab g4) {
        RenriLinMyApplication.selectedTabPosition = g4.getPosition();
    }
}
