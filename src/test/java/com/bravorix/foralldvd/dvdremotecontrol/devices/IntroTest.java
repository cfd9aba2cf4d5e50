/*
 * Checks the two-page intro pager. setUp builds a fresh IntroActivity for each test and keeps its
 * ViewPager. assertPage ties the current page to the visibility of the Next and Get-started
 * buttons. Leaving the intro is checked by tapping, letting five seconds of looper time pass, and
 * expecting exactly one start of SaveListRemoteActivity.
 */
package com.bravorix.foralldvd.dvdremotecontrol.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.bravorix.foralldvd.dvdremotecontrol.devices.activity.SaveListRemoteActivity;
import com.bravorix.foralldvd.dvdremotecontrol.devices.common.activity.IntroActivity;
import com.bravorix.foralldvd.dvdremotecontrol.devices.common.utils.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The two-page intro (IntroActivity) and its way on to the saved-remotes list. */
@RunWith(RobolectricTestRunner.class)
public class IntroTest {

    private IntroActivity a;
    private ViewPager pager;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        a = Robolectric.buildActivity(IntroActivity.class).setup().get();
        pager = a.findViewById(R.id.viewpager);
    }

    private void assertPage(int page) {
        assertEquals(page, pager.getCurrentItem());
        // On the last page (index 1) Next is GONE; on page 0 Next is VISIBLE and Get-started is
        // INVISIBLE, which keeps its layout space.
        assertEquals(page == 1 ? View.GONE : View.VISIBLE, a.findViewById(R.id.img_next).getVisibility());
        assertEquals(page == 1 ? View.VISIBLE : View.INVISIBLE, a.findViewById(R.id.img_getstared).getVisibility());
    }

    private static void assertOpensList(Activity a, int id) {
        a.findViewById(id).performClick();
        // Five seconds covers any delay or ad step before the list opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SaveListRemoteActivity.class.getName(), next.getComponent().getClassName());
        // A second read must be null, so a tap that started the list twice would fail here.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void nextThenGetStartedAndSkipOpenList() {
        assertEquals(2, pager.getAdapter().getCount());
        assertPage(0);
        a.findViewById(R.id.img_next).performClick();
        assertPage(1);
        // Both buttons are tapped on the same activity, and each must still open the list after
        // the other has.
        assertOpensList(a, R.id.img_getstared);
        assertOpensList(a, R.id.img_skip);
    }

    /** Swiping back to page 1 restores Next, which still advances; Skip at an ad step opens the list after the ad. */
    @Test
    public void swipeBackRestoresNextAndSkipPassesAdGate() {
        a.findViewById(R.id.img_next).performClick();
        // Setting the item directly stands for the user swiping back to the first page.
        pager.setCurrentItem(0);
        assertPage(0);
        a.findViewById(R.id.img_next).performClick();
        assertPage(1);
        // A session count of 3 puts Skip on an ad step. The count must still rise by exactly one,
        // from 3 to 4, and the list must still open.
        Constant.sessionCount = 3;
        assertOpensList(a, R.id.img_skip);
        assertEquals(4, Constant.sessionCount);
    }
}
