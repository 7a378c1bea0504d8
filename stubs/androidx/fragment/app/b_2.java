// Stand-in for fragment's obfuscated BackStackRecord (fragment.app.b): a real FragmentTransaction of the given manager.
package androidx.fragment.app;

public class b_2 {
    private final FragmentTransaction transaction;

    public b_2(a0_2 manager) {
        this.transaction = manager.a.beginTransaction();
    }

    /** doAddOp(containerViewId, fragment, tag, opcmd): 1 = add, 2 = replace */
    public void j(int containerViewId, Fragment fragment, String tag, int opcmd) {
        if (opcmd == 2) transaction.replace(containerViewId, fragment, tag);
        else transaction.add(containerViewId, fragment, tag);
    }

    /** the original's fixed transaction setup (no animation here) */
    public void e() {
    }

    /** addToBackStack(null) */
    public void c() {
        transaction.addToBackStack(null);
    }

    /** commit */
    public int g() {
        return transaction.commit();
    }
}
