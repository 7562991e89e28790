package foreground;

import androidx.work.impl.foreground.SystemForegroundService;

/**
 * Removes the notification posted under the given id through the service's q field.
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
        service.q.cancel(notificationId);
    }
}
