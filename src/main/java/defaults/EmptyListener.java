package defaults;

/** A pause listener for downloads that need no action when paused. */
public final class EmptyListener implements g6.c_2 {
    public static final EmptyListener INSTANCE = new EmptyListener();

    private EmptyListener() {
    }

    @Override
    public void onPause() {
    }
}
