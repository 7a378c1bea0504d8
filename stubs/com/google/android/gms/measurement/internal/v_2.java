// Stand-in for Google Play services' obfuscated messaging-RPC continuation v_2 (not served here): a second reply that still names a messenger yields null, else the reply.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class v_2 implements SuccessContinuation<Bundle, Bundle> {
    public static final v_2 B = new v_2();

    private v_2() {
    }

    @Override
    public Task<Bundle> then(Bundle reply) {
        return reply != null && reply.containsKey("google.messenger") ? Tasks.<Bundle>forResult(null) : Tasks.forResult(reply);
    }
}
