package listeners;

/** The caption editor screen, as the host of its colour picker page (the page calls the screen back directly). */
public interface CaptionEditListener {
}
