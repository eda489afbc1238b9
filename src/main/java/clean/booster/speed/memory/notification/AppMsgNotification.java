/*
 * Builds and posts an auto-cancelling notification whose tap starts target in a new task. The
 * short overload passes a null big picture to the full one, which adds the large icon and the
 * BigPictureStyle only when they are given.
 */
package clean.booster.speed.memory.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

/**
 * Posts a notification whose tap opens the target activity.
 */
public class AppMsgNotification {

    public static void showNotification(Context context, Class target, int id, int requestCode, String title,
                                        String text, String ticker, int smallIcon, Bitmap largeIcon) {
        showNotification(context, target, id, requestCode, title, text, ticker, smallIcon, largeIcon, null);
    }

    /**
     * With a big picture the expanded notification shows it under the text.
     */
    public static void showNotification(Context context, Class target, int id, int requestCode, String title,
                                        String text, String ticker, int smallIcon, Bitmap largeIcon, Bitmap bigPicture) {
        Intent intent = new Intent(context, target);
        // Needed because the context need not be an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // With FLAG_UPDATE_CURRENT, an existing PendingIntent for the same requestCode and target
        // is reused and updated in place.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        Notification.Builder builder = new Notification.Builder(context)
                .setContentTitle(title)
                .setContentText(text)
                .setTicker(ticker)
                .setSmallIcon(smallIcon)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        if (largeIcon != null) {
            builder.setLargeIcon(largeIcon);
        }
        if (bigPicture != null) {
            // The summary text is shown under the picture while the notification is expanded.
            builder.setStyle(new Notification.BigPictureStyle().bigPicture(bigPicture).setSummaryText(text));
        }

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting with an id already in use replaces that earlier notification.
        manager.notify(id, builder.build());
    }
}
