// Stand-in for PRDownloader's entry point (older repackaging c.c.g, library not served): b = download(url, dir, file).
package c.c;

import c.c.r.b_2;

public class g_2 {
    public static b_2 b(String url, String dirPath, String fileName) {
        return new b_2(url, dirPath, fileName);
    }
}
