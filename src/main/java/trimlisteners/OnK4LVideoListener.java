package trimlisteners;

/** Marks the owner of a video trimmer's player (the trim screen), which the trimmer is given; nothing is called on it. */
public interface OnK4LVideoListener {
}
