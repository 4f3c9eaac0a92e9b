/*
 * A VideoView that ignores the size VideoView computes for the video and takes its measured width
 * and height from the incoming measure specs.
 */
package com.zero.MuharramGif.uiview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class Lovevideo extends VideoView {
    public Lovevideo(Context context) {
        super(context);
    }

    public Lovevideo(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public Lovevideo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Overrides the aspect-ratio size set by super, so the view takes the size the parent's
        // specs give it.
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }
}
