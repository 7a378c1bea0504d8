package model;

/** A particle effect of the particle screen: its ids, urls, local files and download state. */
public final class Particle {
    public String id;
    public String name;
    /** Url of the particle bundle. */
    public String url;
    public String thumbUrl;
    /** "1" for a Pro particle. */
    public String proFlag = "0";
    /** Folder the particle is stored in. */
    public String path;
    /** Downloaded (encrypted) bundle file. */
    public String encryptedPath;
    /** Decrypted bundle file. */
    public String filePath;
    public boolean isDownloaded;
    public boolean isDownloading;
    public int downloadProgress;
}
