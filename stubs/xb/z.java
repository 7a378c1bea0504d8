// Stand-in for Firebase Messaging's obfuscated SharedPreferencesQueue (xb.z; its class is package-private in the served jar): a = the preferences, b = the queue's key, c = the item separator, d = the queued items (saved as one joined string).
package xb;

import android.content.SharedPreferences;

import java.util.ArrayDeque;

public class z {
    public final SharedPreferences a;
    public final String b;
    public final String c;
    public final ArrayDeque<String> d = new ArrayDeque<>();

    public z(SharedPreferences preferences, String queueName, String itemSeparator) {
        this.a = preferences;
        this.b = queueName;
        this.c = itemSeparator;
    }
}
