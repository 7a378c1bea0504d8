package app.highlight.listener;

/**
 * The highlight editor screen as seen by its panels and adapters: they keep it as their host and hand it
 * their picks (the editor screen implements this).
 */
public interface HighlightEditListener {
}
