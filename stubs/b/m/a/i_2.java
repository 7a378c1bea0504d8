// Stand-in for fragment's older obfuscated FragmentManager (b.m.a.i): a handle on the real one; d = findFragmentByTag.
package b.m.a;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class i_2 {
    public final FragmentManager a;

    public i_2(FragmentManager manager) {
        this.a = manager;
    }

    public Fragment d(String tag) {
        return a.findFragmentByTag(tag);
    }
}
