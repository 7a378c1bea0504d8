// Stand-in for Firebase Messaging's older obfuscated RemoteMessage (c.f.c.u.r): f = the data map, h = the notification (a = body), or null when it has none.
package c.f.c.u;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class r {
    private final Bundle bundle;

    public r(Bundle bundle) {
        this.bundle = bundle;
    }

    public Map<String, String> f() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from")) {
                data.put(key, (String) value);
            }
        }
        return data;
    }

    public a_2 h() {
        String body = bundle.getString("gcm.notification.body", bundle.getString("gcm.n.body"));
        return body == null ? null : new a_2(body);
    }

    /** Notification */
    public static class a_2 {
        private final String body;

        public a_2(String body) {
            this.body = body;
        }

        public String a() {
            return body;
        }
    }
}
