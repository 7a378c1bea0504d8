// Stand-in for Firebase Messaging's FirebaseMessagingService (not served here): a plain Service; no messages or tokens arrive, d and e are the hooks subclasses override.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** onMessageReceived, with the obfuscated RemoteMessage (xb.v_2). */
    public void d(xb.v_2 message) {
    }

    /** onNewToken. */
    public void e(String token) {
    }
}
