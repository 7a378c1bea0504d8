/*
 * Lists three pixel anchors: centre, top-left corner and bottom-right corner.
 */
package com.renrilin.touchimageview;

public enum CustomFixedPixel {
    CENTER,
    TOP_LEFT,
    BOTTOM_RIGHT
}
