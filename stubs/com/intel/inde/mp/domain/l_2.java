// Stand-in for Intel INDE media pack's Frame (domain.l, library not to be had): e = end of stream, a = buffer info, d = track.
package com.intel.inde.mp.domain;

public class l_2 {
    public static final l_2 e = new l_2(new w_2.a_2(), 0);
    public final w_2.a_2 a;
    public int d;

    public l_2(w_2.a_2 info, int trackId) {
        this.a = info;
        this.d = trackId;
    }
}
