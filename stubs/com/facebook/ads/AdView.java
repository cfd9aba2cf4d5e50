package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for Facebook Audience Network's AdView class: an empty FrameLayout banner that loads
 * without network (see AdLoadConfig.deliver).
 */
public class AdView extends FrameLayout implements Ad {
    private String placementId;

    /**
     * The size is ignored; the view keeps its layout size.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdLoadConfig.Builder<AdListener> buildLoadAdConfig() {
        return new AdLoadConfig.Builder<>();
    }

    public void loadAd(AdLoadConfig<AdListener> config) {
        config.deliver(this, placementId, () -> { });
    }
}
