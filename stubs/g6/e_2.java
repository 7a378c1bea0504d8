// Stand-in for PRDownloader's OnStartOrResumeListener (repackaged g6.e, library not served): g = started.
package g6;

public interface e_2 {
    void g();
}
