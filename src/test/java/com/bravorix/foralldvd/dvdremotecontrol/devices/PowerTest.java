/*
 * Tests PowerActivity, which shows one ViewPager2 page per tab for the brand passed in the Intent.
 * Tapping power sends that brand's code through IrHelper, vibrates, and shows a dialog asking
 * whether it worked. open and tap are also used by other tests. tap idles the looper, lays the
 * pager out through BrandPickerTest.lay so the RecyclerView inside ViewPager2 has bound holders,
 * and clicks on the current page. insert adds rows to DatabaseHelper's table so a test decides
 * which codes exist, while the default code is read back from the bundled ir_codes.csv.
 */
package com.bravorix.foralldvd.dvdremotecontrol.devices;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;

import androidx.recyclerview.widget.RecyclerView;

import com.bravorix.foralldvd.dvdremotecontrol.devices.activity.EditRemoteActivity;
import com.bravorix.foralldvd.dvdremotecontrol.devices.activity.IrInfomationActivity;
import com.bravorix.foralldvd.dvdremotecontrol.devices.activity.PowerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import db.DatabaseHelper;
import remote.control.IrHelper;

/** The power screen sends the brand's code from the IR database and asks whether it worked. */
@RunWith(RobolectricTestRunner.class)
public class PowerTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    static PowerActivity open(String brand) {
        // The brand arrives only as the IrHelper.EXTRA_BRAND extra on the starting Intent.
        return Robolectric.buildActivity(PowerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PowerActivity.class)
                        .putExtra(IrHelper.EXTRA_BRAND, brand)).setup().get();
    }

    /** Clicks a view on the current ViewPager2 page. */
    static void tap(PowerActivity a, int id) {
        // Pending main-thread work such as page changes runs before layout, so the current item's
        // holder is bound.
        shadowOf(Looper.getMainLooper()).idle();
        BrandPickerTest.lay(a.viewPager);
        // The first child of a ViewPager2 is its internal RecyclerView.
        RecyclerView rv = (RecyclerView) a.viewPager.getChildAt(0);
        // The holder is null if the current page is not laid out, which would throw here.
        rv.findViewHolderForAdapterPosition(a.viewPager.getCurrentItem()).itemView.findViewById(id).performClick();
        // Runs whatever the click posts, such as sending, the dialog or a page change, before the
        // caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void insert(String brand, String function, String pattern) {
        ContentValues v = new ContentValues();
        v.put("brand", brand);
        v.put("function", function);
        // Every inserted row uses 38000 as its frequency, stored as a string.
        v.put("frequency", "38000");
        v.put("pattern", pattern);
        DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase().insert(DatabaseHelper.TABLE, null, v);
    }

    @Test
    public void powerSendsBrandCodeAndAsksIfItWorked() throws Exception {
        PowerActivity a = open("Sony");
        // Four tabs, each titled with the brand name.
        assertEquals(4, a.tabLayout.getTabCount());
        for (int i = 0; i < 4; i++) assertEquals("Sony", a.tabLayout.getTabAt(i).getText());
        tap(a, R.id.ib_power);
        // A tap on power vibrates for 100 ms.
        assertEquals(100, shadowOf((Vibrator) a.getSystemService(Vibrator.class)).getMilliseconds());
        String[] row = null;
        try (BufferedReader r = new BufferedReader(new InputStreamReader(a.getAssets().open("ir_codes.csv")))) {
            // Fields are split on ';' and the last line starting with "Sony;" wins; field 2 is the
            // frequency and field 3 the pattern, and no such line leaves row null.
            for (String l; (l = r.readLine()) != null; ) if (l.startsWith("Sony;")) row = l.split(";");
        }
        assertEquals(Integer.valueOf(row[2]), TestSupport.IR.frequencies.get(0));
        assertArrayEquals(IrHelper.parseIrPattern(row[3]), TestSupport.IR.patterns.get(0));
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.findViewById(R.id.bt_working).performClick();
        assertFalse(d.isShowing());
        // Working closes the dialog and opens EditRemoteActivity with the brand as the device
        // name.
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals(EditRemoteActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("Sony", edit.getStringExtra(IrHelper.EXTRA_DEVICE_NAME_EDIT));

        tap(a, R.id.iv_next);
        assertEquals(1, a.viewPager.getCurrentItem());
        tap(a, R.id.iv_prev);
        assertEquals(0, a.viewPager.getCurrentItem());
        tap(a, R.id.ib_power);
        d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.bt_not_working).performClick();
        assertFalse(d.isShowing());
        // Not working closes the dialog and starts nothing.
        assertNull(shadowOf(a).getNextStartedActivity());

        // The info item of the toolbar menu opens the IR test screen.
        a.tbPower.getMenu().performIdentifierAction(R.id.mn_info_ir, 0);
        assertEquals(IrInfomationActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void evenTabsSendPowerOnOddTabsPowerOffElsePower() throws Exception {
        insert("Sony", "PowerOn", "1,2");
        insert("Sony", "PowerOff", "3,4");
        DatabaseHelper db = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication());
        // The inserted PowerOn row is found for Sony, while a brand with no rows gives null.
        assertEquals("1,2", db.getIrCode("Sony", "PowerOn", "Power").getPattern());
        assertNull(db.getIrCode("Nobody", "PowerOn", "Power"));
        PowerActivity a = open("Sony");
        // With PowerOn and PowerOff rows present, tabs 0 and 2 send PowerOn (1,2) and tabs 1 and 3
        // send PowerOff (3,4).
        int[][] expected = {{1, 2}, {3, 4}, {1, 2}, {3, 4}};
        for (int i = 0; i < 4; i++) {
            tap(a, R.id.ib_power);
            // The did-it-work dialog is dismissed before moving on to the next tab.
            ShadowDialog.getLatestDialog().dismiss();
            assertArrayEquals(expected[i], TestSupport.IR.patterns.get(i));
            tap(a, R.id.iv_next);
        }
    }

    @Test
    public void nothingSentWithoutEmitterOrCode() throws Exception {
        TestSupport.IR.emitter = false;
        // Without an emitter nothing is transmitted.
        tap(open("Sony"), R.id.ib_power);
        TestSupport.IR.emitter = true;
        PowerActivity a = open("Nobody");
        tap(a, R.id.ib_power);
        // For a brand with no code the dialog still shows, though nothing was sent.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(TestSupport.IR.patterns.isEmpty());
    }
}
