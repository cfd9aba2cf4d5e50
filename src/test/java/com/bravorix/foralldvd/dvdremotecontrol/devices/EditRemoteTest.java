/*
 * Starts EditRemoteActivity with a device name extra and drives its form: the clear button, the
 * room cards, the colour list with its add tile and picker dialog, and the pair button that saves.
 * A saved remote is checked in two places, SaveListRemoteActivity.savedRemotes and the JSON string
 * stored under incomeCategoryList in shared preferences. A successful save must start
 * ControlActivity with the label passed as NAME.
 */
package com.bravorix.foralldvd.dvdremotecontrol.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.bravorix.foralldvd.dvdremotecontrol.devices.activity.ControlActivity;
import com.bravorix.foralldvd.dvdremotecontrol.devices.activity.EditRemoteActivity;
import com.bravorix.foralldvd.dvdremotecontrol.devices.activity.SaveListRemoteActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import remote.control.IrHelper;

/** Naming a remote, picking its room and colour, and saving it. */
@RunWith(RobolectricTestRunner.class)
public class EditRemoteTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    static EditRemoteActivity open() {
        // The name extra prefills the name field.
        return Robolectric.buildActivity(EditRemoteActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditRemoteActivity.class)
                        .putExtra(IrHelper.EXTRA_DEVICE_NAME_EDIT, "Sony")).setup().get();
    }

    static void tapTile(EditRemoteActivity a, int position) {
        // Lays the colour list out each time, so the tapped position has a bound holder.
        BrandPickerTest.lay(a.colorList);
        a.colorList.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ib_color).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String stored() {
        // Returns null until a save has written the key.
        return RuntimeEnvironment.getApplication().getSharedPreferences("sharedPrefIncomeCategoryList", Context.MODE_PRIVATE)
                .getString("incomeCategoryList", null);
    }

    @Test
    public void nameRoomColourAndSave() {
        EditRemoteActivity a = open();
        assertEquals("Sony", a.nameEditText.getText().toString());
        a.deleteTextButton.performClick();
        assertEquals("", a.nameEditText.getText().toString());
        a.livingRoomButton.performClick();
        // The room is appended to the brand, not to the field: the field was just cleared, yet it
        // now reads "Sony Living Room".
        assertEquals("Sony Living Room", a.nameEditText.getText().toString());
        // The chosen card gets a white stroke and full alpha, while the default card dims to 0.8.
        assertEquals(Color.WHITE, a.livingRoomCard.getStrokeColor());
        assertEquals(1f, a.livingRoomCard.getAlpha(), 0);
        assertEquals(0.8f, a.defaultCard.getAlpha(), 0.001);

        // The + tile opens the colour picker; Confirm puts the colour before the + tile.
        tapTile(a, a.colors.size() - 1);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Before this, colors held only the + tile. Afterwards the new colour sits at index 0 and
        // the + tile, stored as null, moves to index 1.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, a.colors.size());
        assertNull(a.colors.get(1));
        // Tapping the new colour tile paints the room button with that colour.
        tapTile(a, 0);
        assertEquals(Color.parseColor(a.colors.get(0)), ((ColorDrawable) a.livingRoomButton.getBackground()).getColor());

        a.pairedButton.performClick();
        // Pairing saves the current name as the label at index 0 of savedRemotes.
        assertEquals("Sony Living Room", SaveListRemoteActivity.savedRemotes.get(0).label);
        assertTrue(stored().contains("\"label\":\"Sony Living Room\""));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ControlActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Sony Living Room", next.getStringExtra("NAME"));
    }

    @Test
    public void blankNameIsRejected() {
        EditRemoteActivity a = open();
        // A name made only of spaces counts as blank. The clear button hides but keeps its space,
        // and pairing only shows a toast: nothing is saved, stored or started, and the activity
        // stays open.
        a.nameEditText.setText("  ");
        assertEquals(View.INVISIBLE, a.deleteTextButton.getVisibility());
        a.pairedButton.performClick();
        assertEquals(a.getString(R.string.text_not_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(SaveListRemoteActivity.savedRemotes.isEmpty());
        assertNull(stored());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
    }
}
