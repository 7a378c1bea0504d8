// Stand-in for fragment's older obfuscated DialogFragment (b.m.a.c): the real one; l = show(manager, tag).
package b.m.a;

import androidx.fragment.app.DialogFragment;

public class c_2 extends DialogFragment {
    public void l(i_2 manager, String tag) {
        show(manager.a, tag);
    }
}
