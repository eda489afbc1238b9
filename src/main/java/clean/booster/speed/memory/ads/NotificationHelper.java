package clean.booster.speed.memory.ads;

import android.content.Context;
import android.graphics.Bitmap;

import clean.booster.speed.memory.boost.cleaner.cooler.security.ActivityNotiCleanResult;
import clean.booster.speed.memory.boost.cleaner.cooler.security.ActivityNotiRecommend;
import clean.booster.speed.memory.boost.cleaner.cooler.security.R;
import clean.booster.speed.memory.notification.AppMsgNotification;

public class NotificationHelper
{
    /**
     * Shows nothing when coverBitmap is null. A blank or null message is replaced by the title,
     * which is also passed twice.
     */
    public static void showNotification(Context context, int notificationId, int requestCode, String title, String message, Bitmap coverBitmap, Bitmap iconBitmap)
    {
        if(message == null || message.trim().equals("")) message = title;

        if(coverBitmap != null)
        {
            AppMsgNotification.showNotification(
                    context,
                    ActivityNotiRecommend.class,
                    notificationId,
                    requestCode,
                    title, message,
                    title,
                    R.drawable.sponsor_notification_small_icon,
                    iconBitmap,
                    coverBitmap
            );
        }
    }

    public static void showMemoryHighNotification(Context context, int notificationId, int requestCode)
    {
        String title = context.getResources().getString(R.string.notification_memory_high_title);

        // Passes one argument fewer than the call above, with null as the last.
        AppMsgNotification.showNotification(
                context,
                ActivityNotiCleanResult.class,
                notificationId,
                requestCode,
                title,
                context.getResources().getString(R.string.notification_memory_high_description),
                title,
                R.drawable.memory_high_notification_small_icon,
                null
        );
    }
}
