package com.google.ads.mediation.admob;

/**
 * Stand-in for Google's AdMob mediation adapter class: only its Class object is used, as the key of
 * a network extras bundle.
 */
public class AdMobAdapter {
}
