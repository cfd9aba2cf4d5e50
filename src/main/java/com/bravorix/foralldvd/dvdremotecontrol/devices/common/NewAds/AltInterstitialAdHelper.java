/*
 * Wraps AdsManager.showInterstitialAd so that callers get one onAdClosed callback, whether the ad
 * closed or failed.
 */
package com.bravorix.foralldvd.dvdremotecontrol.devices.common.NewAds;

import android.app.Activity;

public class AltInterstitialAdHelper {

    public interface AdClosedCallback {
        void onAdClosed();
    }

    public void showAdThenNotify(Activity activity, AdClosedCallback callback) {
        AdsManager.getInstance(activity).showInterstitialAd(new AdsManager.AdCallback() {
            @Override
            public void onAdClosed() {
                callback.onAdClosed();
            }

            @Override
            public void onAdFailed() {
                // A failure is reported as a close, so the caller goes on in either case.
                callback.onAdClosed();
            }
        });
    }
}
