// Stand-in for fragment's obfuscated FragmentManager (fragment.app.a0): a handle on the real FragmentManager under the obfuscated names the app calls (get one from r_2.O()).
package androidx.fragment.app;

public class a0_2 {
    public final FragmentManager a;

    public a0_2(FragmentManager manager) {
        this.a = manager;
    }

    /** getBackStackEntryCount */
    public int G() {
        return a.getBackStackEntryCount();
    }

    /** popBackStack */
    public void U() {
        a.popBackStack();
    }
}
