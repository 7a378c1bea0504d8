// Stand-in for fragment's obfuscated FragmentPagerAdapter subclass base (fragment.app.f0): the real FragmentPagerAdapter.
package androidx.fragment.app;

public abstract class f0_2 extends FragmentPagerAdapter {
    public f0_2(FragmentManager manager) {
        super(manager);
    }
}
