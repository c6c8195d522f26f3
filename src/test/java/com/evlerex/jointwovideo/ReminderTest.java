/*
 * Starts Home and checks that it made the notification channel and a daily repeating alarm. It
 * then fires that alarm's broadcast and checks the notification it posts and what tapping that
 * notification opens.
 */
package com.evlerex.jointwovideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** Home schedules the daily reminder; its broadcast posts notification 1, which opens Home. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    @Test
    public void homeSchedulesTheReminderThatOpensHome() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // setup() runs onCreate, which creates the channel and registers the alarm.
        Robolectric.buildActivity(Home.class, new Intent()).setup();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(notificationManager.getNotificationChannel("MergeVideo"));

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        // Sending the alarm's PendingIntent delivers the broadcast to broadcast_receiver. The
        // broadcast is handled on the main looper, so the looper must be idled before the
        // notification can be read.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        Notification notification = shadowOf(notificationManager).getNotification(1);
        assertEquals("MergeVideo", notification.getChannelId());
        assertEquals("Video Joiner - Merge Two Videos", notification.extras.getString(Notification.EXTRA_TITLE));
        // getSavedIntent returns the intent wrapped by the notification's content PendingIntent,
        // so the test can check what a tap opens.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Home.class.getName(), open.getComponent().getClassName());
    }
}
