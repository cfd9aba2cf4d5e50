package com.google.android.gms.ads.formats;

/**
 * Stand-in for Google's mobile ads SDK class NativeAdOptions: carries no options.
 */
public class NativeAdOptions {

    public static class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
