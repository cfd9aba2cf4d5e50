/*
 * Shows a remote-control screen for one device. The title comes from the "NAME" extra of the
 * starting intent, two buttons switch between a number pad and a direction pad, and irSend gives a
 * short vibration. Back goes through AdDialogController. Each resume refills the shared
 * Constant.dataList when it is empty and asks MyApplication to load an interstitial when none is
 * loaded.
 */
package com.bravorix.foralldvd.dvdremotecontrol.devices.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import com.bravorix.foralldvd.dvdremotecontrol.devices.R;
import com.bravorix.foralldvd.dvdremotecontrol.devices.common.MyApplication;
import com.bravorix.foralldvd.dvdremotecontrol.devices.common.NewAds.AdDialogController;
import com.bravorix.foralldvd.dvdremotecontrol.devices.common.utils.Constant;

import base.BaseActivity;
import data.DataLoader;

public class ControlActivity extends BaseActivity {

    public TextView titleView;
    public ImageView backButton;
    public AppCompatImageButton numpadButton, dpadButton;
    public LinearLayout numLayout;
    public RelativeLayout updownLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_control);

        // Bind views

        titleView = findViewById(R.id.title);
        backButton = findViewById(R.id.iv_back_ir);
        updownLayout = findViewById(R.id.updownBtns);
        numLayout = findViewById(R.id.numLayout);
        numpadButton = findViewById(R.id.numpad_buttton);
        dpadButton = findViewById(R.id.paidBtn);
        // Get device name from intent
        String deviceName = getDeviceName();
        titleView.setText(deviceName);

        backButton.setOnClickListener(v -> onBackPressed());

        // The two pad buttons keep exactly one of numLayout and updownLayout visible. GONE, unlike
        // INVISIBLE, also takes the hidden one out of the layout so the other can use its space.
        dpadButton.setOnClickListener(v -> {
            numLayout.setVisibility(View.GONE);
            updownLayout.setVisibility(View.VISIBLE);
        });

        numpadButton.setOnClickListener(v -> {
            numLayout.setVisibility(View.VISIBLE);
            updownLayout.setVisibility(View.GONE);
        });

    }

    /**
     * Returns the "NAME" extra, or an empty string when there is no intent.
     */
    public String getDeviceName() {
        Intent intent = getIntent();
        if (intent != null) {
            return intent.getStringExtra("NAME");
        }
        return "";
    }

    /**
     * Gives 100 ms of haptic feedback, and its View parameter fits the signature a layout onClick
     * handler needs. From API 26 the VibrationEffect form is used; older versions use the plain
     * duration call.
     */
    public void irSend(View view) {
        Vibrator vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vib.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vib.vibrate(100);
        }
    }


    @Override
    public void onBackPressed() {
        new AdDialogController().showAdOrFinish(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The shared data is reloaded only when the static list is empty, so coming back to this
        // screen doesn't load it again.
        if (Constant.dataList.size() == 0) {
            DataLoader.load();
        }
        if (!MyApplication.getInstance().isInterstitialLoaded()) {
            MyApplication.getInstance().loadInterstitialAd();
        }
    }
}
