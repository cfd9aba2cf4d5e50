package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's AdSize class: the one banner size the app asks for.
 */
public class AdSize {
    /**
     * Carries no width or height, unlike the SDK's.
     */
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}
