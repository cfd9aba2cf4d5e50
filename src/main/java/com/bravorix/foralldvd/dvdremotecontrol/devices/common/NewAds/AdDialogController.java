/*
 * Decides, when an activity is closing, whether to show an interstitial ad before finishing it.
 * showAdOrFinish uses Constant.sessionCount and Constant.clickCount to decide whether this call
 * tries an ad. If it does, the Google path goes through InterstitialAdHelper. The Facebook path
 * shows a non-cancelable wait dialog and starts AdLoadCountdown, which loads the Facebook
 * interstitial when its time runs out. The dialog field is shared by the controller, the countdown
 * and the ad listener, and each of them dismisses it only if it is still showing.
 */
package com.bravorix.foralldvd.dvdremotecontrol.devices.common.NewAds;

import android.app.Activity;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.bravorix.foralldvd.dvdremotecontrol.devices.R;
import com.bravorix.foralldvd.dvdremotecontrol.devices.common.MyApplication;
import com.bravorix.foralldvd.dvdremotecontrol.devices.common.utils.Constant;

public class AdDialogController {

    /**
     * Set only on the Facebook path. It stays null when a call goes straight to finishing.
     */
    public Dialog dialog;

    /**
     * The null and isShowing checks let every path call this, whether or not a dialog was created,
     * and the activity is finished in either case.
     */
    public final void dismissDialogAndFinish(Activity activity) {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        activity.finish();
    }

    /**
     * Runs onFinish once, after millisInFuture. onTick is empty, so the interval has no effect
     * beyond how often the timer fires.
     */
    public class AdLoadCountdown extends CountDownTimer {
        private final AdDialogController controller;
        private final Activity activity;

        public AdLoadCountdown(AdDialogController controller, long millisInFuture, long countDownInterval, Activity activity) {
            super(millisInFuture, countDownInterval);
            this.controller = controller;
            this.activity = activity;
        }

        public void onTick(long millisUntilFinished) {
        }

        /**
         * The wait dialog is closed before the ad load starts. If MyApplication does not allow an
         * interstitial, the activity finishes here at once.
         */
        public void onFinish() {
            if (controller.dialog != null && controller.dialog.isShowing()) {
                controller.dialog.dismiss();
            }

            if (MyApplication.getInstance().showInterstitialAd()) {
                InterstitialAdListener interstitialAdListener = new DialogInterstitialListener(this);
                // Finishing is left to the listener, which waits for the interstitial to be
                // dismissed or to fail.
                MyApplication.getInstance().interstitialAd.loadAd(MyApplication.getInstance().interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
            } else {
                controller.dismissDialogAndFinish(activity);
            }
        }

        public class DialogInterstitialListener implements InterstitialAdListener {
            /**
             * Gives the listener the countdown's controller, for the dialog, and the activity to
             * finish.
             */
            private final AdLoadCountdown countdown;

            public DialogInterstitialListener(AdLoadCountdown countdown) {
                this.countdown = countdown;
            }

            /**
             * Closes the wait dialog in case it is still up when the ad appears.
             */
            public void onInterstitialDisplayed(Ad ad) {
                if (countdown.controller.dialog != null &&
                        countdown.controller.dialog.isShowing()) {
                    countdown.controller.dialog.dismiss();
                }
            }

            public void onInterstitialDismissed(Ad ad) {
                countdown.controller.dismissDialogAndFinish(countdown.activity);
            }

            /**
             * An ad error is handled the same way as a dismissal, so a failed load still finishes
             * the activity.
             */
            public void onError(Ad ad, AdError adError) {
                countdown.controller.dismissDialogAndFinish(countdown.activity);
            }

            /**
             * The loaded, clicked and impression events take no action.
             */
            public void onAdLoaded(Ad ad) {}

            public void onAdClicked(Ad ad) {}

            public void onLoggingImpression(Ad ad) {}
        }
    }

    /**
     * Example: with clickCount 3 and sessionCount starting at 0, the 1st, 4th and 7th calls
     * (sessionCount 0, 3, 6) try an ad, and all other calls finish at once.
     */
    public void showAdOrFinish(Activity activity) {
        try {
            // Only every clickCount-th call tries to show an ad
            if (Constant.sessionCount % Constant.clickCount == 0) {
                if (Constant.isGoogleAdsOn) {
                    // The Google callback finishes the activity directly. The helper reports a
                    // failed ad as closed, so this runs in both cases.
                    new InterstitialAdHelper().showAdThenNotify(activity, new InterstitialAdHelper.AdClosedListener() {
                        public void onAdClosed() {
                            activity.finish();
                        }
                    });
                } else if (Constant.isFbAdsOn) {
                    // Not cancelable, so back cannot close it during the wait.
                    dialog = new Dialog(activity);
                    View dialogView = LayoutInflater.from(activity).inflate(R.layout.ad_dialog, null);
                    dialog.setContentView(dialogView);
                    dialog.setCancelable(false);
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    dialog.show();
                    // Waits 1000 ms with 10 ms ticks, then onFinish runs.
                    new AdLoadCountdown(this, 1000, 10, activity).start();
                } else {
                    dismissDialogAndFinish(activity);
                }
            } else {
                dismissDialogAndFinish(activity);
            }
            // The increment comes after the check, so the check sees the count from before this
            // call. A thrown exception skips it.
            Constant.sessionCount++;
        } catch (Exception e) {
            // Any exception, including division by zero when clickCount is 0, still ends in
            // finishing the activity.
            dismissDialogAndFinish(activity);
        }
    }
}
