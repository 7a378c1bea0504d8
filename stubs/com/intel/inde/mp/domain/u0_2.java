// Stand-in for Intel INDE media pack's render plugin (domain.u0, library not to be had).
package com.intel.inde.mp.domain;

import android.media.MediaFormat;

public class u0_2 extends m0_2 {
    public boolean drained;

    /** drain: the end of the stream reached this plugin */
    public void b0() {
        drained = true;
    }

    /** setInputMediaFormat */
    public void y0(MediaFormat mediaFormat) {
        t0(mediaFormat);
    }
}
