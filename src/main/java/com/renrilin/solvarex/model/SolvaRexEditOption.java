package com.renrilin.solvarex.model;

/** What the caption editor's colour, gradient and texture pickers apply to. */
public enum SolvaRexEditOption {
    BG_COLOR,
    TEXT,
    TEXT_SHADOW_COLOR
}
