/*
 * Carries a failure text. A download whose exception had no message gets "null" here, so toString
 * gives DownloadError{null}.
 */
package downloadevents;

/** Why a download failed. */
public final class DownloadError {
    public final String message;

    public DownloadError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "DownloadError{" + message + '}';
    }
}
