// Stand-in for Play services' obfuscated Api (a_2, not served here): holds the Api.Client interface (e_2) that sign-in code drives.
package com.google.android.gms.common.api;

import java.util.Set;

public final class a_2 {
    private a_2() {
    }

    /** Api.Client. */
    public interface e_2 {
        /** The scopes asked for when no sign-in is needed. */
        Set<Scope> a();

        /** Disconnects, giving the reason. */
        void b(String reason);

        /** Fetches the remote service with the account accessor (c8.h_2 in the callers) and scopes. */
        void g(Object accountAccessor, Set<Scope> scopes);

        /** Whether the client requires sign-in. */
        boolean m();
    }
}
