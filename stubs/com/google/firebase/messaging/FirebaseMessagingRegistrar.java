// Stand-in for Firebase Messaging's FirebaseMessagingRegistrar (not served here): makes the FirebaseMessaging component.
package com.google.firebase.messaging;

public final class FirebaseMessagingRegistrar {
    private FirebaseMessagingRegistrar() {
    }

    /** Component factory; the container (components.DependencyContainer in the callers) is not needed here. */
    public static FirebaseMessaging a(Object container) {
        return new FirebaseMessaging();
    }
}
