// Stand-in for fragment's older obfuscated FragmentPagerAdapter (b.m.a.m): the real one; d = getCount, f = getPageTitle, t = getItem.
package b.m.a;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

public abstract class m extends FragmentPagerAdapter {
    public m(i_2 manager) {
        super(manager.a);
    }

    public abstract int d();

    public CharSequence f(int position) {
        return null;
    }

    public abstract Fragment t(int position);

    @Override
    public int getCount() {
        return d();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return f(position);
    }

    @Override
    public Fragment getItem(int position) {
        return t(position);
    }
}
