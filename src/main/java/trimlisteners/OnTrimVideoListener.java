package trimlisteners;

/** Marks the owner of a video trimmer (the trim screen), which the trimmer is given; the trimmer calls nothing on it. */
public interface OnTrimVideoListener {
}
