// Stand-in for PRDownloader's OnPauseListener (repackaged g6.c, library not served).
package g6;

public interface c_2 {
    void onPause();
}
