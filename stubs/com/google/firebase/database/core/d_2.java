// Stand-in for Firebase Realtime Database's obfuscated token listener d_2 (not served here): passes the token to listener b on executor a.
package com.google.firebase.database.core;

import java.util.concurrent.Executor;

public class d_2 implements g0_2.a_2 {
    public Executor a;
    public g0_2.a_2 b;

    @Override
    public void a(final String token) {
        a.execute(new Runnable() {
            @Override
            public void run() {
                b.a(token);
            }
        });
    }
}
