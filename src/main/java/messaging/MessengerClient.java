/*
 * Checks that Play services is installed, queues a completion source, and starts the registration
 * service with the request extras, a reply Messenger and a PendingIntent. Replies arrive on the
 * main looper through onReply, which completes queued sources oldest first. A failed service start
 * removes its own source from the queue and fails its task. The queue is shared between the
 * caller's thread and the main thread, so every access to it locks it.
 */
package messaging;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.ArrayDeque;

/**
 * Sends a registration request bundle to Google Play services and completes the task with the reply bundle,
 * which Play services sends back through a Messenger. Without Play services the task fails at once.
 */
public final class MessengerClient {
    private static final String GMS_PACKAGE = "com.google.android.gms";

    private final Context context;
    private final Messenger replyMessenger;
    /**
     * Replies carry no request id here, so each reply is matched with the head of this queue.
     */
    private final ArrayDeque<TaskCompletionSource<Bundle>> pending = new ArrayDeque<>();

    public MessengerClient(Context context) {
        this.context = context.getApplicationContext();
        // Replies are handled on the main thread, whatever thread sendRequest was called from.
        this.replyMessenger = new Messenger(new Handler(Looper.getMainLooper(), this::onReply));
    }

    public Task<Bundle> sendRequest(Bundle request) {
        try {
            // getPackageInfo throws when the package is absent, and that exception is the only
            // check; no version is compared.
            context.getPackageManager().getPackageInfo(GMS_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return Tasks.forException(new IOException("MISSING_INSTANCEID_SERVICE"));
        }
        TaskCompletionSource<Bundle> source = new TaskCompletionSource<>();
        synchronized (pending) {
            // The source is queued before the service starts, so a reply that comes back quickly
            // still finds it.
            pending.add(source);
        }
        Intent intent = new Intent("com.google.android.c2dm.intent.REGISTER");
        intent.setPackage(GMS_PACKAGE);
        intent.putExtras(request);
        intent.putExtra("google.messenger", replyMessenger);
        intent.putExtra("app", PendingIntent.getBroadcast(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
        try {
            // startService returns null when no service matches the intent; that case and a
            // refused start both fail the task as SERVICE_NOT_AVAILABLE.
            if (context.startService(intent) == null) {
                fail(source, new IOException("SERVICE_NOT_AVAILABLE"));
            }
        } catch (SecurityException | IllegalStateException e) {
            fail(source, new IOException("SERVICE_NOT_AVAILABLE", e));
        }
        return source.getTask();
    }

    private void fail(TaskCompletionSource<Bundle> source, Exception error) {
        synchronized (pending) {
            pending.remove(source);
        }
        // trySetException doesn't throw if a reply has already completed this source.
        source.trySetException(error);
    }

    /** A reply intent from Play services completes the oldest request still waiting. */
    private boolean onReply(Message message) {
        if (!(message.obj instanceof Intent)) {
            return false;
        }
        TaskCompletionSource<Bundle> source;
        synchronized (pending) {
            // An empty queue gives null, and the reply is then consumed without completing
            // anything.
            source = pending.poll();
        }
        if (source != null) {
            Bundle extras = ((Intent) message.obj).getExtras();
            // A reply without extras still completes the task, with an empty bundle instead of
            // null.
            source.trySetResult(extras != null ? extras : new Bundle());
        }
        // Returning true marks Intent messages as handled; for other messages false lets the
        // Handler process them itself.
        return true;
    }
}
