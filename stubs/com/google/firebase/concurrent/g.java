// Stand-in for Firebase's obfuscated scheduled executor g (not served here): the executor (b) it hands work to.
package com.google.firebase.concurrent;

import java.util.concurrent.Executor;

public class g {
    public Executor b;
}
