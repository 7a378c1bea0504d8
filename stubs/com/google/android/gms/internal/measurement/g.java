// Stand-in for Google Analytics for Firebase's obfuscated measurement internal g (not served here): a control-flow result (return, break) that stops a statement list.
package com.google.android.gms.internal.measurement;

public final class g implements o_2 {
}
