/*
 * Checks ReminderScheduler and its receiver through Robolectric's shadows of AlarmManager,
 * NotificationManager and PackageManager. assertDailyAlarmAt is the shared check: exactly one
 * alarm, RTC_WAKEUP with a one-day interval, aimed at AlarmReceivervideoVideo, due within the next
 * day at the given hour and minute, with the receiver component enabled. The tests cover
 * scheduling and cancelling, what a fired alarm posts, and rescheduling on boot from
 * ReminderPreferences.
 */
package com.garvalor.hdvideostatus.HD_VIdeoreiceversREICEveresVIdeo;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.garvalor.hdvideostatus.ui_stattus.MainActivity_HD_VIdeo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReminderSchedulerTest {

    /**
     * JUnit creates one instance per test, so each test sees its own sandboxed application.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    private final NotificationManager notifications =
            (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    private final ComponentName receiver = new ComponentName(context, AlarmReceivervideoVideo.class);

    /** The one alarm set: an inexact daily repeat for the receiver at the next hour:minute to come. */
    private ShadowAlarmManager.ScheduledAlarm assertDailyAlarmAt(int hour, int minute) {
        // Exactly one alarm: scheduling again must replace the earlier one, which the loop in the
        // first test relies on.
        assertEquals(1, shadowOf(alarmManager).getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarmManager).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        assertEquals(receiver, shadowOf(alarm.operation).getSavedIntent().getComponent());
        long now = System.currentTimeMillis();
        // Strictly after now and at most a day ahead, so a time already passed today must land
        // tomorrow.
        assertTrue(alarm.triggerAtTime > now && alarm.triggerAtTime <= now + AlarmManager.INTERVAL_DAY);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(hour, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(minute, at.get(Calendar.MINUTE));
        // Seconds are zero, so the trigger falls on the minute rather than being offset by the
        // time of scheduling.
        assertEquals(0, at.get(Calendar.SECOND));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                context.getPackageManager().getComponentEnabledSetting(receiver));
        return alarm;
    }

    @Test
    public void schedulesNextDailyOccurrenceAndCancelDisablesReceiver() {
        // Two hours ahead falls today (or after midnight), two hours back falls tomorrow; either way the next one.
        for (int shift : new int[]{2, -2}) {
            Calendar when = Calendar.getInstance();
            // Adding to HOUR_OF_DAY rolls the date as needed; only the hour and minute are passed
            // on.
            when.add(Calendar.HOUR_OF_DAY, shift);
            int hour = when.get(Calendar.HOUR_OF_DAY), minute = when.get(Calendar.MINUTE);
            ReminderScheduler.scheduleReminder(context, AlarmReceivervideoVideo.class, hour, minute);
            assertDailyAlarmAt(hour, minute);
        }

        // Cancelling must both remove the alarm and disable the receiver component.
        ReminderScheduler.cancelReminder(context, AlarmReceivervideoVideo.class);
        assertTrue(shadowOf(alarmManager).getScheduledAlarms().isEmpty());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                context.getPackageManager().getComponentEnabledSetting(receiver));
    }

    @Test
    public void firedAlarmPostsReminderThatOpensMainScreen() throws Exception {
        ReminderScheduler.scheduleReminder(context, AlarmReceivervideoVideo.class, 9, 30);
        // Sends the alarm's PendingIntent directly instead of waiting for its time; the idle below
        // delivers the broadcast.
        shadowOf(alarmManager).getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        Notification reminder = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("HD Video Status App", reminder.extras.getString(Notification.EXTRA_TITLE));
        assertNotNull(notifications.getNotificationChannel(reminder.getChannelId()));
        // Tapping the notification must open the main screen.
        Intent opens = shadowOf(reminder.contentIntent).getSavedIntent();
        assertEquals(MainActivity_HD_VIdeo.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void bootReschedulesFromStoredTimeWithoutNotifying() {
        // With nothing stored, boot schedules 20:00, the default this test expects.
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertDailyAlarmAt(20, 0);

        // Written through the same preferences class the boot path reads.
        ReminderPreferences stored = new ReminderPreferences(context);
        stored.setHour(7);
        stored.setMinute(45);
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertDailyAlarmAt(7, 45);
        // Boot only reschedules; it posts no notification.
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }
}
