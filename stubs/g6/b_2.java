// Stand-in for PRDownloader's OnDownloadListener (repackaged g6.b, library not served): a = complete, b = error.
package g6;

public interface b_2 {
    void a();

    void b(a_2 error);
}
