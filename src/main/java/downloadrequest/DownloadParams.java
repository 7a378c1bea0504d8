package downloadrequest;

/** What to download and where to: the file is saved as dirPath/fileName. */
public final class DownloadParams {
    public final String url;
    public final String dirPath;
    public final String fileName;

    public DownloadParams(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }
}
