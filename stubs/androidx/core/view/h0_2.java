// Stand-in for R8-outlined helpers placed in androidx.core.view (view.h0): r = ViewBindings.findChildViewById (the view with the id among the root's descendants, or null); u/l = a process has ended / destroy it.
package androidx.core.view;

import android.view.View;
import android.view.ViewGroup;

public final class h0_2 {
    public static View r(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) return null;
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) return found;
        }
        return null;
    }

    public static boolean u(Process process) {
        try {
            process.exitValue();
            return true;
        } catch (IllegalThreadStateException running) {
            return false;
        }
    }

    public static void l(Process process) {
        if (process != null) process.destroy();
    }
}
