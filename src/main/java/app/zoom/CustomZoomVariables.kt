/*
 * Bundles a mutable scale, a focus point and an optional ImageView scale type.
 */
package app.zoom

import android.widget.ImageView

data class CustomZoomVariables (
    var scale :Float,
    var focusX : Float,
    var focusY : Float,
    var scaleType : ImageView.ScaleType?,
)
