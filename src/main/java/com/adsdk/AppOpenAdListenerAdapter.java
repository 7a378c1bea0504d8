/*
 * Declares an empty final subclass of e7.o_2.a_2 that adds nothing to it.
 */
package com.adsdk;

public final class AppOpenAdListenerAdapter extends e7.o_2.a_2 {
}
