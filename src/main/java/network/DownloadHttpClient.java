package network;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import downloads.DownloadSettingsHolder;

/** The downloader's HTTP client: opens a GET for a download with the downloader's timeouts and user agent, resuming at an offset. */
public final class DownloadHttpClient {

    /** Opens the connection; with an offset above 0 only the bytes from there on are asked for. */
    public HttpURLConnection open(String url, long offset) throws IOException {
        DownloadSettingsHolder settings = DownloadSettingsHolder.instance;
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(settings.connectTimeout);
        connection.setReadTimeout(settings.readTimeout);
        connection.setInstanceFollowRedirects(true);
        if (settings.userAgent != null) {
            connection.setRequestProperty("User-Agent", settings.userAgent);
        }
        if (offset > 0) {
            connection.setRequestProperty("Range", "bytes=" + offset + "-");
        }
        return connection;
    }
}
