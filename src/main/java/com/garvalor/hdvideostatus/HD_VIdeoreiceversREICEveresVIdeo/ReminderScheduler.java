/*
 * Schedules, cancels and delivers a once-a-day reminder. scheduleReminder works out the next time
 * the given hour and minute occur, clears any earlier alarm through cancelReminder, enables the
 * receiver component again and registers an inexact daily alarm that broadcasts to that class.
 * cancelReminder disables the component and cancels the alarm. Both methods build the same
 * PendingIntent, request code 100 with an explicit intent to cls, and that match is what lets the
 * cancel find the alarm that was set. showNotification builds and posts what the receiver shows
 * when the alarm fires.
 */
package com.garvalor.hdvideostatus.HD_VIdeoreiceversREICEveresVIdeo;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;

import com.garvalor.hdvideostatus.R;

import java.util.Calendar;

public class ReminderScheduler {

    public static void cancelReminder(Context context, Class<?> cls) {

        ComponentName receiver = new ComponentName(context, cls);
        PackageManager pm = context.getPackageManager();

        // Disabling the component stops every broadcast to cls, not just the alarm, until
        // scheduleReminder enables it again.
        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);

        Intent intent1 = new Intent(context, cls);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 100, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
        // The PendingIntent itself is cancelled as well, so it is removed from the system and not
        // only from the alarm.
        pendingIntent.cancel();
    }

    public static void scheduleReminder(Context context, Class<?> cls, int hour, int min) {
        Calendar cur_cal = Calendar.getInstance();

        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, hour);  // Hour you want to notify user in 24 hrs format
        cal.set(Calendar.MINUTE, min);    // Exact minute
        cal.set(Calendar.SECOND, 0);

        // Cancelling here disables the component, so the enable step below has to come after it.
        cancelReminder(context, cls);

        // Example: asked for 20:00 at 21:30, cal holds today at 20:00:00, which is before now, so
        // it moves to tomorrow at 20:00. Asked for 22:00 at 21:30, it stays today.
        if (cal.before(cur_cal)) {
            // Add 1 day to current day.
            cal.add(Calendar.DATE, 1);
        }


        ComponentName receiver = new ComponentName(context, cls);
        PackageManager pm = context.getPackageManager();

        // Turns back on the component that cancelReminder just disabled, so the receiver can get
        // the alarm broadcast.
        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);

        Intent intent1 = new Intent(context, cls);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 100, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // RTC_WAKEUP wakes the device at the wall-clock time. Because the alarm is inexact, the
        // system may shift each delivery; it repeats every 24 hours after the first trigger.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    public static void showNotification(Context context, Class<?> cls, String title, String content) {
        Intent intent = new Intent(context, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for cls, and its extras
        // are refreshed on each call.
        PendingIntent activity = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
        mBuilder.setSmallIcon(R.mipmap.ic_launcher);

        mBuilder.setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                .setContentIntent(activity);
        NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Android 8.0 and later need a channel for a notification to show, so a channel is created
        // and its ID is set on the builder. Creating a channel that already exists does not change
        // its lights or vibration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            String channelId = "10001";
            String channelName = "NOTIFICATION_CHANNEL_NAME";

            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);

            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

            assert mNotifyMgr != null;
            mBuilder.setChannelId(channelId);
            mNotifyMgr.createNotificationChannel(notificationChannel);
        }

        // Sets an ID for the notification, so it can be updated
        int notifyID = 0;

        assert mNotifyMgr != null;
        // notifyID is fixed at 0, so each reminder replaces the one still on screen rather than
        // adding another.
        mNotifyMgr.notify(notifyID, mBuilder.build());

    }
}
