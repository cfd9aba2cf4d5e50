/*
 * Drives the ad code through real activities under Robolectric, changing Constant's switches and
 * ids between steps and idling the main looper so that posted loads and dismissals run. Every test
 * begins with TestSupport.reset. adStepsHandOn is shared by three interstitial tests that differ
 * only in which network is on or whether the Google unit id is empty. In every case the next
 * screen must start or the activity must finish.
 */
package com.bravorix.foralldvd.dvdremotecontrol.devices;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bravorix.foralldvd.dvdremotecontrol.devices.activity.EditRemoteActivity;
import com.bravorix.foralldvd.dvdremotecontrol.devices.activity.SaveListRemoteActivity;
import com.bravorix.foralldvd.dvdremotecontrol.devices.activity.SecondActivity;
import com.bravorix.foralldvd.dvdremotecontrol.devices.common.NewAds.AdDialogController;
import com.bravorix.foralldvd.dvdremotecontrol.devices.common.NewAds.AdsManager;
import com.bravorix.foralldvd.dvdremotecontrol.devices.common.utils.Constant;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ads.BannerAds;

/** Banners, natives, interstitials every clickCount-th step and the app-open ad, through the ad stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    private static void idle() {
        // Every test waits this same two seconds of simulated time before checking any result that
        // is posted rather than immediate.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void bannerFollowsTheSwitches() {
        Activity activity = Robolectric.buildActivity(EditRemoteActivity.class).setup().get();
        idle();
        ViewGroup banner = activity.findViewById(R.id.ad_banner);
        // With both networks on at the start, the Google banner is attached as the only child of
        // ad_banner.
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        // Turning Google off and showing again replaces the banner with Facebook's instead of
        // adding a second view, so the count stays 1.
        Constant.isGoogleAdsOn = false;
        new BannerAds().showBanner(activity, null);
        idle();
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof com.facebook.ads.AdView);
        // With both switches off, showBanner leaves the container empty.
        Constant.isFbAdsOn = false;
        new BannerAds().showBanner(activity, null);
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void nativeFollowsTheSwitches() {
        ViewGroup google = Robolectric.buildActivity(SaveListRemoteActivity.class).setup().get().findViewById(R.id.ad_native);
        idle();
        // The native ad is attached only once the looper runs, so the count is checked after
        // idling.
        assertEquals(1, google.getChildCount());
        assertTrue(google.getChildAt(0).findViewById(R.id.uadview) instanceof NativeAdView);
        // With Google off, a fresh activity is built, and Facebook's container is the one made
        // visible and filled.
        Constant.isGoogleAdsOn = false;
        ViewGroup facebook = Robolectric.buildActivity(SaveListRemoteActivity.class).setup().get().findViewById(R.id.native_ad_container);
        idle();
        assertEquals(View.VISIBLE, facebook.getVisibility());
        assertNotNull(facebook.getChildAt(0).findViewById(R.id.native_ad_title));
    }

    /** Continue on the home screen at sessionCount 3, then a back step at 6: both run the ad step and hand on. */
    private static void adStepsHandOn() {
        SecondActivity home = Robolectric.buildActivity(SecondActivity.class).setup().get();
        idle();
        // At count 3, Continue must go through an ad step: a dialog shows and nothing starts until
        // the looper runs. After that the list screen opens and the count has moved to 4.
        Constant.sessionCount = 3;
        home.continueLayout.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(SaveListRemoteActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(4, Constant.sessionCount);
        Constant.sessionCount = 6;
        // At count 6 the back step also shows the dialog first, and finishes the activity only
        // after idling.
        new AdDialogController().showAdOrFinish(home);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(home.isFinishing());
        idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void googleInterstitialShowsThenHandsOn() {
        adStepsHandOn();
        // The dismissed ad was replaced by a freshly loaded one.
        assertNotNull(AdsManager.instance.interstitialAd);
    }

    @Test
    public void facebookCountdownThenHandsOn() {
        Constant.isGoogleAdsOn = false;
        adStepsHandOn();
    }

    @Test
    public void failedGoogleLoadStillHandsOn() {
        // An empty interstitial id makes the Google load fail. The hand-on must still happen, and
        // no ad object is kept.
        Constant.googleInterstitialId = "";
        adStepsHandOn();
        assertNull(AdsManager.instance.interstitialAd);
    }

    private static AdsManager.AdCallback recorder(List<String> heard) {
        return new AdsManager.AdCallback() {
            public void onAdClosed() {
                heard.add("closed");
            }

            public void onAdFailed() {
                heard.add("failed");
            }
        };
    }

    @Test
    public void failedReloadAfterAnAdCallsNoOneBack() {
        AdsManager manager = AdsManager.getInstance(Robolectric.buildActivity(Activity.class).setup().get());
        // Preload, then show: the recorder hears "closed" once the shown ad is dismissed.
        manager.preloadAds();
        idle();
        List<String> heard = new ArrayList<>();
        manager.showAd(recorder(heard));
        idle();
        // The reload after the ad fails (the stand-in fails no request with a unit id).
        manager.notifyAdFailed();
        // A failure reported after the close must not reach the earlier callback, so the list
        // holds only "closed".
        assertEquals(Arrays.asList("closed"), heard);
    }

    @Test
    public void appOpenAdClosesOrFails() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> heard = new ArrayList<>();
        // The first request, made with a unit id, shows and closes. The second, made with an empty
        // id, fails. Both callbacks arrive in that order.
        AdsManager.getInstance(activity).showAppOpenAd(recorder(heard));
        idle();
        // After a shown app-open ad, later ones are still fetched; a failed load has no response.
        Constant.googleAppOpenId = "";
        AdsManager.getInstance(activity).showAppOpenAd(recorder(heard));
        idle();
        assertEquals(Arrays.asList("closed", "failed"), heard);
    }
}
