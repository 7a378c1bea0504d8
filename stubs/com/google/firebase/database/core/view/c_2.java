// Stand-in for Firebase Realtime Database's obfuscated query spec c_2 (not served here): used as a type only.
package com.google.firebase.database.core.view;

public final class c_2 {
}
