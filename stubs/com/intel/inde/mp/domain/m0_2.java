// Stand-in for Intel INDE media pack's sink plugin (domain.m0, library not to be had): frames pushed in are only counted.
package com.intel.inde.mp.domain;

import android.media.MediaFormat;

public class m0_2 extends k0_2 {
    public MediaFormat format;
    public int frames;

    /** setMediaFormat */
    public void t0(MediaFormat mediaFormat) {
        format = mediaFormat;
    }

    /** push(frame) */
    public void A(l_2 frame) {
        if (frame != l_2.e) frames++;
    }

    /** asks for the next frame */
    public void i0() {
        b.g(Command.NeedData, d);
    }
}
