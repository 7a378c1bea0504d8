/*
 * Enumerates selection targets: textures, background image or video, grid, hashtag and highlights.
 */
package com.renrilin.utils;

public enum AppCurrentImageSelectionType {
    MULTIPLE_TEXTURE,
    BG_TEXTURE_IMAGE,
    BG_TEXTURE_VIDEO,
    GRID,
    HASHTAG,
    HIGHLIGHTS
}
