package listeners;

/** The home screen, as the receiver of the home data load (the loader shows its content when done). */
public interface HomeScreenCallback {
    /** The home data load finished: true shows the loaded content, false the no-internet view. */
    void showContent(boolean isData);
}
