package app.ui.events;

import androidx.viewpager2.widget.ViewPager2;

public final class PageChangeListener extends ViewPager2.e_2 {
    @Override
    public final void a(int i) {
    }

    @Override
    public final void c(int i) {
    }

    @Override
    public final void b(int i, float f, int i2) {
    }
}
