// Stand-in for Lottie's obfuscated LottieComposition (lottie.h; Lottie not served): k = start frame, l = end frame.
package com.airbnb.lottie;

public class h_2 {
    public float k;
    public float l;
}
