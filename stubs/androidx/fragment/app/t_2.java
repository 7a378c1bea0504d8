// Stand-in for Mobile Ads' FullScreenContentCallback as R8 placed it (fragment.app.t; ads never fill here): q = dismissed, t = failed to show, v = showed.
package androidx.fragment.app;

public abstract class t_2 {
    public void q() {
    }

    public void t(e7.a_2 error) {
    }

    public void v() {
    }
}
