// Stand-in for Intel INDE media pack's pipeline controller (domain.b0, library not to be had).
package com.intel.inde.mp.domain;

public class b0_2 {
    private final CommandQueue output = new CommandQueue();

    /** getOutputCommandQueue */
    public CommandQueue s() {
        return output;
    }

    /** push(frame) */
    public void E(l_2 frame) {
    }
}
