// Stand-in for Facebook Audience Network's NativeBannerAd: a blank native banner, see NativeAdBase.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeBannerAd extends NativeAdBase {

    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }

    // A blank ad takes no clicks, so nothing is registered.
    public void registerViewForInteraction(View adView, AdIconView iconView, List<View> clickableViews) {
    }
}
