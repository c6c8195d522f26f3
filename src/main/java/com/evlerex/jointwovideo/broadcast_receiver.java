/*
 * Whenever any broadcast arrives, posts a high-priority notification with a banner picture that
 * opens Home when tapped. The incoming intent is not read, so every delivery builds the same
 * notification.
 */
package com.evlerex.jointwovideo;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

public class broadcast_receiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);

        Intent home_intent = new Intent(context, Home.class);
        // A receiver's context is not an activity, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        home_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // With request code 0 and no flags, repeated calls return the same PendingIntent for this
        // Home intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, home_intent, 0);

        Resources res = context.getResources();
        Bitmap notification_banner = BitmapFactory.decodeResource(res, R.drawable.banner);



        // "MergeVideo" is the channel ID. On Android 8 and later, the notification only appears if
        // a channel with that ID exists. Auto-cancel removes it once tapped.
        Notification notification = new NotificationCompat.Builder(context,"MergeVideo")
                .setSmallIcon(R.drawable.notification_icon)
                .setContentTitle("Video Joiner - Merge Two Videos")
                .setContentText("Try now")
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setColor(context.getResources().getColor(R.color.colorPrimary))
                .setOnlyAlertOnce(true)
                .setDefaults(NotificationCompat.DEFAULT_VIBRATE | NotificationCompat.DEFAULT_SOUND)
                .setStyle(new NotificationCompat.BigPictureStyle()
                        .bigPicture(notification_banner))
                .build();

        // The fixed ID 1 makes a later broadcast replace the earlier notification rather than add
        // another. setOnlyAlertOnce keeps the replacement silent while the earlier one is still
        // showing.
        notificationManager.notify(1, notification);
    }
}
