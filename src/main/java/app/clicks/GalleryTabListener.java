/*
 * Tab listener that sets the gallery activity's isVideoMode from the selected tab's text;
 * reselection and unselection leave the mode unchanged.
 */
package app.clicks;

import com.renrilin.gallery.RenriLinGalleryMainActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

public final class GalleryTabListener implements TabLayout.OnTabSelectedListener {
    public final RenriLinGalleryMainActivity activity;
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The match is exact and case-sensitive, so any other text, including null, switches video
        // mode off.
        if (Objects.equals(tab.getText(), "Video")) {
            this.activity.isVideoMode = true;
        } else {
            this.activity.isVideoMode = false;
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    public GalleryTabListener(RenriLinGalleryMainActivity activity) {
        this.activity = activity;
    }
}
