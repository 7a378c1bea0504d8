/*
 * Carries a kind code and three untyped objects so that one Runnable class can serve two jobs, and
 * run() casts the objects to match the kind. Kind 0 posts a ThemeTask of kind 0 to the given
 * Handler. Every other kind hands the work off through a TaskRunnable.
 */
package app.highlight.background;

import android.os.Handler;

import java.util.List;
import java.util.Objects;

import app.clicks.TaskRunnable;

public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object handler;
    public final Object data;

    @Override public final void run() {
        switch (kind) {
            case 0:
                HighlightsFragment fragment = (HighlightsFragment) owner;
                Handler handler = (Handler) this.handler;
                List list = (List) data;
                int i = HighlightsFragment.defaultIndex;
                Objects.requireNonNull(fragment);
                // The list is passed on unchanged, and ThemeTask kind 0 then merges it into the
                // fragment on the handler's thread.
                handler.post(new ThemeTask(fragment, list, 0));
                return;
            default:
                com.google.firebase.concurrent.g executorHolder = (com.google.firebase.concurrent.g) owner;
                Runnable runnable = (Runnable) this.handler;
                com.google.firebase.concurrent.h_2.b_2 completion = (com.google.firebase.concurrent.h_2.b_2) data;
                // The runnable and the completion object are wrapped together in one TaskRunnable
                // of kind 3 before it is executed.
                executorHolder.b.execute(new TaskRunnable(runnable, completion, 3));
                return;
        }
    }

    public DispatchTask(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.owner = obj;
        this.handler = obj2;
        this.data = obj3;
    }
}
