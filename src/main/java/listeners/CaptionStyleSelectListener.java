package listeners;

/** The caption editor screen, as the host of its text-style and colour lists (the lists call the screen back directly). */
public interface CaptionStyleSelectListener {
}
