package database;

import java.io.File;

/** The downloader's record store when no database is kept: nothing is recorded, so no download resumes. */
public final class EmptyDbHelper {
    /** How many bytes of {@code url} in {@code partFile} may be kept: none, as no record says they are valid. */
    public long resumeOffset(String url, File partFile) {
        return 0L;
    }
}
