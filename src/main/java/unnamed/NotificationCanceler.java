/*
 * Runnable that cancels one notification by id on a given NotificationManager, so the cancel can
 * be posted and run later.
 */
package unnamed;

import android.app.NotificationManager;

public final class NotificationCanceler implements Runnable {

    public final int notificationId;

    public final NotificationManager notificationManager;

    public NotificationCanceler(NotificationManager notificationManager, int notificationId) {
        this.notificationManager = notificationManager;
        this.notificationId = notificationId;
    }

    @Override
    public final void run() {
        // Cancelling an id that is no longer shown has no effect.
        this.notificationManager.cancel(this.notificationId);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
