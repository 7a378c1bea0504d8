// Stand-in for Firebase Crashlytics' obfuscated report-with-session-id z (not served here): its report file (b) and session id (c).
package com.google.firebase.crashlytics.internal.common;

import java.io.File;

public abstract class z {
    public abstract File b();

    public abstract String c();
}
