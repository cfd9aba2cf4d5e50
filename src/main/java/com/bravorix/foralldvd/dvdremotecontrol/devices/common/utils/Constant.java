/*
 * Process-wide static state and helpers: the parsed ad settings list, session and click counters,
 * ad on/off flags and unit IDs, key names, and the one shared exit dialog. showExitDialog builds
 * that dialog. Its Exit button calls exitApp, which closes the dialog and restarts into
 * ExitActivity on a cleared task, and its Cancel button calls dismissDialog. Both handlers
 * dereference exitDialog, so they rely on showExitDialog having run first. Every field is a
 * mutable static with no synchronization.
 */
package com.bravorix.foralldvd.dvdremotecontrol.devices.common.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.bravorix.foralldvd.dvdremotecontrol.devices.R;
import com.bravorix.foralldvd.dvdremotecontrol.devices.common.activity.ExitActivity;
import com.bravorix.foralldvd.dvdremotecontrol.devices.common.model.Datum;
import com.bravorix.foralldvd.dvdremotecontrol.devices.common.model.UpdateData;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Constant {
    /**
     * Starts as an empty list rather than null, so it can be iterated before any settings arrive.
     */
    public static List<Datum> dataList = new ArrayList<>();
    /**
     * Session counting begins at 1, while the click counter below begins at 0.
     */
    public static int sessionCount = 1;
    public static UpdateData updateData = new UpdateData();
    public static int clickCount = 0;
    /**
     * Both ad switches stay false until something sets them.
     */
    public static boolean isGoogleAdsOn = false;
    public static boolean isFbAdsOn = false;
    /**
     * Unit IDs start empty and hold no usable value until they are filled in.
     */
    public static String googleBannerId = "";
    public static String googleInterstitialId = "";
    public static String googleNativeId = "";
    public static String googleAppOpenId = "";
    public static String fbInterstitialId = "";
    public static String fbNativeId = "";
    public static String fbBannerId = "";
    /**
     * These key names are not final, so any code can reassign them.
     */
    public static String POLICY_CHECKED_KEY = "isPolicyChecked";
    public static String INTRO_CHECKED_KEY = "isIntroCheckd";
    public static String LANGUAGE_SELECT_KEY = "isLanguageSelect";
    public static String ERROR_LOG_KEY = "errorLog";
    /**
     * One dialog is shared by every activity; each fresh showExitDialog call replaces it.
     */
    public static Dialog exitDialog;


    /**
     * Backed by native code, so the library that provides it must be loaded before the call, or
     * Java throws UnsatisfiedLinkError.
     */
    public static native String getMain();

    /**
     * Opens the URL in a Custom Tab tinted with colorAccent. Pinning the package to Chrome means
     * that on a device without Chrome the launch throws, and the catch below swallows it, so
     * nothing opens.
     */
    public static void openInChrome(Context context, Uri url) {
        try {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(ContextCompat.getColor(context, R.color.colorAccent));
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.intent.setPackage("com.android.chrome");
            customTabsIntent.launchUrl(context, url);
        } catch (Exception e) {
            e.toString();
        }
    }


    /**
     * Dismisses the shared dialog before finishing the activity, so the dialog's window is not
     * left attached to a finished activity.
     */
    public static void exitApp(Activity activity, View view) {
        exitDialog.dismiss();
        Intent intent = new Intent(activity, ExitActivity.class);
        // CLEAR_TASK together with NEW_TASK empties the current task, leaving ExitActivity as its
        // only activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.finish();

    }

    /**
     * Takes a View so that it fits OnClickListener as a method reference.
     */
    public static void dismissDialog(View view) {
        exitDialog.dismiss();
    }

    public static void showExitDialog(final Activity activity) {
        try {
            // Works as a toggle: a call made while the dialog is showing only dismisses it and
            // builds nothing.
            if (exitDialog != null && exitDialog.isShowing()) {
                exitDialog.dismiss();
                return;
            }
            exitDialog = new Dialog(activity, R.style.NormalDialog);
            View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_nl_exit, null, false);
            exitDialog.setContentView(dialogView);
            exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Back presses and outside touches cannot close the dialog; only the two buttons do.
            exitDialog.setCancelable(false);
            exitDialog.setCanceledOnTouchOutside(false);
            exitDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The dialog window is made unable to take input focus.
            exitDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            // Hides the status and navigation bars in sticky immersive mode, so a swipe brings
            // them back only briefly.
            exitDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            RelativeLayout exitButton = dialogView.findViewById(R.id.crd_exit);
            RelativeLayout cancelButton = dialogView.findViewById(R.id.crd_cancel);
            // Exit passes the activity that opened the dialog, which exitApp then finishes.
            exitButton.setOnClickListener(v -> exitApp(activity, v));
            cancelButton.setOnClickListener(Constant::dismissDialog);
            exitDialog.show();
        } catch (Exception e) {
            Objects.requireNonNull(e.getMessage());
        }
    }
}
