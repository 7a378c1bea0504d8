// Stand-in for Intel INDE media pack's frame source (domain.s, library not to be had): l = next frame, null when none.
package com.intel.inde.mp.domain;

public class s_2 {
    public l_2 l() {
        return null;
    }
}
