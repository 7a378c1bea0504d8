// Stand-in for PRDownloader's DownloadRequestBuilder (older repackaging c.c.r.b, library not served): a = build.
package c.c.r;

public class b_2 {
    private final String url, dirPath, fileName;

    public b_2(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public a_2 a() {
        return new a_2(new n6.a_2(new n6.d_2(url, dirPath, fileName)));
    }
}
