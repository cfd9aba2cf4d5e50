package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's AdSettings class: test devices are ignored.
 */
public class AdSettings {
    public static void addTestDevice(String deviceIdHash) {
    }
}
