/*
 * Plays three roles through two untyped fields whose meaning is set by the constructor used. The
 * no-argument constructor builds a name-to-handler map with a default handler, and resolve
 * dispatches call values through it. With a client and a bundle, then follows up a successful task
 * by sending the bundle. The bind factory instead stores a root layout and its RecyclerView.
 */
package app.binding;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import messaging.MessengerClient;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import com.google.android.gms.internal.measurement.r4_2;
import com.google.android.gms.internal.measurement.zzbl;
import com.intel.inde.mp.domain.Command;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Objects;

public class ExploreBinding implements Continuation, com.intel.inde.mp.domain.q {
    public Object defaultHandler;
    public Object handlers;
    public ExploreBinding() {
        this.handlers = new HashMap();
        this.defaultHandler = new com.google.android.gms.internal.measurement.d0_2();
        // Registration order matters: HashMap put lets a later handler replace an earlier one for
        // any name they share, so the second u_2 and w_2 instances win on any overlap.
        register(new com.google.android.gms.internal.measurement.u_2(0));
        register(new com.google.android.gms.internal.measurement.w_2(0));
        register(new com.google.android.gms.internal.measurement.x());
        register(new com.google.android.gms.internal.measurement.a0_2());
        register(new com.google.android.gms.internal.measurement.c0_2());
        register(new com.google.android.gms.internal.measurement.u_2(1));
        register(new com.google.android.gms.internal.measurement.w_2(1));
    }
    /**
     * Takes handlers from the argument and starts the other field as an empty LinkedList.
     */
    public ExploreBinding(Object handlers) {
        this.defaultHandler = new LinkedList();
        this.handlers = handlers;
    }
    public ExploreBinding(Object handlers, Object defaultHandler) {
        this.handlers = handlers;
        this.defaultHandler = defaultHandler;
    }
    @Override
    public final Object then(Task task) {
        MessengerClient client = (MessengerClient) this.handlers;
        Bundle bundle = (Bundle) this.defaultHandler;
        Objects.requireNonNull(client);
        // A failed task, a null result, or a result without the messenger key is returned
        // unchanged.
        if (task.isSuccessful()) {
            Bundle result = (Bundle) task.getResult();
            // A result that holds a messenger is followed by sending the bundle through the client
            if (result != null && result.containsKey("google.messenger")) {
                // With Runnable::run as the executor, onSuccessTask runs the continuation on the
                // completing thread rather than on a pool.
                task = client.sendRequest(bundle).onSuccessTask(Runnable::run, com.google.android.gms.measurement.internal.v_2.B);
            }
        }
        return task;
    }

    /**
     * Requires only rvExplore. The root is cast to ConstraintLayout, so a root of any other type
     * throws ClassCastException.
     */
    public static ExploreBinding bind(View rootView) {
        int id = R.id.rvExplore;
        RecyclerView rvExplore = (RecyclerView) androidx.core.view.h0_2.r(rootView, R.id.rvExplore);
        if (rvExplore != null) {
            return new ExploreBinding((ConstraintLayout) rootView, rvExplore);
        }

        String res = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(res));
    }
    public final com.google.android.gms.internal.measurement.o_2 resolve(ExecutionScope executionScope, com.google.android.gms.internal.measurement.o_2 value) {
        r4_2.c(executionScope);
        // Only p_2 call values are dispatched. Every other value is returned as is, so resolving a
        // plain value does nothing beyond the r4_2.c call.
        if (value instanceof com.google.android.gms.internal.measurement.p_2) {
            com.google.android.gms.internal.measurement.p_2 call = (com.google.android.gms.internal.measurement.p_2) value;
            ArrayList cont = call.c;
            String name = call.b;
            // Calls the handler registered under the name, or the default one
            return (((Map) this.handlers).containsKey(name) ? 
            (com.google.android.gms.internal.measurement.v_2) ((Map) this.handlers).get(name) : (com.google.android.gms.internal.measurement.d0_2) this.defaultHandler).a(name, executionScope, cont);
        }
        return value;
    }
    public final void register(com.google.android.gms.internal.measurement.v_2 handler) {
        // Indexes the handler under every name in its a list, so one handler can answer several
        // names.
        Iterator it = ((ArrayList<zzbl>) handler.a).iterator();
        while (true) {
            if (!it.hasNext()) {
                return;
            }
            String name = ((zzbl) it.next()).zzb().toString();
            ((Map) this.handlers).put(name, handler);
        }
    }
    /**
     * Reads handlers as an i0_2 and defaultHandler as a u0_2, so it only works on an instance
     * built with those types, not after the no-argument constructor or bind.
     */
    @Override
    public final void b() {
        ((com.intel.inde.mp.domain.i0_2) this.handlers).s().g(Command.HasData, ((com.intel.inde.mp.domain.u0_2) this.defaultHandler).d);
        ((com.intel.inde.mp.domain.u0_2) this.defaultHandler).y0(((com.intel.inde.mp.domain.i0_2) this.handlers).o());
    }
}
