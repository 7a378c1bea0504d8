// Stand-in for Intel INDE media pack's command queue (library not to be had): g = queue(command, trackId), kept in order.
package com.intel.inde.mp.domain;

import java.util.ArrayDeque;

public class CommandQueue {
    public final ArrayDeque<Object[]> queued = new ArrayDeque<>();

    public void g(Command command, int trackId) {
        queued.add(new Object[]{command, trackId});
    }
}
