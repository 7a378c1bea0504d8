// Stand-in for Intel INDE media pack's command handler (domain.q, library not to be had): b = handle.
package com.intel.inde.mp.domain;

public interface q {
    void b();
}
