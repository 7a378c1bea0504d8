// Stand-in for core's obfuscated NotificationCompat.Builder (a0.p): the real builder; s = its notification, g = the content intent, e/d = title/text, c = auto-cancel, g(uri) = sound, a = build (s.icon = small icon).
package a0;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

public class p_2 extends NotificationCompat.Builder {
    public final Notification s = new Notification();
    public PendingIntent g;

    public p_2(Context context, String channelId) {
        super(context, channelId);
    }

    public p_2 e(CharSequence title) {
        setContentTitle(title);
        return this;
    }

    public p_2 d(CharSequence text) {
        setContentText(text);
        return this;
    }

    public p_2 c(boolean autoCancel) {
        setAutoCancel(autoCancel);
        return this;
    }

    public p_2 g(Uri sound) {
        setSound(sound);
        return this;
    }

    public Notification a() {
        if (s.icon != 0) setSmallIcon(s.icon);
        setContentIntent(g);
        return build();
    }
}
