// Stand-in for Firebase Messaging's obfuscated token store a_2 (not served here): used as a type only.
package com.google.firebase.messaging;

public final class a_2 {
}
