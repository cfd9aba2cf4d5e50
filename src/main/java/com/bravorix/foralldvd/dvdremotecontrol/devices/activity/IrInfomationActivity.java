/*
 * Checks whether the device can send infrared and reports the result. The test button waits two
 * seconds, then asks IrHelper.isIrAvailable using the shared IrHelper.irManager. If that returns
 * false or throws, the status reads unsupported, and an alert also appears only when the package
 * manager lacks the consumer IR feature. Back goes through AdDialogController.
 */
package com.bravorix.foralldvd.dvdremotecontrol.devices.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.bravorix.foralldvd.dvdremotecontrol.devices.R;
import com.bravorix.foralldvd.dvdremotecontrol.devices.common.NewAds.AdDialogController;

import base.BaseActivity;
import remote.control.IrHelper;

public class IrInfomationActivity extends BaseActivity {
    public AppCompatButton testButton;
    public ImageView backButton;
    public TextView statusText;
    public ProgressBar progressBar;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ir_infomation);

        // Bind views
        bindViews();

        // Handle Back Press

        backButton.setOnClickListener(v -> onBackPressed());
        setupTestButton();
    }

    /**
     * Binds the four views that setupTestButton and the back listener use, so it must run before
     * them.
     */
    public final void bindViews() {
        statusText = findViewById(R.id.tv_not_sp_ir);
        testButton = findViewById(R.id.bt_test_ir);
        backButton = findViewById(R.id.iv_back_ir);
        progressBar = findViewById(R.id.pb_test);
    }

    public final void setupTestButton() {
        // new Handler() uses the calling thread's looper, here the UI thread, so the delayed code
        // can touch views. Each tap posts its own delayed check, so repeated taps each update the
        // status again.
        testButton.setOnClickListener(v -> {
            // The result appears after 2000 ms, unless the screen was left by then: a finished
            // screen can't show a dialog. The progress bar is hidden when the status is shown.
            new Handler().postDelayed(() -> {
                if (isFinishing()) return;
                progressBar.setVisibility(View.INVISIBLE);
                statusText.setVisibility(View.VISIBLE);
                try {
                    // A true result shows the supported text. Otherwise the unsupported text is
                    // set, and the feature check decides whether the alert is shown as well.
                    if (IrHelper.isIrAvailable(IrHelper.irManager)) {
                        statusText.setText(R.string.text_support_ir);
                    } else {
                        statusText.setText(R.string.text_not_sp_ir);
                        if(!hasInfraredSensor()) {
                            AlertDialog alertDialog = new AlertDialog.Builder(IrInfomationActivity.this).create();
                            alertDialog.setTitle("Device Not Supported");
                            alertDialog.setMessage("Sorry! Your device not supported Infrared Sensor for connecting Remote");

                            alertDialog.setButton("OK", new IrInfomationActivity.DismissClickListener());
                            alertDialog.show();
                        }
                    }
                } catch (Exception e) {
                    statusText.setText(R.string.text_not_sp_ir);
                    if(!hasInfraredSensor()) {
                        AlertDialog alertDialog = new AlertDialog.Builder(IrInfomationActivity.this).create();
                        alertDialog.setTitle("Device Not Supported");
                        alertDialog.setMessage("Sorry! Your device not supported Infrared Sensor for connecting Remote");

                        alertDialog.setButton("OK", new IrInfomationActivity.DismissClickListener());
                        alertDialog.show();
                    }
                    e.printStackTrace();
                }
            }, 2000);
        });
    }
    /**
     * Closes the alert when OK is pressed; one instance is created for each alert.
     */
    public class DismissClickListener implements DialogInterface.OnClickListener {
        @Override
        public final void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }
    /**
     * True when the system reports FEATURE_CONSUMER_IR, the platform flag for an infrared
     * transmitter.
     */
    public final boolean hasInfraredSensor() {
        PackageManager pm = getPackageManager();
        return pm.hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);
    }
    @Override
    public void onBackPressed() {
        new AdDialogController().showAdOrFinish(this);
    }
}
