// Stand-in for core's older obfuscated NotificationCompat (b.i.e.h): only its Builder (e_2) is named.
package b.i.e;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

public final class h_2 {
    /** NotificationCompat.Builder: the real one; k/j = title/text, v = small icon, l = defaults, f = auto-cancel,
     *  i = content intent, y = sound, o = large icon, z = vibration, t = priority, b = build. */
    public static class e_2 extends NotificationCompat.Builder {
        public e_2(Context context, String channelId) {
            super(context, channelId);
        }

        public e_2 k(CharSequence title) {
            setContentTitle(title);
            return this;
        }

        public e_2 j(CharSequence text) {
            setContentText(text);
            return this;
        }

        public e_2 v(int icon) {
            setSmallIcon(icon);
            return this;
        }

        public e_2 l(int defaults) {
            setDefaults(defaults);
            return this;
        }

        public e_2 f(boolean autoCancel) {
            setAutoCancel(autoCancel);
            return this;
        }

        public e_2 i(PendingIntent intent) {
            setContentIntent(intent);
            return this;
        }

        public e_2 y(Uri sound) {
            setSound(sound);
            return this;
        }

        public e_2 o(Bitmap icon) {
            setLargeIcon(icon);
            return this;
        }

        public e_2 z(long[] pattern) {
            setVibrate(pattern);
            return this;
        }

        public e_2 t(int priority) {
            setPriority(priority);
            return this;
        }

        public Notification b() {
            return build();
        }
    }
}
