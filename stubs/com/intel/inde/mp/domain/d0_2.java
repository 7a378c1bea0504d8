// Stand-in for Intel INDE media pack's encoder plugin (domain.d0, library not to be had): no codec, so no frames.
package com.intel.inde.mp.domain;

import android.media.MediaFormat;

public class d0_2 {
    public MediaFormat format;

    /** getFrame */
    public l_2 g() {
        return l_2.e;
    }

    /** releaseOutputBuffer(trackId) */
    public void k(int trackId) {
    }

    /** the presentation time of the frame taken */
    public void i(long presentationTimeUs) {
    }

    /** getOutputMediaFormat */
    public MediaFormat d() {
        return format;
    }
}
