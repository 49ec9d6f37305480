/*
 * Handles two kinds of broadcast. After boot it reads the saved reminder time and schedules the
 * daily alarm again. Any other broadcast, including the alarm's own intent with no action, posts
 * the reminder notification that opens MainActivity_HD_VIdeo.
 */
package com.garvalor.hdvideostatus.HD_VIdeoreiceversREICEveresVIdeo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.garvalor.hdvideostatus.ui_stattus.MainActivity_HD_VIdeo;

public class AlarmReceivervideoVideo extends BroadcastReceiver {

    String tag = "AlarmReceivervideoVideo";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction() != null && context != null) {
            if (intent.getAction().equalsIgnoreCase("android.intent.action.BOOT_COMPLETED")) {
                Log.d(tag, "onReceive: BOOT_COMPLETED");
                // Set the alarm here.

                ReminderPreferences reminderPreferences = new ReminderPreferences(context);
                // Alarms set through AlarmManager are cleared on reboot, so the saved hour and
                // minute (20:00 if none was saved) are scheduled again; the return keeps a boot
                // from also showing a notification.
                ReminderScheduler.scheduleReminder(context, AlarmReceivervideoVideo.class,
                        reminderPreferences.getHour(), reminderPreferences.getMinute());
                return;
            }
        }
        ReminderScheduler.showNotification(context, MainActivity_HD_VIdeo.class,
                "HD Video Status App", "Watch them now?");
    }
}
