// Stand-in for Google Mobile Ads' InterstitialAd: no ad service is reached and nothing is shown.
// loadAd marks the ad loaded at once; show marks it used and closes it, so the app's reload runs.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private String adUnitId;
    private AdListener adListener = new AdListener() {
    };
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * No ad unit ID is needed here, while the real class throws if none was set.
     */
    public void loadAd(AdRequest adRequest) {
        loaded = true;
        adListener.onAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Closes at once, with no onAdOpened call first.
     */
    public void show() {
        loaded = false;
        adListener.onAdClosed();
    }
}
