/*
 * A Runnable whose run method does nothing at all.
 */
package app.videotrim;

public final class NoOpRunnable implements Runnable {
    @Override
    public final void run() {
    }
}
