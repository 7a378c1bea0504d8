// Stand-in for Intel INDE media pack's plugin base (domain.k0, library not to be had): b = input command queue, d = track.
package com.intel.inde.mp.domain;

public abstract class k0_2 {
    public final CommandQueue b = new CommandQueue();
    public int d;
}
