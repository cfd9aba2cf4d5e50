package com.google.android.gms.ads;

/**
 * Stand-in for Google's mobile ads SDK class LoadAdError: an AdError whose response info is never
 * null.
 */
public class LoadAdError extends AdError {
    private final ResponseInfo responseInfo = new ResponseInfo();

    public LoadAdError(int code, String message) {
        super(code, message);
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }
}
