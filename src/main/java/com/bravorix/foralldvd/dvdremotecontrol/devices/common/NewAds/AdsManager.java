/*
 * Coordinates Google Mobile Ads interstitials, native ads and app-open ads behind a process-wide
 * singleton. getInstance stores the latest activity in a static field, which every load, dialog
 * and show then uses. showAd and showInterstitialAd take one request at a time: canShowAd goes
 * false and the callback is kept. The request then either shows a held ad after a one-second
 * loading dialog, or loads an ad while that dialog is up. Dismissal or failure ends in
 * notifyAdClosed or notifyAdFailed, which close the dialog, call the stored callback and reopen
 * canShowAd. When Constant.isGoogleAdsOn is false, the callback hears onAdClosed at once.
 */
package com.bravorix.foralldvd.dvdremotecontrol.devices.common.NewAds;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bravorix.foralldvd.dvdremotecontrol.devices.R;
import com.bravorix.foralldvd.dvdremotecontrol.devices.common.MyApplication;
import com.bravorix.foralldvd.dvdremotecontrol.devices.common.utils.Constant;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;

public class AdsManager {

    /**
     * Created on the first getInstance call and reused for the rest of the process.
     */
    @SuppressLint("StaticFieldLeak")
    public static AdsManager instance = null;
    /**
     * Overwritten by each getInstance call, so ads and dialogs attach to whichever activity asked
     * last.
     */
    @SuppressLint("StaticFieldLeak")
    public static Activity contextActivity = null;
    /**
     * Preloaded ad ready to show; null while none is held and after each dismissal or failure.
     */
    public InterstitialAd interstitialAd;
    public NativeAd nativeAd;
    public Dialog loadingDialog;
    public AppOpenManager appOpenManager;
    /**
     * Callback of the show request in progress; cleared once it has been notified.
     */
    public AdCallback callback;
    /**
     * False from the start of a show request until notifyAdClosed or notifyAdFailed runs with a
     * stored callback. Calls to showAd or showInterstitialAd in between are ignored without
     * notice.
     */
    public Boolean canShowAd = true;
    public boolean adFlag = false;

    /**
     * Runs only once, in the first getInstance call, and only when Constant.isGoogleAdsOn is
     * true. initAppOpenAds does not use the activity passed to it.
     */
    public AdsManager(Activity activity) {
        if (Constant.isGoogleAdsOn) {
            initializeMobileAds();

            MyApplication.getInstance().initAppOpenAds(activity);


        }

    }

    /**
     * Every call replaces contextActivity even when the instance already exists, so the activity
     * passed last is the one used.
     */
    public static AdsManager getInstance(Activity activity) {
        contextActivity = activity;
        if (instance == null) {
            instance = new AdsManager(activity);
        }
        return instance;
    }

    //Interface for callback
    public  interface AdCallback {
        void onAdClosed ();
        void onAdFailed ();

    }

    /**
     * While a request is in flight this returns silently and the new callback is never called. For
     * example, two quick taps give one ad and one callback, and the second tap is dropped.
     */
    public void showAd(AdCallback callback) {

        if (canShowAd){
            canShowAd = false;
            this.callback = callback;
            if (Constant.isGoogleAdsOn) {
                showInterstitialWithDialog();
            }else{
                notifyAdClosed();
            }
        }

    }

    /**
     * Same as showAd, but uses showInterstitialWithDialogAlt, whose timer checks that the dialog
     * is still showing before dismissing it.
     */
    public void showInterstitialAd(AdCallback callback) {
        if (canShowAd){
            canShowAd = false;
            this.callback = callback;

            if (Constant.isGoogleAdsOn) {
                showInterstitialWithDialogAlt();
            }else{
                notifyAdClosed();
            }
        }


    }

    public void initializeMobileAds() {
        // Uses contextActivity, which getInstance stores before it constructs the instance.
        MobileAds.initialize(contextActivity);


    }
    /**
     * The loading dialog is dismissed before the callback, so whatever the callback opens is not
     * covered. canShowAd is reset only when a callback is stored, which is then dropped so that it
     * hears of its own flow only.
     */
    public void notifyAdClosed() {

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (callback!= null){
            callback.onAdClosed();
            canShowAd = true;
            callback = null;
        }

    }
    /**
     * Mirrors notifyAdClosed but reports onAdFailed; canShowAd reopens only when a callback was
     * waiting.
     */
    public void notifyAdFailed() {

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        if (callback != null) {
            callback.onAdFailed();
            canShowAd = true;
            callback = null;
        }



    }
    /**
     * Skipped when Constant.googleInterstitialId, the ad unit id, is empty or an ad is already
     * held. A load failure also calls notifyAdFailed, which reaches the callback of a show request
     * still waiting, if any.
     */
    public final void loadInterstitialAd() {
        if (!Constant.googleInterstitialId.isEmpty()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            // A held ad is never replaced here; it is cleared only in the show callbacks or on a
            // failed load.
            if (interstitialAd == null) {
                InterstitialAd.load(contextActivity, Constant.googleInterstitialId, adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {

                        // The full-screen callback is attached now, so the show path for a held
                        // ad, which only calls show, still ends in notifyAdClosed or
                        // notifyAdFailed.
                        AdsManager.this.interstitialAd = interstitialAd;

                        AdsManager.this.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                notifyAdClosed();

                                // Cleared after the callback runs so the next show request finds
                                // no stale ad, then a fresh one is preloaded.
                                AdsManager.this.interstitialAd = null;
                                loadInterstitialAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                AdsManager.this.interstitialAd = null;
                                notifyAdFailed();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {

                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {


                        AdsManager.this.interstitialAd = null;
                        notifyAdFailed();


                    }
                });
            }
        }
    }
    /**
     * Skipped when Constant.googleNativeId is empty. nativeLoading turns true only when an ad
     * arrives and false on failure, so after one success no further native loads are made.
     */
    public final void loadNativeAd() {
        if (!Constant.googleNativeId.isEmpty()){
        if (!nativeLoading){


            AdLoader.Builder builder = new AdLoader.Builder(contextActivity,  Constant.googleNativeId);

            builder.forNativeAd(
                    new NativeAd.OnNativeAdLoadedListener() {

                        @Override
                        public void onNativeAdLoaded(@NonNull NativeAd mNativeAd) {

                            nativeAd = mNativeAd;

                            nativeLoading =true;

                        }


                    });

            AdLoader adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError adError) {

                    nativeLoading = false;


                }
            }).withNativeAdOptions(new NativeAdOptions.Builder().build()).build();

            adLoader.loadAd(new AdRequest.Builder().build());

        }
        }
    }

    /**
     * True once a native ad has arrived; loadNativeAd skips new requests while it is true.
     */
    public boolean  nativeLoading = false;

    /**
     * Preloads both formats, but only when Constant.isGoogleAdsOn is true.
     */
    public void preloadAds() {
        if (Constant.isGoogleAdsOn) {
            loadInterstitialAd();
            loadNativeAd();
        }
    }

    /**
     * Builds a fresh activity-bound AppOpenManager on each call, which registers no lifecycle
     * hooks, then loads an app-open ad and shows it as soon as the load completes. callback must
     * not be null, since every branch calls it directly. If MyApplication.adShowing is true,
     * fetchAd returns without calling back, so neither method of callback runs.
     */
    public void showAppOpenAd(AdCallback callback) {
        if (Constant.isGoogleAdsOn) {
            appOpenManager = new AppOpenManager(contextActivity, Constant.googleAppOpenId, Constant.isGoogleAdsOn);

            appOpenManager.fetchAd(new AppOpenManager.AppOpenCallback() {
                @Override
                public void onComplete() {

                    appOpenManager.showAdIfAvailable(new AppOpenManager.AppOpenCallback() {
                        @Override
                        public void onComplete() {
                            // Reset before the callback so a later fetch is not blocked.
                            MyApplication.adShowing = false;
                            callback.onAdClosed();
                        }

                        @Override
                        public void onFailed(String error) {
                            callback.onAdFailed();
                        }
                    });

                }

                @Override
                public void onFailed(String error) {

                  callback.onAdFailed();

                }
            });
        }else{
            // With Google ads off, the caller continues at once as if an ad had closed.
            callback.onAdClosed();
        }
    }


    /**
     * Used by showAd. With a held ad, the dialog stays up for one second before the ad shows.
     * Without one, a load starts while the dialog is up, and its result either shows the ad or
     * ends in notifyAdFailed.
     */
    public void showInterstitialWithDialog() {
        loadingDialog = new Dialog(contextActivity);

        LayoutInflater inflater = LayoutInflater.from(contextActivity);
        View view = inflater.inflate(R.layout.ad_dialog, null);

        loadingDialog.setContentView(view);
        loadingDialog.setCancelable(false);

        loadingDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (interstitialAd != null) {
            loadingDialog.show();
            // The 10 ms ticks do nothing; only the end of the one-second count acts.
            new CountDownTimer(1000, 10L) {

                public void onTick(long millisUntilFinished) {

                }
                public void onFinish() {
                    loadingDialog.dismiss();
                    interstitialAd.show(contextActivity);
                }
            }.start();

        } else {
            loadingDialog.show();
            AdRequest adRequest = new AdRequest.Builder().build();


            // The ad loaded here is shown straight from the callback argument and never stored in
            // interstitialAd; that slot is refilled by loadInterstitialAd after dismissal.
            InterstitialAd.load(contextActivity, Constant.googleInterstitialId, adRequest, new InterstitialAdLoadCallback() {


                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {

                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }

                    interstitialAd.show(contextActivity);


                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            notifyAdClosed();

                            AdsManager.this.interstitialAd = null;
                            loadInterstitialAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                            AdsManager.this.interstitialAd = null;
                            notifyAdFailed();

                        }

                        @Override
                        public void onAdShowedFullScreenContent() {

                        }
                    });


                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    AdsManager.this.interstitialAd = null;
                    notifyAdFailed();



                }
            });


        }
    }
    /**
     * Used by showInterstitialAd. Same flow as showInterstitialWithDialog, except that the timer
     * dismisses the dialog only if it is still showing.
     */
    public void showInterstitialWithDialogAlt() {
        loadingDialog = new Dialog(contextActivity);

        LayoutInflater inflater = LayoutInflater.from(contextActivity);
        View view = inflater.inflate(R.layout.ad_dialog, null);

        loadingDialog.setContentView(view);
        loadingDialog.setCancelable(false);

        loadingDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (interstitialAd != null) {
            loadingDialog.show();
            new CountDownTimer(1000, 10) {
                public void onTick(long millisUntilFinished) {

                }

                public void onFinish() {


                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    interstitialAd.show(contextActivity);
                }
            }.start();


        } else {
            loadingDialog.show();
            AdRequest adRequest = new AdRequest.Builder().build();


            InterstitialAd.load(contextActivity, Constant.googleInterstitialId, adRequest, new InterstitialAdLoadCallback() {


                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {

                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }

                    interstitialAd.show(contextActivity);


                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            notifyAdClosed();

                            AdsManager.this.interstitialAd = null;
                            loadInterstitialAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                            AdsManager.this.interstitialAd = null;
                            notifyAdFailed();

                        }

                        @Override
                        public void onAdShowedFullScreenContent() {

                        }
                    });


                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    AdsManager.this.interstitialAd = null;
                    notifyAdFailed();



                }
            });


        }
    }




}
