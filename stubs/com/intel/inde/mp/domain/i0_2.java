// Stand-in for Intel INDE media pack's decoder plugin (domain.i0, library not to be had).
package com.intel.inde.mp.domain;

import android.media.MediaFormat;

public class i0_2 {
    private final CommandQueue output = new CommandQueue();
    public MediaFormat format;

    /** getOutputCommandQueue */
    public CommandQueue s() {
        return output;
    }

    /** getOutputMediaFormat */
    public MediaFormat o() {
        return format;
    }
}
