/*
 * On a single background thread, sets Google Play services as this app's notification delegate or
 * takes that right back, then completes the given source. Disabling clears the delegate only when
 * Play services holds it, so another package's delegation stays.
 */
package notifications;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Lets Google Play services post this app's notifications (Android 10+ notification delegation), or takes that
 * right back; done in the background, and the source is completed when done.
 */
public final class ProxyNotificationSetup {
    private static final String GMS_PACKAGE = "com.google.android.gms";
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    private ProxyNotificationSetup() {
    }

    public static void initialize(Context context, boolean enabled, TaskCompletionSource<Void> completion) {
        // The application context is kept so the queued job does not hold the caller's context.
        final Context appContext = context.getApplicationContext();
        EXECUTOR.execute(() -> {
            try {
                // The delegate calls exist from Android 10 (Q); the change is made only when the
                // calling uid is the app's own.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && Binder.getCallingUid() == appContext.getApplicationInfo().uid) {
                    NotificationManager manager = appContext.getSystemService(NotificationManager.class);
                    if (enabled) {
                        manager.setNotificationDelegate(GMS_PACKAGE);
                    } else if (GMS_PACKAGE.equals(manager.getNotificationDelegate())) {
                        manager.setNotificationDelegate(null);
                    }
                }
            } finally {
                // In finally, so the source is completed even when the notification manager
                // throws.
                completion.trySetResult(null);
            }
        });
    }
}
