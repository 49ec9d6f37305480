/*
 * Wraps one private SharedPreferences file that holds the reminder hour, minute and on/off flag.
 * The getters fall back to 20, 0 and false, so a reminder that was never set reads as 20:00 and
 * off.
 */
package com.garvalor.hdvideostatus.HD_VIdeoreiceversREICEveresVIdeo;

import android.content.Context;
import android.content.SharedPreferences;

public class ReminderPreferences {
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    public ReminderPreferences(Context context) {

        prefs = context.getSharedPreferences("RemindMePref", Context.MODE_PRIVATE);
        // One editor is made here and reused by every setter. Each setter commits at once and
        // synchronously, so the value is stored before the call returns.
        editor = prefs.edit();
    }

    public void setHour(int num) {

        editor.putInt("hour", num);
        editor.commit();
    }

    public void setReminderStatus(boolean isRemind) {
        editor.putBoolean("reminderStatus", isRemind);
        editor.commit();
    }

    public boolean isReminderStatus() {
        return prefs.getBoolean("reminderStatus", false);
    }

    public int getHour() {
        return prefs.getInt("hour", 20);
    }

    public void setMinute(int num) {

        editor.putInt("min", num);
        editor.commit();
    }

    public int getMinute() {
        return prefs.getInt("min", 0);
    }
}
