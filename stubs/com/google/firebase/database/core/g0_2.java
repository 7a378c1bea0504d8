// Stand-in for Firebase Realtime Database's obfuscated token provider g0_2 (not served here): holds its completion listener type (a_2).
package com.google.firebase.database.core;

public interface g0_2 {
    /** Told the auth token once it is got (null: no token). */
    interface a_2 {
        void a(String token);
    }
}
