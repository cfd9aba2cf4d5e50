/*
 * Calls finishAndRemoveTask straight after the superclass onCreate, so the activity never draws
 * and its whole task also leaves the recent-apps list.
 */
package com.bravorix.foralldvd.dvdremotecontrol.devices.common.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * Opened by Constant.exitApp on a cleared task. It has no layout: it finishes and removes the
 * task, which closes the app.
 */
public class ExitActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finishAndRemoveTask();
    }
}
