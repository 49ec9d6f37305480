/*
 * Reads and writes single values in the private "MyPref" preferences file, and each put commits at
 * once.
 */
package com.garvalor.hdvideostatus.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefManager {

    SharedPreferences prefs;
    Context context;

    public PrefManager(Context context) {
        this.context = context;
        // Mode 0 is Context.MODE_PRIVATE.
        prefs = this.context.getSharedPreferences("MyPref", 0);
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        // commit writes synchronously on the calling thread, and its success result is dropped.
        editor.commit();
    }

    /**
     * A null value fails with NullPointerException when it is unboxed for putBoolean.
     */
    public void putBoolean(String key, Boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Missing keys read as "", false or 0, so a stored default cannot be told apart from an absent
     * key.
     */
    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }
}
