/*
 * Page callback for the gallery pager that reacts only to page selection, by asking the activity
 * to refresh its selection states; scroll and scroll-state events are ignored.
 */
package app.clicks;

import androidx.viewpager2.widget.ViewPager2;

import com.renrilin.gallery.RenriLinGalleryMainActivity;

public final class GalleryPageListener extends ViewPager2.OnPageChangeCallback {
    public final RenriLinGalleryMainActivity activity;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }


    @Override
    public void onPageSelected(int position) {
        this.activity.refreshSelectionStates();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public GalleryPageListener(RenriLinGalleryMainActivity activity) {
        this.activity = activity;
    }
}
