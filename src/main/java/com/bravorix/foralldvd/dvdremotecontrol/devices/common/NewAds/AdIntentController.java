/*
 * Shows an interstitial ad before starting another activity, using the same gate as closing an
 * activity: only calls where Constant.sessionCount is a multiple of Constant.clickCount try an ad.
 * On the Google path, AltInterstitialAdHelper calls back when the ad closes or fails, and the
 * intent is then started. On the Facebook path, a non-cancelable wait dialog is shown for one
 * second. AdIntentCountdown then loads the interstitial, and its listener starts the intent once
 * the ad is dismissed or fails. The calling activity is never finished here. Only the given intent
 * is started.
 */
package com.bravorix.foralldvd.dvdremotecontrol.devices.common.NewAds;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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

public class AdIntentController {

    /**
     * Created only on the Facebook path. The countdown and the listener read it through their
     * controller reference.
     */
    public Dialog dialog;

    /**
     * Safe to call when no dialog exists. The intent is started whether or not a dialog was
     * showing.
     */
    public final void dismissDialogAndStart(Activity activity, Intent intent) {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        activity.startActivity(intent);
    }

    /**
     * Example: with clickCount 2, the calls made at sessionCount 0, 2 and 4 try an ad. The calls
     * at 1 and 3 start the intent directly.
     */
    public void showAdOrStart(Activity activity, Intent intent) {
        try {
            // Only every clickCount-th call tries to show an ad
            if (Constant.sessionCount % Constant.clickCount == 0) {
                if (Constant.isGoogleAdsOn) {
                    // Both outcomes arrive as onAdClosed, so the intent is started whether the ad
                    // was shown or failed.
                    new AltInterstitialAdHelper().showAdThenNotify(activity, new AltInterstitialAdHelper.AdClosedCallback() {
                        public void onAdClosed() {
                            dismissDialogAndStart(activity, intent);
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
                    // One second with 10 ms ticks. Only onFinish does any work.
                    new AdIntentCountdown(this, 1000, 10, activity, intent).start();
                } else {
                    dismissDialogAndStart(activity, intent);
                }
            } else {
                dismissDialogAndStart(activity, intent);
            }
            // Counted after the check, and only when no exception was thrown.
            Constant.sessionCount++;
        } catch (Exception e) {
            // Any failure, such as clickCount being 0, falls back to starting the intent.
            dismissDialogAndStart(activity, intent);
        }
    }

    /**
     * Holds the activity and intent, so both onFinish and the nested listener can start the same
     * intent later.
     */
    public class AdIntentCountdown extends CountDownTimer {
        private final AdIntentController controller;
        private final Activity activity;
        private final Intent intent;

        public AdIntentCountdown(AdIntentController controller, long millisInFuture, long countDownInterval, Activity activity, Intent intent) {
            super(millisInFuture, countDownInterval);
            this.controller = controller;
            this.activity = activity;
            this.intent = intent;
        }

        public void onTick(long millisUntilFinished) {
        }

        /**
         * Removes the wait dialog before the ad load. If MyApplication does not allow an
         * interstitial, the intent is started at once.
         */
        public void onFinish() {
            if (controller.dialog != null && controller.dialog.isShowing()) {
                controller.dialog.dismiss();
            }

            if (MyApplication.getInstance().showInterstitialAd()) {
                InterstitialAdListener interstitialAdListener = new IntentInterstitialListener(this);
                // Starting the intent is left to IntentInterstitialListener, which acts on
                // dismissal or error.
                MyApplication.getInstance().interstitialAd.loadAd(MyApplication.getInstance().interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
            } else {
                controller.dismissDialogAndStart(activity, intent);
            }
        }

        public class IntentInterstitialListener implements InterstitialAdListener {
            private final AdIntentCountdown countdown;

            public IntentInterstitialListener(AdIntentCountdown countdown) {
                this.countdown = countdown;
            }

            /**
             * A second dismiss check, for when the dialog is still up as the ad appears.
             */
            public void onInterstitialDisplayed(Ad ad) {
                if (countdown.controller.dialog != null &&
                        countdown.controller.dialog.isShowing()) {
                    countdown.controller.dialog.dismiss();
                }
            }

            public void onInterstitialDismissed(Ad ad) {
                countdown.controller.dismissDialogAndStart(countdown.activity, countdown.intent);
            }

            /**
             * An ad error leads on just like a dismissal, so a failed load still opens the next
             * screen.
             */
            public void onError(Ad ad, AdError adError) {
                countdown.controller.dismissDialogAndStart(countdown.activity, countdown.intent);
            }

            /**
             * These events take no action.
             */
            public void onAdLoaded(Ad ad) {}

            public void onAdClicked(Ad ad) {}

            public void onLoggingImpression(Ad ad) {}
        }
    }
}
