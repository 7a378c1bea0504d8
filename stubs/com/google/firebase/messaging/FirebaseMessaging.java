// Stand-in for Firebase Messaging's FirebaseMessaging (not served here): there is no messaging backend, so asking for a token fails.
package com.google.firebase.messaging;

import android.content.Context;

import java.io.IOException;

public class FirebaseMessaging {
    /** The token store; none here. */
    public static a_2 p;

    /** The app context. */
    public Context d;

    /** Blocks for the registration token: always fails here. */
    public String a() throws IOException {
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }
}
