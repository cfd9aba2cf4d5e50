package com.bravorix.foralldvd.dvdremotecontrol.devices.common.model;

import g6.a_2;
import g6.c_2;

/**
 * Values arrive keyed by the names in the annotations, and every field is a String, even the
 * on/off switches and the click count, so readers must parse them.
 */
public class Datum {

    /**
     * Stays null when the key is absent, so check before parsing as a number.
     */
    @a_2
    @c_2("NextCountClick")
    private String nextCountClick;
    /**
     * Kept as text, not a boolean, so compare the exact string the source sends.
     */
    @a_2
    @c_2("FbAdsOnOff")
    private String fbAdsOnOff;
    @a_2
    @c_2("GoogleAdsOnOff")
    private String googleAdsOnOff;
    @a_2
    @c_2("FbBanner")
    private String fbBanner;
    @a_2
    @c_2("FbInterstitial")
    private String fbInterstitial;
    @a_2
    @c_2("FbNative")
    private String fbNative;
    @a_2
    @c_2("GoogleBanner")
    private String googleBanner;
    @a_2
    @c_2("GoogleInterstitial")
    private String googleInterstitial;
    @a_2
    @c_2("GoogleNative")
    private String googleNative;
    @a_2
    @c_2("GoogleAppOpen")
    private String googleAppOpen;

    public String getFbAdsOnOff() {
        return fbAdsOnOff;
    }


    public String getFbBanner() {
        return fbBanner;
    }


    public String getFbInterstitial() {
        return fbInterstitial;
    }


    public String getFbNative() {
        return fbNative;
    }


    public String getGoogleAdsOnOff() {
        return googleAdsOnOff;
    }


    public String getGoogleAppOpen() {
        return googleAppOpen;
    }


    public String getGoogleBanner() {
        return googleBanner;
    }


    public String getGoogleInterstitial() {
        return googleInterstitial;
    }


    public String getGoogleNative() {
        return googleNative;
    }


    public String getNextCountClick() {
        return nextCountClick;
    }

    public void setFbAdsOnOff(String fbAdsOnOff) {
        this.fbAdsOnOff = fbAdsOnOff;
    }

    public void setFbBanner(String fbBanner) {
        this.fbBanner = fbBanner;
    }

    public void setFbInterstitial(String fbInterstitial) {
        this.fbInterstitial = fbInterstitial;
    }

    public void setFbNative(String fbNative) {
        this.fbNative = fbNative;
    }

    public void setGoogleAdsOnOff(String googleAdsOnOff) {
        this.googleAdsOnOff = googleAdsOnOff;
    }

    public void setGoogleAppOpen(String googleAppOpen) {
        this.googleAppOpen = googleAppOpen;
    }

    public void setGoogleBanner(String googleBanner) {
        this.googleBanner = googleBanner;
    }

    public void setGoogleInterstitial(String googleInterstitial) {
        this.googleInterstitial = googleInterstitial;
    }


    public void setGoogleNative(String googleNative) {
        this.googleNative = googleNative;
    }

    public void setNextCountClick(String nextCountClick) {
        this.nextCountClick = nextCountClick;
    }
}
