/*
 * Carries a foreground service and a notification id so that a later run cancels that notification
 * through SystemForegroundService.cancelNotification; the id is fixed when the runnable is
 * created.
 */
package foreground;

import androidx.annotation.NonNull;
import androidx.work.impl.foreground.SystemForegroundService;

/**
 * A {@link Runnable} to cancel a notification.
 */
public final class CancelNotificationRunnable implements Runnable {

    public final int notificationId;
    public final SystemForegroundService service;

    public CancelNotificationRunnable(@NonNull SystemForegroundService service, int notificationId) {
        this.service = service;
        this.notificationId = notificationId;
    }

    @Override
    public void run() {
        service.cancelNotification(notificationId);
    }
}
