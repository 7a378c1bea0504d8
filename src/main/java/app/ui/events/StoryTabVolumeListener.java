package app.ui.events;

import com.renrilin.RenriLinMyApplication;
import com.google.android.material.tabs.TabLayout;

import config.AppConfig;

public final class StoryTabVolumeListener implements TabLayout.d_2 {

    @Override // d_2
    public final void b(TabLayout.g gVar) {
        AppConfig.tabIndex = gVar.d;
        if (AppConfig.tabIndex == 0) {
            try {
                RenriLinMyApplication.unityPlayerActivity.setLayoutBias(0.32F);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final void a() {
    }

    @Override
    public final void c() {
    }
}
