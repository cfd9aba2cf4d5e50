/*
 * Exercises the IR test button of IrInfomationActivity. runTest builds the screen, sets the
 * consumer-IR system feature, taps the button, and checks that the status text is still invisible
 * at 1.9 s and visible at 2 s. The status wording follows TestSupport.IR's emitter flag. A
 * not-supported alert appears only when the emitter is missing and the feature is also off.
 */
package com.bravorix.foralldvd.dvdremotecontrol.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import com.bravorix.foralldvd.dvdremotecontrol.devices.activity.IrInfomationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/** The IR test screen reports, after 2 s, whether the phone can send infrared. */
@RunWith(RobolectricTestRunner.class)
public class IrTestScreenTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        PowerTest.open("Sony"); // sets IrHelper.irManager as the app does before this screen
    }

    static IrInfomationActivity runTest(boolean feature) {
        IrInfomationActivity a = Robolectric.buildActivity(IrInfomationActivity.class).setup().get();
        shadowOf(a.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CONSUMER_IR, feature);
        a.testButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        // The result must not appear before the 2 s mark.
        assertEquals(View.INVISIBLE, a.statusText.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // 1900 ms plus 100 ms reaches exactly 2000 ms, when the status text shows.
        assertEquals(View.VISIBLE, a.statusText.getVisibility());
        return a;
    }

    @Test
    public void emitterPresentShowsSupported() {
        IrInfomationActivity a = runTest(true);
        assertEquals(a.getString(R.string.text_support_ir), a.statusText.getText().toString());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void leavingBeforeTheResultShowsNoDialog() {
        TestSupport.IR.emitter = false;
        IrInfomationActivity a = Robolectric.buildActivity(IrInfomationActivity.class).setup().get();
        shadowOf(a.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CONSUMER_IR, false);
        a.testButton.performClick();
        // Finishing before the 2 s delay ends means the pending result must not raise a dialog on
        // a finished screen.
        a.finish();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void noEmitterShowsNotSupportedAndDialogOnlyWithoutFeature() {
        TestSupport.IR.emitter = false;
        IrInfomationActivity a = runTest(true);
        assertEquals(a.getString(R.string.text_not_sp_ir), a.statusText.getText().toString());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The second run, without the feature, builds its own activity, and the latest alert
        // dialog comes from that run.
        runTest(false);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
