// Stand-in for PRDownloader's OnStartOrResumeListener (older repackaging c.c.f, library not served): a = started.
package c.c;

public interface f_2 {
    void a();
}
