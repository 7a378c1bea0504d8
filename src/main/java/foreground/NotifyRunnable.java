/*
 * Bundles a foreground service, an id and a Notification so that run later calls the service's
 * notify with exactly those values.
 */
package foreground;

import android.app.Notification;

import androidx.annotation.NonNull;
import androidx.work.impl.foreground.SystemForegroundService;

/**
 * A {@link Runnable} used to notify the user.
 */
public final class NotifyRunnable implements Runnable {

    public final int notificationId;
    public final Notification notification;
    public final SystemForegroundService service;

    public NotifyRunnable(
            @NonNull SystemForegroundService service,
            int notificationId,
            @NonNull Notification notification) {
        this.service = service;
        this.notificationId = notificationId;
        this.notification = notification;
    }

    @Override
    public void run() {
        // All three values are final, so running the same instance twice posts the same
        // notification under the same id.
        service.notify(notificationId, notification);
    }
}
