// Stand-in for Play services' obfuscated client entry of GoogleApiManager (api.internal.u, not served here): its manager (F), client (c) and failure report q.
package common.api;

public final class u_2 {
    public final d_2 F;
    public final com.google.android.gms.common.api.a_2.e_2 c;
    public z7.c_2 lastFailure;

    public u_2(d_2 manager, com.google.android.gms.common.api.a_2.e_2 client) {
        this.F = manager;
        this.c = client;
    }

    /** Connection failed: remembers the result (the client stays disconnected). */
    public void q(z7.c_2 result, Exception exception) {
        this.lastFailure = result;
    }
}
