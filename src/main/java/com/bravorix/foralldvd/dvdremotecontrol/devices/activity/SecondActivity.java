/*
 * Landing screen offering three choices. The privacy and how-to rows each play a scale-down
 * animation, and the matching listener opens the policy link or IntroActivity only when that
 * animation ends. The continue row opens SaveListRemoteActivity through AdIntentController. Back
 * shows Constant's exit dialog, and onResume loads the shared data and requests an interstitial
 * when needed.
 */
package com.bravorix.foralldvd.dvdremotecontrol.devices.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.bravorix.foralldvd.dvdremotecontrol.devices.R;
import com.bravorix.foralldvd.dvdremotecontrol.devices.common.MyApplication;
import com.bravorix.foralldvd.dvdremotecontrol.devices.common.NewAds.AdIntentController;
import com.bravorix.foralldvd.dvdremotecontrol.devices.common.activity.IntroActivity;
import com.bravorix.foralldvd.dvdremotecontrol.devices.common.utils.Constant;
import data.DataLoader;

public class SecondActivity extends AppCompatActivity {
    /**
     * Two separate animation objects from the same resource, because each carries its own end
     * listener.
     */
    public Animation policyAnimation;
    public Animation howAnimation;

    /**
     * Inner class so it can call the activity's startActivity; opens the policy link in whichever
     * app handles ACTION_VIEW.
     */
    public class PolicyAnimationListener implements Animation.AnimationListener {

        public void onAnimationStart(Animation animation) {
        }

        public void onAnimationRepeat(Animation animation) {
        }

        public void onAnimationEnd(Animation animation) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.policylink))));
        }
    }

    /**
     * Opens IntroActivity once the how-to row's animation finishes.
     */
    public class IntroAnimationListener implements Animation.AnimationListener {

        public void onAnimationStart(Animation animation) {
        }

        public void onAnimationRepeat(Animation animation) {
        }

        public void onAnimationEnd(Animation animation) {
            SecondActivity.this.startActivity(new Intent(SecondActivity.this, IntroActivity.class));
        }
    }

    public void onBackPressed() {
        // Back shows the exit dialog from Constant instead of finishing directly.
        Constant.showExitDialog(this);
    }

    public LinearLayout continueLayout, policyLayout, howLayout;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);
        // The arrow shakes indefinitely, at 2000 ms per cycle, for as long as the view exists.
        YoYo.with(Techniques.Shake).duration(2000L).repeat(YoYo.INFINITE).playOn(findViewById(R.id.scnd_activity_arrow));
        policyAnimation = AnimationUtils.loadAnimation(this, R.anim.scale_down);
        howAnimation = AnimationUtils.loadAnimation(this, R.anim.scale_down);
        continueLayout = findViewById(R.id.continue_to_app);
        policyLayout = findViewById(R.id.pp_ll);
        howLayout = findViewById(R.id.how_ll);
        policyAnimation.setAnimationListener(new PolicyAnimationListener());
        howAnimation.setAnimationListener(new IntroAnimationListener());
        policyLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The link opens from PolicyAnimationListener when this animation ends, not from
                // this click.
                policyLayout.startAnimation(policyAnimation);
            }
        });
        continueLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(SecondActivity.this, SaveListRemoteActivity.class);
                // The saved-remote list is opened through AdIntentController.showAdOrStart rather
                // than started directly.
                new AdIntentController().showAdOrStart(SecondActivity.this, intent);
            }
        });
        howLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                howLayout.startAnimation(howAnimation);
            }
        });
    }

    public void onResume() {
        super.onResume();
        // Loads the shared data only when that list is empty, and requests an interstitial only
        // when none is loaded.
        if (Constant.dataList.size() == 0) {
            DataLoader.load();
        }
        if (!MyApplication.getInstance().isInterstitialLoaded()) {
            MyApplication.getInstance().loadInterstitialAd();
        }
    }
}
