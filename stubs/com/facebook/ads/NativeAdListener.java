package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's NativeAdListener interface: AdListener plus the media
 * download event.
 */
public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
