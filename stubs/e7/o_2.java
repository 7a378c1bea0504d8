// Stand-in for Google Mobile Ads' obfuscated VideoController (e7.o; ads never fill here): a = the lock, b = the SDK's video controller (none here), a(callbacks) = setVideoLifecycleCallbacks, b(controller) = set it.
package e7;

public class o_2 {
    public final Object a = new Object();
    public Object b;
    private a_2 callbacks;

    public void a(a_2 videoLifecycleCallbacks) {
        synchronized (a) {
            callbacks = videoLifecycleCallbacks;
        }
    }

    public void b(Object videoController) {
        synchronized (a) {
            b = videoController;
        }
    }

    /** VideoLifecycleCallbacks */
    public abstract static class a_2 {
    }
}
