// Stand-in for Firebase Installations' obfuscated a_2 (not served here): registers or refreshes the installation; there is no backend, so it does nothing.
package com.google.firebase.installations;

public class a_2 {
    public void b(boolean forceRefresh) {
    }
}
