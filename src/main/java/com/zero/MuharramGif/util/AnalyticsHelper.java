/*
 * Sends a named event with one key-value attribute to Umeng's MobclickAgent, building a fresh map
 * on each call.
 */
package com.zero.MuharramGif.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public final class AnalyticsHelper {

    public static void logEvent(Context context, String event, String key, String value){
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        MobclickAgent.onEvent(context, event, map);
    }
}
