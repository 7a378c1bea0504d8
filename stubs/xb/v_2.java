// Stand-in for Firebase Messaging's obfuscated RemoteMessage (xb.v): b = the message bundle, P = its notification (a = title, b = body), or null when it has none.
package xb;

import android.os.Bundle;

public class v_2 {
    public final Bundle b;

    public v_2(Bundle bundle) {
        this.b = bundle;
    }

    public a_2 P() {
        String title = text("title"), body = text("body");
        return title == null && body == null ? null : new a_2(title, body);
    }

    private String text(String key) {
        String value = b.getString("gcm.notification." + key);
        return value != null ? value : b.getString("gcm.n." + key);
    }

    /** Notification */
    public static class a_2 {
        public final String a;
        public final String b;

        public a_2(String title, String body) {
            this.a = title;
            this.b = body;
        }
    }
}
