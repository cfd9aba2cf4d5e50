/*
 * Fills a screen's ad_native container with one native ad from AdMob or Facebook. showNative
 * starts the shimmer placeholder and picks a network from the switches in Constant. On the AdMob
 * path, showAdMobNative shows the ad waiting in admobNativeAd if there is one, and otherwise
 * requests one directly; either way it then calls preloadAdMobNative so a later call can show
 * without waiting, and populateAdMobNativeView binds the assets. On the Facebook path,
 * loadFacebookNative requests an ad and bindFacebookNativeAd inflates and binds it. The public
 * fields carry this state between calls on one instance.
 */
package app.ads;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bravorix.foralldvd.dvdremotecontrol.devices.R;
import com.bravorix.foralldvd.dvdremotecontrol.devices.common.utils.Constant;
import com.facebook.ads.Ad;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class NativeAds {

    /**
     * Views from the latest Facebook bind, replaced by each bindFacebookNativeAd call.
     */
    public LinearLayout fbNativeContainer;
    public NativeAdLayout fbNativeAdLayout;
    /**
     * The most recently requested Facebook ad; a load callback for any earlier ad is ignored.
     */
    public com.facebook.ads.NativeAd fbNativeAd;
    /**
     * A preloaded AdMob ad not yet shown, or null. showAdMobNative takes it and clears it.
     */
    public NativeAd admobNativeAd;
    /**
     * True while a preloaded ad waits in admobNativeAd. preloadAdMobNative makes no request while
     * it is true, and it is reset when the ad is used or a load fails.
     */
    public boolean loaded = false;

    /**
     * Requests a Facebook native ad. On success it is bound into view; on failure view is hidden.
     */
    public void loadFacebookNative(Activity activity, View view) {
        fbNativeAd = new com.facebook.ads.NativeAd(activity, Constant.fbNativeId);
        com.facebook.ads.NativeAdListener nativeAdListener = new com.facebook.ads.NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // fbNativeAd is overwritten by each call, so a callback for an ad from an earlier
                // call is dropped and only the latest ad is bound.
                if (fbNativeAd == null || fbNativeAd != ad) {
                    return;
                }
                bindFacebookNativeAd(activity, fbNativeAd, view);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        fbNativeAd.loadAd(fbNativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    public void showAdMobNative(Activity activity, ViewGroup view) {
        // When no preloaded ad is waiting, an ad is requested straight into view. After it shows,
        // a preload is started for the next call.
        if (admobNativeAd == null) {
            AdLoader adLoader = new AdLoader.Builder(activity, Constant.googleNativeId).forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    populateAdMobNativeView(activity, nativeAd, view);
                    loaded = false;
                    preloadAdMobNative(activity);
                }
            }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    loaded = false;
                    // On failure the container is hidden rather than left showing the placeholder.
                    view.setVisibility(View.GONE);
                }
            }).build();
            AdRequest adRequest = new AdRequest.Builder().build();
            adLoader.loadAd(adRequest);
        } else {
            // The preloaded ad is shown once: another call before the new preload arrives
            // requests its own.
            populateAdMobNativeView(activity, admobNativeAd, view);
            admobNativeAd = null;
            loaded = false;
            preloadAdMobNative(activity);
        }
    }

    public ViewGroup getNativeContainer(Activity activity, View view) {
        if (view != null)
            return view.findViewById(R.id.ad_native);
        else
            return activity.findViewById(R.id.ad_native);
    }

    public void bindFacebookNativeAd(Activity activity, com.facebook.ads.NativeAd nativeAd, View view) {
        // Detaches the ad from any views it was registered with before binding it to new ones.
        nativeAd.unregisterView();
        fbNativeAdLayout = view.findViewById(R.id.native_ad_container);
        fbNativeAdLayout.setVisibility(View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated with attachToRoot false so it is added explicitly, in place of an earlier one.
        fbNativeContainer = (LinearLayout) inflater.inflate(R.layout.fb_native_layout, fbNativeAdLayout, false);
        fbNativeAdLayout.removeAllViews();
        fbNativeAdLayout.addView(fbNativeContainer);
        LinearLayout adChoicesContainer = fbNativeContainer.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, fbNativeAdLayout);
        adChoicesContainer.removeAllViews();
        // The AdChoices view is placed first in its container.
        adChoicesContainer.addView(adOptionsView, 0);
        MediaView nativeAdIcon = fbNativeContainer.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = fbNativeContainer.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = fbNativeContainer.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = fbNativeContainer.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = fbNativeContainer.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = fbNativeContainer.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = fbNativeContainer.findViewById(R.id.native_ad_call_to_action);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());

        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift.
        nativeAdCallToAction.setVisibility(
                nativeAd.hasCallToAction()
                        ? View.VISIBLE
                        : View.INVISIBLE
        );

        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        // Only the title and the call-to-action button are passed as clickable. The media and icon
        // views are passed separately to registerViewForInteraction.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(
                fbNativeContainer,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews
        );
    }

    /**
     * Inflates the AdMob medium template into view and registers each asset view the template
     * contains. It then fills or hides each of those views from the ad.
     */
    public void populateAdMobNativeView(Activity activity, NativeAd nativeAd, ViewGroup view) {
        view.setVisibility(View.VISIBLE);
        // Inflated with no parent, so the template root's layout_ attributes are not applied when
        // it is added below.
        View adView = LayoutInflater.from(activity).inflate(R.layout.gnt_medium_template_view, null);
        view.removeAllViews();
        view.addView(adView);


        final NativeAdView nativeAdView = adView.findViewById(R.id.uadview);
        CardView cvMain = adView.findViewById(R.id.cvMain);

        cvMain.setCardBackgroundColor(activity.getResources().getColor(R.color.colorBGNativeDefault));
        cvMain.setCardBackgroundColor(activity.getResources().getColor(R.color.colorBGNativeDefault));

        // Each asset view is registered only if the template has it, so a template without one
        // still works.
        if (nativeAdView.findViewById(R.id.ad_media) != null) {
            com.google.android.gms.ads.nativead.MediaView mediaView = nativeAdView.findViewById(R.id.ad_media);
            mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
            nativeAdView.setMediaView(mediaView);
        }
        if (nativeAdView.findViewById(R.id.ad_headline) != null) {
            nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        }
        if (nativeAdView.findViewById(R.id.ad_body) != null) {
            nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        }
        if (nativeAdView.findViewById(R.id.ad_call_to_action) != null) {
            nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        }
        if (nativeAdView.findViewById(R.id.ad_app_icon) != null) {
            nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
        }
        if (nativeAdView.findViewById(R.id.ad_stars) != null) {
            nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
        }
        // Each asset follows the same rule: if the ad's value is null the view is hidden,
        // otherwise it is shown and filled. The Double rating becomes a float through its string
        // form; for example, 4.5 becomes 4.5f.
        if (nativeAd.getStarRating() == null) {
            if (nativeAdView.getStarRatingView() != null) {
                Objects.requireNonNull(nativeAdView.getStarRatingView()).setVisibility(View.GONE);
            }
        } else if (nativeAdView.getStarRatingView() != null) {
            Objects.requireNonNull(nativeAdView.getStarRatingView()).setVisibility(View.VISIBLE);
            ((RatingBar) nativeAdView.getStarRatingView()).setRating(Float.parseFloat(String.valueOf(nativeAd.getStarRating())));
        }
        if (nativeAd.getHeadline() == null) {
            if (nativeAdView.getHeadlineView() != null) {
                Objects.requireNonNull(nativeAdView.getHeadlineView()).setVisibility(View.GONE);
            }
        } else if (nativeAdView.getHeadlineView() != null) {
            Objects.requireNonNull(nativeAdView.getHeadlineView()).setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        }
        if (nativeAd.getBody() == null) {
            if (nativeAdView.getBodyView() != null) {
                Objects.requireNonNull(nativeAdView.getBodyView()).setVisibility(View.GONE);
            }
        } else if (nativeAdView.getBodyView() != null) {
            Objects.requireNonNull(nativeAdView.getBodyView()).setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
        }
        // The call-to-action is made INVISIBLE, not GONE, so it keeps its space.
        if (nativeAd.getCallToAction() == null) {
            if (nativeAdView.getCallToActionView() != null) {
                Objects.requireNonNull(nativeAdView.getCallToActionView()).setVisibility(View.INVISIBLE);
            }
        } else if (nativeAdView.getCallToActionView() != null) {
            Objects.requireNonNull(nativeAdView.getCallToActionView()).setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            if (nativeAdView.getIconView() != null) {
                Objects.requireNonNull(nativeAdView.getIconView()).setVisibility(View.GONE);
            }
        } else if (nativeAdView.getIconView() != null) {
            ((ImageView) Objects.requireNonNull(nativeAdView.getIconView())).setImageDrawable(nativeAd.getIcon().getDrawable());
            Objects.requireNonNull(nativeAdView.getIconView()).setVisibility(View.VISIBLE);
        }
        // Bound last, after every asset view present in the template is registered and filled.
        nativeAdView.setNativeAd(nativeAd);
    }

    /**
     * Starts a background load into admobNativeAd when a Google native unit id is set and no
     * preloaded ad is waiting. The result is only stored; nothing is shown until showAdMobNative
     * runs again.
     */
    public final void preloadAdMobNative(Activity activity) {
        if (!Constant.googleNativeId.isEmpty()) {
            if (!loaded) {
                AdLoader adLoader = new AdLoader.Builder(activity, Constant.googleNativeId)
                        .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                            @Override
                            public void onNativeAdLoaded(NativeAd nativeAd) {
                                admobNativeAd = nativeAd;
                                loaded = true;
                            }
                        })
                        .withAdListener(new AdListener() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                loaded = false;
                            }
                        })
                        .build();
                AdRequest adRequest = new AdRequest.Builder().build();
                adLoader.loadAd(adRequest);
            }
        }
    }

    /**
     * Makes the same network choice as showBanner. With both networks off, the native container is
     * hidden with GONE instead of being emptied.
     */
    public void showNative(Activity activity, View view) {
        try {
           // A missing container or shimmer child throws here; the exception is logged and loading
           // continues.
           ShimmerFrameLayout shimmerFrameLayout = getNativeContainer(activity, view).findViewById(R.id.shimmer_view_container);
            shimmerFrameLayout.startShimmer();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Constant.isGoogleAdsOn){
            getNativeContainer(activity, view).setVisibility(View.VISIBLE);
            showAdMobNative(activity, getNativeContainer(activity, view));
        }else {
            if (Constant.isFbAdsOn){
                getNativeContainer(activity, view).setVisibility(View.VISIBLE);
                loadFacebookNative(activity, getNativeContainer(activity, view));
            }else {
                getNativeContainer(activity, view).setVisibility(View.GONE);
            }
        }
    }
}
