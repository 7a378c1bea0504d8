// Stand-in for Firebase's FirebaseNoSignedInUserException (not served here): no user is signed in.
package com.google.firebase.internal.api;

import com.google.firebase.FirebaseException;

public class FirebaseNoSignedInUserException extends FirebaseException {
}
