/*
 * Reads two ad on/off flags from boolean resources through the given context on every call, so ads
 * are switched by changing resource values, not code.
 */
package com.zero.MuharramGif.util;

import android.content.Context;

import com.zero.MuharramGif.R;

/**
 * The ad switches, read from res/values/bools.xml: the Google interstitial and Facebook's native
 * ads.
 */
public final class AdConfig {

    public static boolean isAdmobEnabled(Context context) {
        return context.getResources().getBoolean(R.bool.admob_enabled);
    }

    public static boolean isFacebookEnabled(Context context) {
        return context.getResources().getBoolean(R.bool.facebook_enabled);
    }
}
