package com.renrilin.highlight.model;

/** What the highlight-cover editor's colour, gradient and texture pickers apply to. */
public enum RenriLinHighlightEditOption {
    BG_COLOR,
    FRAME,
    STICKER,
    TEXT,
    TEXT_SHADOW_COLOR
}
