// Stand-in for Firebase's obfuscated thread factory a_2 (not served here): the priority (d) and strict-mode policy (f) its threads run with.
package com.google.firebase.concurrent;

import android.os.StrictMode;

public class a_2 {
    public int d;
    public StrictMode.ThreadPolicy f;
}
