package com.google.android.gms.ads;

/**
 * Stand-in for Google's mobile ads SDK class AdListener: empty callbacks that the app overrides.
 */
public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
