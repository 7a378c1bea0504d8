/*
 * Sets each tab's text by its position, taken from the home activity's title array or the particle
 * activity's category names depending on which screen was passed in; for any other screen the tabs
 * keep no text.
 */
package ui.listener;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.renrilin.mainactivities.RenriLinHomeActivity;
import com.renrilin.partical.activity.MaterialParticleActivity;

/** Titles the tabs of a pager screen: the home screen's story/post tabs, or the particle screen's categories. */
public final class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final Object screen;

    public TabConfigurator(Object screen, int kind) {
        this.screen = screen;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        if (screen instanceof RenriLinHomeActivity) {
            // The position must be inside the title array, or the lookup throws.
            tab.setText(((RenriLinHomeActivity) screen).tabTitles[position]);
        } else if (screen instanceof MaterialParticleActivity) {
            tab.setText(((MaterialParticleActivity) screen).categories.get(position).name);
        }
    }
}
