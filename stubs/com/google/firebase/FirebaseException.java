// Stand-in for Firebase's FirebaseException (not served here): base of Firebase's checked exceptions.
package com.google.firebase;

public class FirebaseException extends Exception {
}
