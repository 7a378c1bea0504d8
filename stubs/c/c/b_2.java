// Stand-in for PRDownloader's OnCancelListener (older repackaging c.c.b, library not served): downloads here are not cancelled.
package c.c;

public interface b_2 {
}
