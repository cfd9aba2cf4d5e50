package com.google.android.gms.ads;

/**
 * Stand-in for Google's mobile ads SDK class FullScreenContentCallback: empty callbacks that the
 * app overrides.
 */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
