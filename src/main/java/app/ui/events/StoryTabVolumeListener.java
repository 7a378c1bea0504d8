/*
 * Records the selected tab position in AppConfig.orientationMode. Selecting the first tab also
 * moves the Unity player layout bias to 0.32.
 */
package app.ui.events;

import com.renrilin.RenriLinMyApplication;
import com.google.android.material.tabs.TabLayout;

import config.AppConfig;

public final class StoryTabVolumeListener implements TabLayout.OnTabSelectedListener {

    @Override // d_2
    public final void onTabSelected(TabLayout.Tab gVar) {
        AppConfig.orientationMode = gVar.getPosition();
        if (AppConfig.orientationMode == 0) {
            try {
                RenriLinMyApplication.unityPlayerActivity.setLayoutBias(0.32F);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}
