/*
 * Shows one banner ad in a screen's ad_banner container. showBanner finds the container, starts
 * its shimmer placeholder, and hands the container to loadAdMobBanner or loadFacebookBanner. Each
 * of those builds an ad view and requests an ad. On success the container's children, including
 * the placeholder, are replaced by the ad view; on failure the container is emptied. The network
 * choice and unit ids are read from static fields in Constant when showBanner runs.
 */
package app.ads;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;

import com.bravorix.foralldvd.dvdremotecontrol.devices.R;
import com.bravorix.foralldvd.dvdremotecontrol.devices.common.utils.Constant;
import com.facebook.ads.Ad;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * Picks an AdMob or a Facebook banner from the ad switches in Constant and puts the loaded banner
 * into the ad_banner container.
 */
public class BannerAds {
    /**
     * An empty Facebook unit id means no request is made, and the container is emptied at once so
     * the placeholder does not stay.
     */
    public void loadFacebookBanner(Activity activity, ViewGroup view) {
        if (Constant.fbBannerId.isEmpty()) {
            view.removeAllViews();
            return;
        }
        final com.facebook.ads.AdView adView = new com.facebook.ads.AdView(activity, Constant.fbBannerId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);

        com.facebook.ads.AdListener adListener = new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {
                // On failure the placeholder is removed and no banner is shown. The container
                // given by showBanner has the ad_banner id, and findViewById matches a view's own
                // id, so this lookup returns that same container.
                getBannerContainer(activity, view).removeAllViews();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Clearing first removes the shimmer placeholder before the banner is added.
                getBannerContainer(activity, view).removeAllViews();
                getBannerContainer(activity, view).addView(adView);
            }

            @Override
            public void onAdClicked(Ad ad) {


            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build());
    }

    public void loadAdMobBanner(Activity activity, ViewGroup view) {
        if (Constant.googleBannerId.isEmpty()){
            view.removeAllViews();
            return;
        }
        final AdView adView = new AdView(activity);
        adView.setAdUnitId(Constant.googleBannerId);
        AdSize adSize = getAdMobBannerSize(activity);
        adView.setAdSize(adSize);

        Bundle extras = new Bundle();
        // These network extras ask the AdMob adapter for a collapsible banner anchored at the
        // bottom edge.
        extras.putString("collapsible", "bottom");
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();

        adView.loadAd(adRequest);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                view.removeAllViews();
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                view.removeAllViews();
                view.addView(adView);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
    }

    /**
     * Converts the screen width from pixels to density-independent pixels, truncating. For
     * example, 1080 px at density 2.75 gives 392.7, which is cast to 392 dp. AdMob then returns an
     * anchored adaptive size for that width in the current orientation.
     */
    public final AdSize getAdMobBannerSize(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    /**
     * With a view given, ad_banner is searched within it, matching the view itself if it has that
     * id; with null, the activity's layout is searched.
     */
    public ViewGroup getBannerContainer(Activity activity, View view) {
        if (view != null)
            return view.findViewById(R.id.ad_banner);
        else
            return activity.findViewById(R.id.ad_banner);
    }

    public void showBanner(Activity activity, View view) {
        // If the container or its shimmer_view_container child is missing, this throws; the
        // exception is logged and ad loading still goes on.
        try {
            ShimmerFrameLayout shimmerFrameLayout = getBannerContainer(activity, view).findViewById(R.id.shimmer_view_container);
            shimmerFrameLayout.startShimmer();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // AdMob is used while Google ads are on. Otherwise Facebook is used while Facebook ads
        // are on. In every other case the container is emptied but left visible.
        if (Constant.isGoogleAdsOn){
            getBannerContainer(activity, view).setVisibility(View.VISIBLE);
            loadAdMobBanner(activity,getBannerContainer(activity, view));
        }else {
            if (Constant.isFbAdsOn){
                getBannerContainer(activity, view).setVisibility(View.VISIBLE);
                loadFacebookBanner(activity, getBannerContainer(activity, view));
            }else {
                getBannerContainer(activity, view).removeAllViews();
            }
        }
    }
}
