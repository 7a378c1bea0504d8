/*
 * Declares five edit-option constants; ordinal() and values() follow declaration order.
 */
package com.renrilin.model;

public enum UnityTextEditOption {
    BG_COLOR,
    STICKER,
    FRAME,
    TEXT,
    TEXT_SHADOW_COLOR,
}
