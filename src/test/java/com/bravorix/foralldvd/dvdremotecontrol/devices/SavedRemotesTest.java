/*
 * Checks SaveListRemoteActivity against the list it keeps as Gson JSON under one key of one
 * preferences file. open seeds that key with the given RemoteItems, or leaves it as it is when
 * none are given, then builds the screen and idles the looper. row lays the RecyclerView out at
 * 1080x1920 so view holders exist. tapName clicks and expects ControlActivity with a NAME extra.
 * askDelete opens the confirm dialog. A delete is checked both in the adapter and in the stored
 * JSON, and a second screen rereads what is stored.
 */
package com.bravorix.foralldvd.dvdremotecontrol.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravorix.foralldvd.dvdremotecontrol.devices.activity.ControlActivity;
import com.bravorix.foralldvd.dvdremotecontrol.devices.activity.SaveListRemoteActivity;
import com.bravorix.foralldvd.dvdremotecontrol.devices.activity.SelectDVDActivity;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import remote.control.RemoteItem;

/** The saved-remotes list (SaveListRemoteActivity) read from and written to preferences. */
@RunWith(RobolectricTestRunner.class)
public class SavedRemotesTest {

    /**
     * These must match the file and key the activity reads and writes, or the seeded list is never
     * seen.
     */
    private static final String FILE = "sharedPrefIncomeCategoryList", KEY = "incomeCategoryList";

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    static SaveListRemoteActivity open(RemoteItem... stored) {
        Context c = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the activity built on the next line reads the seeded
        // list.
        if (stored.length > 0) c.getSharedPreferences(FILE, 0).edit().putString(KEY, new Gson().toJson(Arrays.asList(stored))).commit();
        SaveListRemoteActivity a = Robolectric.buildActivity(SaveListRemoteActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static View row(SaveListRemoteActivity a, int pos) {
        RecyclerView rv = a.findViewById(R.id.rv_my_ac);
        // Exact measure specs give the list a real size; without layout no view holders exist.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        // Null for a position that is not laid out; the two rows used here fit on a
        // 1920-pixel-high screen.
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static String tapName(SaveListRemoteActivity a, View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(ControlActivity.class.getName(), i.getComponent().getClassName());
        // Five seconds of looper time lets any delay before the control screen pass.
        return i.getStringExtra("NAME");
    }

    private static Dialog askDelete(SaveListRemoteActivity a, int pos) {
        row(a, pos).findViewById(R.id.remote_delete).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        return d;
    }

    private static String stored() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(FILE, 0).getString(KEY, null);
    }

    @Test
    public void listOpenDeleteAndAdd() {
        SaveListRemoteActivity a = open(new RemoteItem("Hall Sony", "Sony", "Sony"), new RemoteItem("Bed LG", "LG", "LG"));
        assertEquals(2, a.remoteList.getAdapter().getItemCount());
        assertEquals("Bed LG", ((TextView) row(a, 1).findViewById(R.id.tv_name_remote_device)).getText().toString());
        // Both the whole row and its go_to_remote view open the control screen for that row.
        assertEquals("Sony", tapName(a, row(a, 0).findViewById(R.id.parent)));
        assertEquals("LG", tapName(a, row(a, 1).findViewById(R.id.go_to_remote)));

        Dialog d = askDelete(a, 0);
        // In this dialog bt_not_working keeps the item and bt_working deletes it.
        d.findViewById(R.id.bt_not_working).performClick();
        assertFalse(d.isShowing());
        assertEquals(2, a.remoteList.getAdapter().getItemCount());
        assertTrue(stored().contains("Sony"));

        askDelete(a, 0).findViewById(R.id.bt_working).performClick();
        assertEquals(1, a.remoteList.getAdapter().getItemCount());
        // The delete is written back at once, so the stored JSON no longer mentions Sony.
        assertFalse(stored().contains("Sony"));
        // The surviving row now opens the remote that moved up, and a new screen reads the shorter list.
        assertEquals("LG", tapName(a, row(a, 0)));
        // open() with no items leaves the stored value alone, so the new screen reads the single
        // remaining remote.
        assertEquals(1, open().remoteList.getAdapter().getItemCount());

        a.findViewById(R.id.ll_add_remote_have).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The add button opens SelectDVDActivity once the looper has run for five seconds.
        assertEquals(SelectDVDActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** First run: nothing stored yet (Gson gives null) still shows an empty list. */
    @Test
    public void nothingStoredShowsEmptyList() {
        // No preference value was ever written before this screen is built.
        assertEquals(0, open().remoteList.getAdapter().getItemCount());
    }
}
