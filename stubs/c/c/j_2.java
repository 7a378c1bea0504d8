// Stand-in for PRDownloader's Progress (older repackaging c.c.j, library not served): c = bytes so far, d = total.
package c.c;

public class j_2 {
    public long c;
    public long d;

    public j_2(long currentBytes, long totalBytes) {
        this.c = currentBytes;
        this.d = totalBytes;
    }
}
