package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the load configuration of Facebook Audience Network's ads, built by
 * buildLoadAdConfig().withAdListener(listener).build(). It only carries the listener.
 */
public class AdLoadConfig<L extends AdListener> {
    final L listener;

    private AdLoadConfig(L listener) {
        this.listener = listener;
    }

    /**
     * No network: on the main looper, an empty placement id fails and any other succeeds.
     * onLoaded runs just before the listener hears of the success.
     */
    void deliver(Ad ad, String placementId, Runnable onLoaded) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (placementId == null || placementId.isEmpty()) {
                listener.onError(ad, new AdError(1, "Placement id is empty"));
            } else {
                onLoaded.run();
                listener.onAdLoaded(ad);
            }
        });
    }

    public static class Builder<L extends AdListener> {
        private L listener;

        public Builder<L> withAdListener(L listener) {
            this.listener = listener;
            return this;
        }

        public AdLoadConfig<L> build() {
            return new AdLoadConfig<>(listener);
        }
    }
}
