package app.clicks;

import androidx.viewpager2.widget.ViewPager2;

import com.renrilin.gallery.RenriLinGalleryMainActivity;

public final class GalleryPageListener extends ViewPager2.e_2 {
    public final RenriLinGalleryMainActivity activity;

    @Override
    public void b(int position, float positionOffset, int positionOffsetPixels) {
    }


    @Override
    public void c(int position) {
        this.activity.refreshSelectionStates();
    }

    @Override
    public void a(int state) {
    }

    public GalleryPageListener(RenriLinGalleryMainActivity activity) {
        this.activity = activity;
    }
}
