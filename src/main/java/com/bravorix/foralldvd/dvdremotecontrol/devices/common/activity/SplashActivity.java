/*
 * Shows a splash animation, sets up the IR key and code maps, loads the shared data and preloads
 * ads, then leaves for SecondActivity after a delay. After five seconds, proceedRunnable checks
 * the data again, preloads ads again and calls showAdThenProceed. With Google ads on, an app-open
 * ad is shown first. onDestroy removes the pending runnable and clears the static currentActivity,
 * so a splash that is closed early opens nothing afterwards.
 */
package com.bravorix.foralldvd.dvdremotecontrol.devices.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.bravorix.foralldvd.dvdremotecontrol.devices.R;
import com.bravorix.foralldvd.dvdremotecontrol.devices.activity.SecondActivity;
import com.bravorix.foralldvd.dvdremotecontrol.devices.common.MyApplication;
import com.bravorix.foralldvd.dvdremotecontrol.devices.common.NewAds.AdsManager;
import com.bravorix.foralldvd.dvdremotecontrol.devices.common.utils.Constant;

import data.DataLoader;
import remote.control.IrHelper;

public class SplashActivity extends AppCompatActivity {
    public final String TAG = SplashActivity.class.getSimpleName ();
    /**
     * Created when the activity is constructed on the main thread, so the delayed runnable runs on
     * the UI thread.
     */
    public Handler handler = new Handler ();
    /**
     * Kept in a field so that onDestroy can remove the exact same callback.
     */
    public Runnable proceedRunnable;
    public LottieAnimationView animationView;

    /**
     * Static. It points at this splash from onCreate until onDestroy clears it.
     */
    public static Activity currentActivity;
    /**
     * The ads notice, made visible only just before the app-open ad is requested.
     */
    public TextView adsText;

    private void proceedAfterAd() {
        showAdThenProceed();
    }
    public void openSecondActivity() {
        startActivity (new Intent (this, SecondActivity.class));
        // Finishing the splash means back from SecondActivity does not return to it.
        finish();
    }


    /**
     * With isGoogleAdsOn set, the ads notice is shown and an app-open ad is tried. Closed
     * and failed both continue to SecondActivity. Otherwise it continues immediately.
     */
    public final void showAdThenProceed() {
        if (Constant.isGoogleAdsOn) {
            adsText.setVisibility(View.VISIBLE);
            AdsManager adsManager = AdsManager.getInstance(this);

            adsManager.showAppOpenAd(new AdsManager.AdCallback() {
                @Override
                public void onAdClosed() {
                    openSecondActivity();
                }

                @Override
                public void onAdFailed() {
                    openSecondActivity();
                }
            });
        } else {
            openSecondActivity();
        }
    }


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the navigation bar. Sticky immersive mode lets it reappear for a moment on a
        // swipe, then hides it again.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        setContentView(R.layout.activity_splash);

        this.currentActivity = this;
        adsText = findViewById(R.id.txtads);

         animationView = findViewById (R.id.animationView);
        animationView.playAnimation ();

        // The IR maps are filled in before any later screen uses them.
        IrHelper.initFanSpeedKeys ();
        IrHelper.initCodeMaps ();
        if (Constant.dataList.size () == 0) {
            DataLoader.load ();
        }
        AdsManager.getInstance(this);
// Preload Ads
        AdsManager.getInstance(this).preloadAds();
        proceedRunnable = new Runnable() {
            public void run() {

                // The list is checked again in case it is still empty after onCreate.
                if (Constant.dataList.size () == 0)

                    DataLoader.load ();

                AdsManager.getInstance(SplashActivity.this);

                AdsManager.getInstance(SplashActivity.this).preloadAds();

                proceedAfterAd();
                 }
        };
        // Waits 5000 ms before going on. onDestroy cancels it if the splash closes sooner.
        handler.postDelayed(proceedRunnable, 5000);
    }


    public void onPause() {
        super.onPause ();

    }


    /**
     * Leaving the splash before the delay ends cancels the next screen and lets go of this one.
     */
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(proceedRunnable);
        currentActivity = null;
    }

    public void onResume() {
        super.onResume ();
        // Loads the shared list only when it is empty.
        if (Constant.dataList.size () == 0) {

            DataLoader.load ();

        }

        // Requests an interstitial only if none is loaded, so repeated resumes do not start extra
        // loads.
        if (!MyApplication.getInstance ().isInterstitialLoaded () ) {
            MyApplication.getInstance ().loadInterstitialAd ();
        }


    }


}
