/*
 * Limits an action to at most once every five seconds by storing a timestamp under nativelastime
 * in the default SharedPreferences. The state lives in static fields, so getInstance must run once
 * with a Context before the static methods, which otherwise dereference a null pref or editor.
 */
package com.zero.MuharramGif.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class PrefsHelper {

    private static SharedPreferences pref;
    private static SharedPreferences.Editor editor;

    public static PrefsHelper getInstance(Context context) {
        // Each call returns a new instance with no state of its own; only the static fields are
        // set up, and only once.
        PrefsHelper instance = new PrefsHelper();
        if (pref == null) {

            pref = PreferenceManager.getDefaultSharedPreferences(context);

            if (editor == null)
                editor = pref.edit();
        } else {
            if (editor == null)
                editor = pref.edit();

        }
        return instance;
    }

    public static void saveLastTime() {
        editor.putLong("nativelastime", System.currentTimeMillis());
        editor.apply();
    }

    public static boolean isTimeElapsed() {
        // A missing key reads as 0, so the first check after install passes.
        long lastAdsTimeImpression = pref.getLong("nativelastime", 0);
        long currentTime = System.currentTimeMillis();
        long timeElapsed = currentTime - lastAdsTimeImpression;
        // With a last time of 10000 and now 16000, 6000 > 5000, so it records 16000 and returns
        // true; at 14000 it returns false and records nothing.
        if (timeElapsed > 5000) {
            editor.putLong("nativelastime", currentTime);
            editor.apply();
            return true;
        } else {
            return false;
        }
    }
}
