package app.ui.events;

import com.renrilin.RenriLinMyApplication;
import com.google.android.material.tabs.TabLayout;

public final class StoryTypeTabListener implements TabLayout.d_2 {

    @Override // d_2
    public final void b(TabLayout.g gVar) {
        RenriLinMyApplication.pendingTemplatePath = gVar.d == 0 ? "StoryPost" : gVar.d == 1 ? "Highlight" : "";
    }

    @Override
    public final void a() {
    }

    @Override
    public final void c() {
    }
}
