/*
 * Loads app-open ads and shows one only when it is loaded and under four hours old. Built from the
 * application, a manager registers for activity callbacks to track the current activity and for
 * process lifecycle events, so each return of the app to the foreground calls showAdIfAvailable.
 * Built from an activity, it registers nothing and keeps that activity. fetchAd and
 * showAdIfAvailable both return early while MyApplication.adShowing is true. A shown ad that is
 * then dismissed clears the flag and the held ad, and the next one is fetched.
 */
package com.bravorix.foralldvd.dvdremotecontrol.devices.common.NewAds;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.bravorix.foralldvd.dvdremotecontrol.devices.common.MyApplication;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    public AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public final String adUnitId;
    public final Boolean showOnStart;

    public Activity currentActivity;
    /**
     * Epoch milliseconds of the last successful load; 0 until then, which isLoadedWithin treats as
     * long expired.
     */
    public long loadTime = 0;
    public MyApplication app;

    /**
     * Registers for activity and process lifecycle events; currentActivity stays null until an
     * activity starts.
     */
    public AppOpenManager(MyApplication myApp, String id, Boolean showOnStart) {
        this.app = myApp;
        this.adUnitId = id;
        this.showOnStart = showOnStart;
        this.app.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);


    }

    /**
     * Registers nothing, so the activity given here stays current and the process lifecycle never
     * calls onStart on this manager.
     */
    public AppOpenManager(Activity activity, String id, Boolean showOnStart) {
        this.currentActivity = activity;
        this.adUnitId = id;
        this.showOnStart = showOnStart;

    }

    /**
     * Request an ad
     */
    public void fetchAd(final AppOpenCallback callback) {
        if(currentActivity!=null&&MyApplication.adShowing)return;
        if(app!=null&&MyApplication.adShowing)return;
        // With showOnStart false, nothing is loaded and callback is never called. A still-valid ad
        // also returns early without calling callback.
        if (showOnStart) {
            if (isAdAvailable()) {

                return;
            }

            loadCallback =
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            AppOpenManager.this.appOpenAd = ad;
                            AppOpenManager.this.loadTime = (new Date()).getTime();
                            if (callback!=null){
                                callback.onComplete();
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            if (callback!=null){
                                callback.onFailed(loadAdError.getMessage());
                            }
                        }

                    };


            AdRequest request = buildAdRequest();


            // Both checks can pass: a manager built from the application gets currentActivity once
            // an activity starts. Two requests then go out sharing loadCallback, and each one that
            // loads replaces appOpenAd and calls callback.
            if (currentActivity != null)
                AppOpenAd.load(
                        currentActivity, adUnitId, request,
                        AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);

            if (app != null)
                AppOpenAd.load(
                        app, adUnitId, request,
                        AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);


        }
    }


    /**
     * Creates and returns ad request.
     */
    public final AdRequest buildAdRequest() {
      return   new AdRequest.Builder().build();
    }

    /**
     * Checks whether the ad was loaded less than the given number of hours ago.
     */
    public final boolean isLoadedWithin(long numHours) {
        // Example: loaded 3 hours ago gives 10,800,000 ms, under the 14,400,000 ms limit for 4
        // hours, so true. With loadTime 0 the difference is the whole epoch time, so false.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    /**
     * Check if ad exists and can be shown.
     */
    public boolean isAdAvailable() {

        return appOpenAd != null && isLoadedWithin(4);
    }


    /**
     * Shows the ad if one is available, otherwise fetches a new one.
     */
    public void showAdIfAvailable(final AppOpenCallback callback) {
        if(currentActivity!=null&&MyApplication.adShowing)return;
        if(app!=null&&MyApplication.adShowing)return;

        // Without an available ad, this starts a fetch with no callback and returns; callback is
        // not called, so a caller waiting on it hears nothing.
        if ((showOnStart) && isAdAvailable()) {
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // The ad is gone, so later fetches and shows go ahead.
                            MyApplication.adShowing=false;
                            appOpenAd = null;

                            fetchAd(null);
                            if (callback != null) callback.onComplete();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            if (callback != null) callback.onFailed(adError.getMessage());
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when fullscreen content is shown.
                        }
                    };

            // The ad shows on currentActivity, which for an application-built manager is the last
            // activity started or resumed.
            appOpenAd.show(currentActivity);
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);

            return;
        }else{
            fetchAd(null);
        }

    }


    /**
     * Runs when the whole app comes to the foreground, not per activity, and only for managers
     * built from the application.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAdIfAvailable(null);

    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared whichever activity is destroyed, even if another one is current, until the next
        // start or resume sets it again.
        currentActivity = null;

    }

    public interface AppOpenCallback {

        void onComplete();

        void onFailed(String error);

    }
}
