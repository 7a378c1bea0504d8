/*
 * Handles a connection result for one coordinator once it is posted. If the key has no entry in
 * manager.C, nothing happens. If result.Q() is false, the result goes straight to entry.q.
 * Otherwise the coordinator is marked connected, and then either client.g receives the stored
 * service and scopes, or, when client.m() is false, a null service and client.a(). A
 * SecurityException from that second call is turned into a failure result.
 */
package common.api;

import android.util.Log;

public final class SignInResultRunnable implements Runnable {
    public final z7.c_2 result;
    public final SignInCoordinator coordinator;

    @Override
    public final void run() {
        final u_2 entry = this.coordinator.manager.C.get(this.coordinator.apiKey);
        if(entry == null) {
        } else if(!this.result.Q()) {
            entry.q(this.result, null);
        } else {
            // This is set before the branch, so the connected check below is always true on this
            // path.
            this.coordinator.connected = true;
            SignInCoordinator coordinator;
            if(this.coordinator.client.m()) {
                coordinator = this.coordinator;
                if(coordinator.connected) {
                    coordinator = this.coordinator;
                    // When no service has been stored, nothing is sent and the coordinator simply
                    // stays marked connected.
                    if(coordinator.service != null) {
                        coordinator.client.g(coordinator.service, this.coordinator.scopes);
                    }
                }
            } else {
                try {
                    coordinator = this.coordinator;
                    // Without m(), the stored scopes are not used; the client's own a() supplies
                    // them.
                    coordinator.client.g(null, coordinator.client.a());
                    return;
                } catch(final SecurityException ex) {
                    Log.e("GoogleApiManager", "Failed to get service from broker. ", ex);
                    this.coordinator.client.b("Failed to get service from broker.");
                    // The exception is reported through the same entry.q path as a failed result,
                    // as a new result with code 10.
                    entry.q(new z7.c_2(10, null, null), null);
                    return;
                }
            }
        }
    }

    public SignInResultRunnable(SignInCoordinator coordinator, z7.c_2 result) {
        this.coordinator = coordinator;
        this.result = result;
    }
}
