// Stand-in for PRDownloader's OnDownloadListener (older repackaging c.c.c, library not served): a = complete, b = error.
package c.c;

public interface c_2 {
    void a();

    void b(a_2 error);
}
