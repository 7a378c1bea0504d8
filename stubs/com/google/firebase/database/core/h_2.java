// Stand-in for Firebase Realtime Database's obfuscated Path h_2 (not served here): used as a type only.
package com.google.firebase.database.core;

public final class h_2 {
}
