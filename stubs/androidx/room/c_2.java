// Stand-in for room's obfuscated auto-closer runnable holder (room.c): b.a() runs the held action.
package androidx.room;

public class c_2 {
    public final Action b;

    public c_2(Action action) {
        this.b = action;
    }

    public interface Action {
        void a();
    }
}
