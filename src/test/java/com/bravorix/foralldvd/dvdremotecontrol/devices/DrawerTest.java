/*
 * Builds SaveListRemoteActivity before each test and taps drawer rows, reading the intent each row
 * starts from the shadow activity. The first test opens the drawer, then checks its width and the
 * three intents. The second registers only a browser for the web store page and turns on activity
 * checking, so an intent with no matching activity fails to start, which brings out the fallbacks.
 */
package com.bravorix.foralldvd.dvdremotecontrol.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bravorix.foralldvd.dvdremotecontrol.devices.activity.SaveListRemoteActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The navigation drawer of SaveListRemoteActivity and its Privacy, Rate and Share items. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    private SaveListRemoteActivity a;
    private String store;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        a = Robolectric.buildActivity(SaveListRemoteActivity.class).setup().get();
        // Idles so that work posted during setup runs before any tap.
        shadowOf(Looper.getMainLooper()).idle();
        store = "https://play.google.com/store/apps/details?id=" + a.getPackageName();
    }

    private static Intent tap(Activity a, int id) {
        a.findViewById(id).performClick();
        // Returns null when the tap started nothing.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void drawerOpensAndItemsStartIntents() {
        DrawerLayout dl = a.findViewById(R.id.dl_nav);
        a.findViewById(R.id.iv_open_drawer).performClick();
        // One simulated second covers the drawer animation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        dl.computeScroll(); // Robolectric draws no frames; this is the settle step a frame runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dl.isDrawerOpen(GravityCompat.START));
        // The nav panel is set to 80% of the screen width, truncated: a 1080 px screen gives 864.
        assertEquals((int) (a.getResources().getDisplayMetrics().widthPixels * 0.8), a.findViewById(R.id.nav_main).getLayoutParams().width);

        Intent privacy = tap(a, R.id.cl_contain_mn_privacy);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(a.getString(R.string.policylink), privacy.getDataString());
        // Privacy is aimed at the Chrome package rather than left to a chooser.
        assertEquals("com.android.chrome", privacy.getPackage());

        // Rate first targets a store app through the market scheme.
        assertEquals("market://details?id=" + a.getPackageName(), tap(a, R.id.cl_contain_mn_reviews).getDataString());

        Intent chooser = tap(a, R.id.cl_contain_mn_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share wraps an ACTION_SEND in a chooser, and the inner intent is read from EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The shared text must end with the store web link built in setUp.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(store));
    }

    /** Without a store app Rate falls back to the web page; without Chrome Privacy starts nothing and does not crash. */
    @Test
    public void rateFallsBackToWebStore() {
        ResolveInfo web = new ResolveInfo();
        web.activityInfo = new ActivityInfo();
        web.activityInfo.packageName = web.activityInfo.name = "browser";
        // Only the https store page resolves. The market link therefore fails and Rate retries
        // with the web link. Chrome has no entry, so Privacy's start fails without reaching the
        // test.
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(store)), web);
        shadowOf(a.getApplication()).checkActivities(true);

        assertEquals(store, tap(a, R.id.cl_contain_mn_reviews).getDataString());
        assertNull(tap(a, R.id.cl_contain_mn_privacy));
    }
}
