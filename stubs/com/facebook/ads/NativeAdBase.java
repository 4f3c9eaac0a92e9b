// Stand-in for Facebook Audience Network's NativeAdBase: no ad service is reached. loadAd marks the
// ad loaded and calls onAdLoaded(this) at once; the ad is blank, with empty texts and no call to
// action.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public abstract class NativeAdBase implements Ad {
    private NativeAdListener adListener;
    private boolean loaded;

    /**
     * Context and placement ID are ignored.
     */
    public NativeAdBase(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        loaded = true;
        if (adListener != null) {
            adListener.onAdLoaded(this);
        }
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * Always false, while a real ad can expire and report true.
     */
    public boolean isAdInvalidated() {
        return false;
    }

    public void unregisterView() {
    }

    public void destroy() {
        // Only the loaded flag is cleared; the listener stays set.
        loaded = false;
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdCallToAction() {
        return "";
    }

    public String getAdvertiserName() {
        return "";
    }

    public String getAdSocialContext() {
        return "";
    }

    public String getSponsoredTranslation() {
        return "";
    }

    public String getAdBodyText() {
        return "";
    }

    public enum NativeComponentTag {
        AD_ICON, AD_TITLE, AD_BODY, AD_SOCIAL_CONTEXT, AD_CALL_TO_ACTION;

        // A blank ad has no components to tell apart.
        public static void tagView(View view, NativeComponentTag tag) {
        }
    }
}
