package foreground;

import android.app.NotificationManager;

import androidx.work.impl.foreground.SystemForegroundService;

/**
 * Removes the notification posted under the given id through the service's notification manager.
 */
public final class CancelForegroundRunnable implements Runnable {
    public final SystemForegroundService service;
    public final int notificationId;

    public CancelForegroundRunnable(SystemForegroundService service, int id) {
        this.service = service;
        this.notificationId = id;
    }

    @Override
    public final void run() {
        ((NotificationManager) service.getSystemService("notification")).cancel(notificationId);
    }
}
