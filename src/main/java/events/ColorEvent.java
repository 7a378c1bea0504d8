package events;

import android.graphics.drawable.Drawable;

/**
 * A gradient (or colour) choice of the editors' colour lists: its colours as "#RRGGBB" text,
 * the drawable that shows it, and the value and id the Unity text editor is sent for it.
 */
public class ColorEvent {
    public String startColor;
    /** "" when the gradient has only two colours. */
    public String middleColor = "";
    public String endColor;
    public Drawable drawable;
    public String colorValue;
    public String id;
}
