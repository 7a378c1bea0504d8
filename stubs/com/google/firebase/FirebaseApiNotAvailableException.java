// Stand-in for Firebase's FirebaseApiNotAvailableException (not served here): the asked-for API is not available.
package com.google.firebase;

public class FirebaseApiNotAvailableException extends FirebaseException {
}
