package colors;

/** A colour the colour-picker bars work with. */
public abstract class ColorItem {
    /** The colour as an opaque ARGB int. */
    public abstract int toArgb();
}
