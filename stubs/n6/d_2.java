// Stand-in for PRDownloader's DownloadRequestBuilder (repackaged n6.d, library not served): what to fetch and where to.
package n6;

public class d_2 {
    public final String a, b, c;

    /** PRDownloader.download(url, dirPath, fileName) */
    public d_2(String url, String dirPath, String fileName) {
        this.a = url;
        this.b = dirPath;
        this.c = fileName;
    }
}
