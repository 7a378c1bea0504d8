package callbacks;

/**
 * Carries the screen a page of themes is loaded for ({@link #fragment}, the highlights list that
 * receives the parsed page). It also serves as the start listener of a theme sound download, which
 * needs no action when it starts: the theme's progress shows once bytes arrive.
 */
public final class ThemeListCallback implements g6.e_2 {
    public final Object fragment;

    public ThemeListCallback(Object fragment) {
        this.fragment = fragment;
    }

    @Override
    public void g() {
    }
}
