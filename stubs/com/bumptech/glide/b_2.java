// Stand-in for glide's obfuscated entry point (glide.b = Glide): d = getRetriever; b/c = the request manager for a context/activity (one application-wide i_2 over the real Glide, like Glide's own for the application context).
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;

import java.util.Collections;

public final class b_2 {
    private static i_2 shared;
    private final Context context;

    private b_2(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static b_2 d(Context context) {
        return new b_2(context);
    }

    public i_2 b(Context context) {
        synchronized (b_2.class) {
            if (shared == null || shared.appContext != this.context) {
                Lifecycle lifecycle = new Lifecycle() {
                    @Override
                    public void addListener(LifecycleListener listener) {
                        listener.onStart();
                    }

                    @Override
                    public void removeListener(LifecycleListener listener) {
                    }
                };
                shared = new i_2(Glide.get(this.context), lifecycle, Collections::emptySet, this.context);
            }
            return shared;
        }
    }

    public i_2 c(Activity activity) {
        return b(activity);
    }
}
