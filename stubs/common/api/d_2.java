// Stand-in for Play services' obfuscated GoogleApiManager (api.internal.d, not served here): its handler (G) and the client entries by ApiKey (C).
package common.api;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class d_2 {
    public final Handler G = new Handler(Looper.getMainLooper());
    public final Map<a_2<?>, u_2> C = new ConcurrentHashMap<>();
}
