package shared.story.core.facebook;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** The facebook help pager's page animation; FLOW turns each page about its upright axis as it slides. */
public class PageTransformer implements ViewPager.PageTransformer {

    public enum Type { FLOW }

    public final Type type;

    public PageTransformer(Type type) {
        this.type = type;
    }

    @Override
    public void transformPage(View page, float position) {
        page.setRotationY(position * -30f);
    }
}
