/*
 * Finds the app's single launcher activity through the package manager rather than naming it, and
 * builds it with the MAIN Intent. Right after set-up, startup must already have loaded the
 * settings into Constant. After five seconds of main-looper time the splash must have started
 * SecondActivity and be finishing. The second test destroys the splash after one second and
 * expects nothing to start once the rest of the delay has passed.
 */
package com.bravorix.foralldvd.dvdremotecontrol.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.bravorix.foralldvd.dvdremotecontrol.devices.common.activity.SplashActivity;
import com.bravorix.foralldvd.dvdremotecontrol.devices.common.utils.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.List;

/**
 * The launcher that the manifest declares starts through MyApplication and, after the 5 s
 * splash and the app-open ad step, opens SecondActivity. Also the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    @Test
    public void launcherOpensSecondActivityAfterSplash() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
        // Exactly one activity may answer the launcher Intent in this package.
        assertEquals(1, launchers.size());
        Class<? extends Activity> launcher = Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, main).setup().get();
        // Settings loaded: both ad networks on, click count 3.
        assertTrue(Constant.isGoogleAdsOn);
        assertEquals(3, Constant.clickCount);
        // The five seconds match the splash delay plus the app-open ad step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The reached screen is printed before the asserts, so a failing run still shows where
        // startup stopped.
        String reached = next == null ? "still " + launcher.getSimpleName() : next.getComponent().getShortClassName();
        System.out.println("Started " + launcher.getSimpleName() + ", reached screen: " + reached);
        // If nothing was started, next is null and this line throws rather than failing an assert.
        assertEquals("com.bravorix.foralldvd.dvdremotecontrol.devices.activity.SecondActivity", next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void leavingTheSplashEarlyOpensNothing() {
        // The looping splash animation must not move the clock on by itself.
        ShadowChoreographer.setPaused(true);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The splash is taken down to destroyed partway through its delay.
        splash.pause().stop().destroy();
        // This brings the clock to six seconds, past the point where the splash would otherwise
        // have moved on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
