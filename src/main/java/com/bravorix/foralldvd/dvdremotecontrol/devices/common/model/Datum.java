/*
 * Plain data record for remote ad settings, mapped from JSON by Gson. Each field is bound to a
 * capitalised JSON key through @SerializedName. @Expose keeps the field in Gson output when Gson
 * is built to skip unannotated fields. Every value is held as a String, including the on/off flags
 * and the click count, so callers must parse or compare them themselves. Constant.dataList holds
 * instances of it.
 */
package com.bravorix.foralldvd.dvdremotecontrol.devices.common.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    /**
     * Kept as text even though it reads as a count, so it must be parsed before any arithmetic; a
     * key missing from the JSON leaves it null.
     */
    @Expose
    @SerializedName("NextCountClick")
    private String nextCountClick;
    /**
     * The on/off switches are free text rather than booleans, so reading them means comparing
     * strings.
     */
    @Expose
    @SerializedName("FbAdsOnOff")
    private String fbAdsOnOff;
    @Expose
    @SerializedName("GoogleAdsOnOff")
    private String googleAdsOnOff;
    @Expose
    @SerializedName("FbBanner")
    private String fbBanner;
    @Expose
    @SerializedName("FbInterstitial")
    private String fbInterstitial;
    @Expose
    @SerializedName("FbNative")
    private String fbNative;
    @Expose
    @SerializedName("GoogleBanner")
    private String googleBanner;
    @Expose
    @SerializedName("GoogleInterstitial")
    private String googleInterstitial;
    @Expose
    @SerializedName("GoogleNative")
    private String googleNative;
    @Expose
    @SerializedName("GoogleAppOpen")
    private String googleAppOpen;

    /**
     * Getters return the field as stored, which is null for any key the parsed JSON lacked.
     */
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

    /**
     * Setters store whatever they are given, null included, with no checks.
     */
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
