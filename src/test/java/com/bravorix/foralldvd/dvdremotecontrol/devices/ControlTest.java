/*
 * Opens ControlActivity with a NAME extra and walks its screen: the title, the number-pad and
 * d-pad toggles that show one button group and hide the other, and every clickable button in each
 * group. pressAll recurses into nested groups and checks the shadow vibrator on each press. The
 * back button must finish the activity.
 */
package com.bravorix.foralldvd.dvdremotecontrol.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;

import com.bravorix.foralldvd.dvdremotecontrol.devices.activity.ControlActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVibrator;

import java.time.Duration;

/** The remote screen shows its name, switches button groups, vibrates on each button and leaves through the ad gate. */
@RunWith(RobolectricTestRunner.class)
public class ControlTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    /** Clicks every clickable view under g; each must vibrate. Returns how many there were. */
    static int pressAll(ViewGroup g, ShadowVibrator vib) {
        int n = 0;
        for (int i = 0; i < g.getChildCount(); i++) {
            View v = g.getChildAt(i);
            if (v instanceof ViewGroup) {
                n += pressAll((ViewGroup) v, vib);
            } else if (v.hasOnClickListeners()) {
                // Advancing 200 ms lets the previous 100 ms vibration end, so each press is seen
                // starting a vibration of its own.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                assertFalse(vib.isVibrating());
                v.performClick();
                assertTrue(vib.isVibrating());
                assertEquals(100, vib.getMilliseconds());
                n++;
            }
        }
        return n;
    }

    @Test
    public void remoteScreenWorks() {
        ControlActivity a = Robolectric.buildActivity(ControlActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ControlActivity.class).putExtra("NAME", "Sony Office")).setup().get();
        assertEquals("Sony Office", a.titleView.getText().toString());
        a.numpadButton.performClick();
        assertEquals(View.VISIBLE, a.numLayout.getVisibility());
        assertEquals(View.GONE, a.updownLayout.getVisibility());
        ShadowVibrator vib = shadowOf(a.getSystemService(Vibrator.class));
        // There are ten buttons in numLayout and five in updownLayout. Adding or removing a button
        // changes these expected counts.
        assertEquals(10, pressAll(a.numLayout, vib));
        a.dpadButton.performClick();
        assertEquals(View.GONE, a.numLayout.getVisibility());
        assertEquals(View.VISIBLE, a.updownLayout.getVisibility());
        assertEquals(5, pressAll(a.updownLayout, vib));
        // Back leaves through the ad gate, and with this test's settings the activity ends up
        // finishing.
        a.backButton.performClick();
        assertTrue(a.isFinishing());
    }
}
