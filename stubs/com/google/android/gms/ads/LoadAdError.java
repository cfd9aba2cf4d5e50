package com.google.android.gms.ads;

/**
 * Stand-in for Google's mobile ads SDK class LoadAdError: an AdError whose response info is null,
 * as the SDK gives when a request got no response, since no request reaches a server here.
 */
public class LoadAdError extends AdError {

    public LoadAdError(int code, String message) {
        super(code, message);
    }

    public ResponseInfo getResponseInfo() {
        return null;
    }
}
