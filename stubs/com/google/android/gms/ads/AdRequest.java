package com.google.android.gms.ads;

import android.os.Bundle;

/**
 * Stand-in for Google's mobile ads SDK class AdRequest: the builder accepts extras and drops them,
 * since no request is sent.
 */
public class AdRequest {

    public static class Builder {
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
