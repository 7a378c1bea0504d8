// Stand-in for Firebase's ComponentRegistrar (not served here): a library's list of components (ma.c_2, the obfuscated Component).
package com.google.firebase.components;

import java.util.List;

public interface ComponentRegistrar {
    List<ma.c_2<?>> getComponents();
}
