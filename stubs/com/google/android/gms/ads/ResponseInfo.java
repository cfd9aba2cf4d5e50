package com.google.android.gms.ads;

/**
 * Stand-in for Google's mobile ads SDK class ResponseInfo: no request reaches a server, so there is
 * no response id.
 */
public class ResponseInfo {
    public String getResponseId() {
        return null;
    }
}
