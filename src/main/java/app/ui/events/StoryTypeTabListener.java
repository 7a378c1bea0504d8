/*
 * Sets the shared templateKind from the selected tab. Position 0 gives "StoryPost", position 1
 * gives "Highlight", and any other position gives an empty string.
 */
package app.ui.events;

import com.renrilin.RenriLinMyApplication;
import com.google.android.material.tabs.TabLayout;

public final class StoryTypeTabListener implements TabLayout.OnTabSelectedListener {

    @Override // d_2
    public final void onTabSelected(TabLayout.Tab gVar) {
        RenriLinMyApplication.templateKind = gVar.getPosition() == 0 ? "StoryPost" : gVar.getPosition() == 1 ? "Highlight" : "";
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}
