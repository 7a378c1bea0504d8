package app.clicks;

import com.renrilin.gallery.RenriLinGalleryMainActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

public final class GalleryTabListener implements TabLayout.d_2 {
    public final RenriLinGalleryMainActivity activity;
    @Override
    public void b(TabLayout.g tab) {
        if (Objects.equals(tab.b, "Video")) {
            this.activity.videoSelected = true;
        } else {
            this.activity.videoSelected = false;
        }
    }

    @Override
    public void a() {

    }

    @Override
    public void c() {

    }

    public GalleryTabListener(RenriLinGalleryMainActivity activity) {
        this.activity = activity;
    }
}
