// Stand-in for Firebase Crashlytics' obfuscated utilities l0_2 (not served here): a is the executor timed waits continue on.
package com.google.firebase.crashlytics.internal.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class l0_2 {
    public static final ExecutorService a = Executors.newSingleThreadExecutor();

    private l0_2() {
    }
}
