// Stand-in for PRDownloader's OnPauseListener (older repackaging c.c.d, library not served).
package c.c;

public interface d_2 {
    void onPause();
}
