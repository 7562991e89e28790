/*
 * A Runnable that wraps one notify call; CancelForegroundRunnable removes a notification by the
 * same kind of id.
 */
package foreground;

import android.app.Notification;
import android.app.NotificationManager;

import androidx.work.impl.foreground.SystemForegroundService;

/**
 * Posts a notification through the service's notification manager, keyed by its id.
 */
public final class NotifyForegroundRunnable implements Runnable {
    public final SystemForegroundService service;
    /**
     * Posting again with the same id replaces the notification already shown under it.
     */
    public final int notificationId;
    public final Notification notification;

    public NotifyForegroundRunnable(
            SystemForegroundService service,
            int notificationId,
            Notification notification) {
        this.service = service;
        this.notificationId = notificationId;
        this.notification = notification;
    }

    /**
     * "notification" is the value of Context.NOTIFICATION_SERVICE, so the cast to
     * NotificationManager holds.
     */
    @Override
    public final void run() {
        ((NotificationManager) service.getSystemService("notification")).notify(notificationId, notification);
    }
}
