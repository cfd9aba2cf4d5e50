package com.google.android.gms.ads;

/**
 * Stand-in for Google's mobile ads SDK class LoadAdError: the AdError a failed load reports.
 */
public class LoadAdError extends AdError {

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
