// Stand-in for PRDownloader's OnProgressListener (older repackaging c.c.e, library not served): a = onProgress.
package c.c;

public interface e_2 {
    void a(j_2 progress);
}
