/*
 * Drives the home screen through Robolectric and checks the Intent each tap starts, read back from
 * the activity's shadow. Navigation only fires after a delay, so tapThenIdle lets one second of
 * main-looper time pass before reading. Back opens the shared static Constant.exitDialog. Its Exit
 * and Cancel buttons, and a second Back, are then checked against what is showing, finishing or
 * started.
 */
package com.bravorix.foralldvd.dvdremotecontrol.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.bravorix.foralldvd.dvdremotecontrol.devices.activity.SaveListRemoteActivity;
import com.bravorix.foralldvd.dvdremotecontrol.devices.activity.SecondActivity;
import com.bravorix.foralldvd.dvdremotecontrol.devices.common.activity.ExitActivity;
import com.bravorix.foralldvd.dvdremotecontrol.devices.common.activity.IntroActivity;
import com.bravorix.foralldvd.dvdremotecontrol.devices.common.utils.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The home screen (SecondActivity) buttons, the exit dialog and ExitActivity. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() throws Exception {
        // Constant.exitDialog is static, so without this a dialog left by an earlier test could be
        // checked instead of the one this test opens.
        TestSupport.reset();
    }

    private static Intent tapThenIdle(Activity a, int id) {
        a.findViewById(id).performClick();
        // One second of looper time is enough for the scale-down animation that gates every
        // home-screen navigation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // getNextStartedActivity removes the Intent it returns and gives null when nothing was
        // started, so each tap is read exactly once.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void homeButtonsAndExitDialog() {
        SecondActivity a = Robolectric.buildActivity(SecondActivity.class).setup().get();
        assertEquals(SaveListRemoteActivity.class.getName(), tapThenIdle(a, R.id.continue_to_app).getComponent().getClassName());
        Intent policy = tapThenIdle(a, R.id.pp_ll);
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals(a.getString(R.string.policylink), policy.getDataString());
        assertEquals(IntroActivity.class.getName(), tapThenIdle(a, R.id.how_ll).getComponent().getClassName());

        // On this screen Back does not finish the activity; it shows the exit dialog.
        a.onBackPressed();
        assertTrue(Constant.exitDialog.isShowing());
        Constant.exitDialog.findViewById(R.id.crd_exit).performClick();
        Intent exit = shadowOf(a).getNextStartedActivity();
        assertEquals(ExitActivity.class.getName(), exit.getComponent().getClassName());
        // The flags are compared exactly, so any extra flag on the exit Intent makes this fail.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, exit.getFlags());
        assertTrue(a.isFinishing());
        assertFalse(Constant.exitDialog.isShowing());
        // Launched with that exit Intent, ExitActivity is already finishing once set-up completes.
        assertTrue(Robolectric.buildActivity(ExitActivity.class, exit).setup().get().isFinishing());
    }

    /** Navigation waits for the scale-down; Cancel and a second Back both close the dialog. */
    @Test
    public void animationGatesNavigationAndDialogCloses() {
        SecondActivity a = Robolectric.buildActivity(SecondActivity.class).setup().get();
        a.findViewById(R.id.pp_ll).performClick();
        // Null here because the start waits for the animation and the looper has not yet moved.
        assertNull(shadowOf(a).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Intent.ACTION_VIEW, shadowOf(a).getNextStartedActivity().getAction());

        a.onBackPressed();
        // The dialog is not cancelable, yet the second Back below still closes it through the
        // activity without finishing it.
        assertFalse(shadowOf(Constant.exitDialog).isCancelable());
        Constant.exitDialog.findViewById(R.id.crd_cancel).performClick();
        assertFalse(Constant.exitDialog.isShowing());
        a.onBackPressed();
        assertTrue(Constant.exitDialog.isShowing());
        a.onBackPressed();
        assertFalse(Constant.exitDialog.isShowing());
        assertFalse(a.isFinishing());
        // Neither Cancel nor closing by Back starts any activity.
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
