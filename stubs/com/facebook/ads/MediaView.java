// Stand-in for Facebook Audience Network's MediaView: a blank ad has no media to show.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MediaView extends View {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Nothing is held here, so there is nothing to release.
     */
    public void destroy() {
    }
}
