/*
 * Serves as the application entry point, keeping a static reference to itself and managing one
 * Audience Network interstitial. onCreate sets that reference, fills shared brand data when it is
 * empty, resets the static adShowing flag, initializes the Audience Network SDK and starts the
 * first interstitial load. That load's listener reloads after each dismissal or error. Other
 * classes reach this object through getInstance, which returns null until onCreate has run.
 */
package com.bravorix.foralldvd.dvdremotecontrol.devices.common;

import android.app.Application;
import android.content.Context;

import com.bravorix.foralldvd.dvdremotecontrol.devices.common.NewAds.AppOpenManager;
import com.bravorix.foralldvd.dvdremotecontrol.devices.common.utils.Constant;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import data.DataLoader;

public class MyApplication extends Application {


    /**
     * Set in onCreate; null before that.
     */
    public static MyApplication instance;
    /**
     * Shared flag read by AppOpenManager, which skips fetching and showing while it is true.
     */
    public static boolean adShowing;

    public InterstitialAd interstitialAd;

    public static MyApplication getInstance() {
        return instance;
    }

    static {
        // Loads the native library once, when the class is first initialized, ahead of onCreate.
        System.loadLibrary("native-lib");
    }

    /**
     * Does nothing unless Constant.isFbAdsOn is true. On dismiss or error the listener calls
     * this again, so a new request starts at once each time.
     */
    public void loadInterstitialAd() {
        try {
            if (Constant.isFbAdsOn) {

                AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
                // Each call replaces the held ad with a new object and attaches a new listener.
                interstitialAd = new InterstitialAd(MyApplication.this, Constant.fbInterstitialId);
                InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        loadInterstitialAd();
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        loadInterstitialAd();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                    }


                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                };
                interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public boolean isInterstitialLoaded() {
        try {
            if (Constant.isFbAdsOn && interstitialAd.isAdLoaded() && interstitialAd != null)

                return true;

        } catch (Exception e) {

        }
        return false;
    }

    /**
     * Unlike isInterstitialLoaded, this ignores Constant.isFbAdsOn. It returns false when
     * nothing is loaded or the call throws.
     */
    public boolean showInterstitialAd() {
        try {
            if (interstitialAd.isAdLoaded()) {
                interstitialAd.show();
                return true;
            }

        } catch (Exception e) {

        }
        return false;
    }

    /**
     * The context argument is unused; the manager gets the application instance instead. Its
     * constructor registers it for activity and process lifecycle events, and those registrations
     * keep it alive without a field here. Each call adds another registered manager.
     */
    public void initAppOpenAds(Context context) {
        new AppOpenManager(instance, Constant.googleAppOpenId, Constant.isGoogleAdsOn);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        if (Constant.dataList.size() == 0) DataLoader.load();

        adShowing = false;


        // The SDK is initialized before the first load request.
        AudienceNetworkAds.initialize(this);
        loadInterstitialAd();
    }
}
