package listeners;

/** The home screen, as the receiver of the home data load (the loader shows its content when done). */
public interface HomeScreenCallback {
}
