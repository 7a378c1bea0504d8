// Stand-in for Intel INDE media pack's codec wrapper (domain.w, library not to be had): only its BufferInfo is named.
package com.intel.inde.mp.domain;

public class w_2 {
    /** BufferInfo: c = presentation time (us), d = flags. */
    public static class a_2 {
        public long c;
        public int d;
    }
}
