package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's InterstitialAdListener interface: AdListener plus the
 * displayed and dismissed events.
 */
public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
