/*
 * Runs a two-page intro pager with a dots indicator. The Next, Get Started and Skip buttons drive
 * it. currentPage is shared between the pager's page-change listener and the Next button. The
 * listener swaps Next for Get Started on the last page. Get Started and Skip both start
 * SaveListRemoteActivity through AdIntentController, which may show an interstitial first. Each
 * onResume reloads the shared data list when it is empty and requests an interstitial when none is
 * loaded.
 */
package com.bravorix.foralldvd.dvdremotecontrol.devices.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.bravorix.foralldvd.dvdremotecontrol.devices.R;
import com.bravorix.foralldvd.dvdremotecontrol.devices.activity.SaveListRemoteActivity;
import com.bravorix.foralldvd.dvdremotecontrol.devices.common.MyApplication;
import com.bravorix.foralldvd.dvdremotecontrol.devices.common.NewAds.AdIntentController;
import com.bravorix.foralldvd.dvdremotecontrol.devices.common.model.IntroModel;
import com.bravorix.foralldvd.dvdremotecontrol.devices.common.utils.Constant;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.util.ArrayList;

import data.DataLoader;
import helper.IntroAdapter;
import transformer.IntroPageTransformer;

public class IntroActivity extends AppCompatActivity {
    /**
     * The order of the list sets the page indices. Index 1, the second entry, is the page that
     * onPageSelected treats as last.
     */
    public ArrayList<IntroModel> introModels;
    /**
     * Kept equal to the pager's page by onPageSelected. The Next button also increments it before
     * moving the pager.
     */
    public int currentPage = 0;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView (R.layout.activity_intro);
        final ImageView ivNext = findViewById (R.id.img_next);
        final ImageView ivGetStarted = findViewById (R.id.img_getstared);
        ImageView ivSkip = findViewById (R.id.img_skip);

        introModels = new ArrayList<> ();
        introModels.add (new IntroModel (R.drawable.intro2, "IR DVD Remote", "For IR DVD Remotes, your mobile device must have a built_in infrared(IR) feature for the app to work as a remote control."));
        introModels.add (new IntroModel (R.drawable.intro1, "DVD Remote", "Connect your DVD and mobile to the device same WIFI network and get ready t use the DVD Remote."));
        DotsIndicator dotsIndicator = findViewById (R.id.dots_indicator);
        final ViewPager viewPager = findViewById (R.id.viewpager);
        // true draws the pages in reverse order while IntroPageTransformer animates them.
        viewPager.setPageTransformer (true, new IntroPageTransformer ());
        viewPager.setAdapter (new IntroAdapter (this, introModels));
        dotsIndicator.setViewPager (viewPager);
        viewPager.addOnPageChangeListener (new ViewPager.OnPageChangeListener () {
            public void onPageScrolled(int i, float v, int i1) {
            }

            public void onPageScrollStateChanged(int i) {
            }

            public void onPageSelected(int i) {
                currentPage = i;
                // Index 1 is hard-coded as the last page, so adding pages needs a change here.
                if (i == 1) {
                    ivNext.setVisibility (View.GONE);
                    ivGetStarted.setVisibility (View.VISIBLE);
                    return;
                }
                ivNext.setVisibility (View.VISIBLE);
                // INVISIBLE keeps Get Started's space in the layout, while Next uses GONE on the
                // last page.
                ivGetStarted.setVisibility (View.INVISIBLE);
            }
        });
        ivNext.setOnClickListener (new View.OnClickListener () {
            public void onClick(View v) {
                // On page 1 the Next button is hidden, so clicks come from page 0: currentPage
                // becomes 1, the pager moves there, and onPageSelected swaps the buttons.
                if (currentPage == 0 || currentPage == 1) {
                    currentPage++;
                    viewPager.setCurrentItem (currentPage);
                }
            }
        });
        ivGetStarted.setOnClickListener (new View.OnClickListener () {
            public void onClick(View v) {
                Intent intent = new Intent (IntroActivity.this, SaveListRemoteActivity.class);
                // A new controller is made on each click. This activity is not finished, so back
                // from the next screen returns here.
                new AdIntentController().showAdOrStart(IntroActivity.this, intent);
            }
        });
        ivSkip.setOnClickListener (new View.OnClickListener () {
            public void onClick(View v) {
                // Skip reuses the Get Started handler, so both go through the same ad check and
                // counter.
                ivGetStarted.performClick ();
            }
        });
    }

    public void onBackPressed() {
        super.onBackPressed ();
    }

    public void onResume() {
        super.onResume ();
        // Loads the shared list only when it is empty, so resuming does not load it again.
        if (Constant.dataList.size () == 0) {
            DataLoader.load ();

        }
        // Starts an interstitial load only when none is loaded, so each resume does not send a
        // duplicate request.
        if (!MyApplication.getInstance ().isInterstitialLoaded ()) {
            MyApplication.getInstance ().loadInterstitialAd ();
        }
    }

}
