// Stand-in for Firebase Crashlytics' obfuscated report sender j0_2 (not served here): used as a type only.
package com.google.firebase.crashlytics.internal.common;

public class j0_2 {
}
