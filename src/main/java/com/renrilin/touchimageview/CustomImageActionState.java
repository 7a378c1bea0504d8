/*
 * Enumerates image interaction states: idle, drag, zoom, fling and animated zoom.
 */
package com.renrilin.touchimageview;

public enum CustomImageActionState {
    NONE,
    DRAG,
    ZOOM,
    FLING,
    ANIMATE_ZOOM
}
