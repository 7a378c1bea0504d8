package downloads;

import database.EmptyDbHelper;
import network.DownloadHttpClient;

/** The downloader's settings, set once by the Application before the first download. */
public final class DownloadSettingsHolder {
    public static final DownloadSettingsHolder instance = new DownloadSettingsHolder();

    /** Milliseconds. */
    public int readTimeout = 20000;
    /** Milliseconds. */
    public int connectTimeout = 20000;
    public String userAgent = "PRDownloader";
    /** The HTTP client downloads open their connections with. */
    public DownloadHttpClient httpClient;
    /** Where partly downloaded files are recorded for resuming. */
    public EmptyDbHelper dbHelper = new EmptyDbHelper();

    private DownloadSettingsHolder() {
    }
}
