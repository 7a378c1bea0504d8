/*
 * Links one API key's client to the manager during sign-in. Method a hands a connection result to
 * a SignInResultRunnable posted on manager.G, and that runnable later reads and sets connected,
 * service and scopes. Method b reports a failure by finding the key's entry in manager.C, passing
 * a message to entry.c.b and then the result to entry.q.
 */
package common.api;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

public final class SignInCoordinator implements c8.b_2.c_2, f0_2 {
    public final d_2 manager;
    public final com.google.android.gms.common.api.a_2.e_2 client;
    public final a_2<?> apiKey;
    public c8.h_2 service;
    public Set<Scope> scopes;
    public boolean connected;

    @Override
    public final void a(final z7.c_2 connectionResult) {
        // The result is posted rather than handled here, so the coordinator's fields are read only
        // when the runnable runs.
        this.manager.G.post(new SignInResultRunnable(this, connectionResult));
    }

    public final void b(final z7.c_2 connectionResult) {
        final u_2 entry = this.manager.C.get(this.apiKey);
        // If no entry is stored for this key, the failure is dropped without any call.
        if(entry != null){
            c8.m_2.c(entry.F.G);
            final String name = entry.c.getClass().getName();
            final String string = String.valueOf(connectionResult);
            // The capacity 25 is the length of "onSignInFailed for " (19) plus " with " (6), so
            // the builder starts just large enough for the whole message.
            entry.c.b(new StringBuilder(25 + name.length() + string.length()).append("onSignInFailed for ").append(name).append(" with ").append(string).toString());
            entry.q(connectionResult, null);
        }
    }


    public SignInCoordinator(d_2 manager, com.google.android.gms.common.api.a_2.e_2 client, a_2 apiKey) {
        this.scopes = null;
        this.connected = false;
        this.manager = manager;
        this.client = client;
        this.apiKey = apiKey;
        this.service = null;
    }
}
