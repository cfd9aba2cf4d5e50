/*
 * Wraps AdsManager.showAd so that callers get a single onAdClosed callback for both a closed ad
 * and a failed ad.
 */
package com.bravorix.foralldvd.dvdremotecontrol.devices.common.NewAds;

import android.app.Activity;

public class InterstitialAdHelper {

    public interface AdClosedListener {
        void onAdClosed();
    }

    public void showAdThenNotify(Activity activity, AdClosedListener listener) {
        AdsManager.getInstance(activity).showAd(new AdsManager.AdCallback() {
            @Override
            public void onAdClosed() {
                listener.onAdClosed();
            }

            @Override
            public void onAdFailed() {
                // A failure is turned into onAdClosed, so the caller always goes on the same way.
                listener.onAdClosed();
            }
        });
    }
}
