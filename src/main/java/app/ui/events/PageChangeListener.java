/*
 * A page change callback whose three methods are all empty, so registering it has no effect on
 * paging.
 */
package app.ui.events;

import androidx.viewpager2.widget.ViewPager2;

public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageSelected(int i) {
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
    }
}
