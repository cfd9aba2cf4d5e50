package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Stand-in for Google's mobile ads SDK class nativead.MediaView: an empty FrameLayout; there is no
 * media to show.
 */
public class MediaView extends FrameLayout {

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The scale type is dropped.
     */
    public void setImageScaleType(ImageView.ScaleType scaleType) {
    }
}
