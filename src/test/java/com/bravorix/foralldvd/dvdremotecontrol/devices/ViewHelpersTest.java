/*
 * Robolectric tests of the divider decorations of RecyclerView lists, ThemeResources lookups and
 * Constant.openInChrome. Recorder replaces a decoration's drawable, so offsets and drawn bounds
 * become Rects that can be compared without reading pixels. The list tests build real activities
 * with setup(), which creates and resumes them so that their lists are laid out.
 */
package com.bravorix.foralldvd.dvdremotecontrol.devices;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bravorix.foralldvd.dvdremotecontrol.devices.activity.EditRemoteActivity;
import com.bravorix.foralldvd.dvdremotecontrol.devices.activity.SelectDVDActivity;
import com.bravorix.foralldvd.dvdremotecontrol.devices.common.utils.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.resources.ThemeResources;
import remote.control.DividerItemDecoration;

/** Item decorations, ThemeResources and Constant.openInChrome. */
@RunWith(RobolectricTestRunner.class)
public class ViewHelpersTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** A 3 x 5 px divider that records where it is drawn. */
    static class Recorder extends GradientDrawable {
        final List<Rect> drawn = new ArrayList<>();

        Recorder() {
            setSize(3, 5);
        }

        @Override
        public void draw(Canvas canvas) {
            // getBounds returns the drawable's own Rect, which later setBounds calls overwrite in
            // place, so each draw keeps a copy.
            drawn.add(new Rect(getBounds()));
        }
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    @Test
    public void brandListDrawsOneDividerUnderEachRow() {
        SelectDVDActivity activity = Robolectric.buildActivity(SelectDVDActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_brand);
        // The cast assumes the brand list's first decoration is a DividerItemDecoration; any other
        // type throws ClassCastException here.
        DividerItemDecoration decoration = (DividerItemDecoration) list.getItemDecorationAt(0);
        Recorder divider = new Recorder();
        // Replacing the field makes getItemOffsets and onDraw below use the 3 x 5 recorder.
        decoration.divider = divider;
        assertTrue(list.getChildCount() > 0);
        View row = list.getChildAt(0);
        Rect offsets = new Rect();
        decoration.getItemOffsets(offsets, row, list, null);
        assertEquals(new Rect(0, 0, 0, 5), offsets);
        decoration.onDraw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)), list, null);
        assertEquals(list.getChildCount(), divider.drawn.size());
        // Worked example: with no list padding, a 480 px wide list and an inset of 20 px, the
        // first divider spans x 20 to 460, and y from the row's bottom to 5 below it.
        int inset = decoration.dpToPx(13);
        assertEquals(new Rect(list.getPaddingLeft() + inset, row.getBottom(), list.getWidth() - list.getPaddingRight() - inset,
                row.getBottom() + 5), divider.drawn.get(0));
    }

    @Test
    public void horizontalAndInvalidOrientationsAndColourSpacing() {
        DividerItemDecoration horizontal = new DividerItemDecoration(0, app, 0);
        horizontal.divider = new Recorder();
        Rect offsets = new Rect();
        horizontal.getItemOffsets(offsets, new View(app), null, null);
        assertEquals(new Rect(0, 0, 3, 0), offsets);
        assertThrows(IllegalArgumentException.class, () -> new DividerItemDecoration(2, app, 0));
        // The colour row of EditRemoteActivity spaces its tiles by R.dimen._10sdp.
        RecyclerView colors = Robolectric.buildActivity(EditRemoteActivity.class).setup().get().findViewById(R.id.rv_color);
        int px = app.getResources().getDimensionPixelSize(R.dimen._10sdp);
        assertTrue(px > 0);
        // offsets still holds (0, 0, 3, 0) from the horizontal check, so the match below also
        // shows that the colour decoration overwrites every side.
        colors.getItemDecorationAt(0).getItemOffsets(offsets, colors.getChildAt(0), colors, new RecyclerView.State());
        assertEquals(new Rect(px, px, px, 0), offsets);
    }

    @Test
    public void themeResourcesAndChromeLink() {
        assertNotNull(ThemeResources.getDrawable(app, R.drawable.ic_plus_mini));
        assertEquals(Color.WHITE, ThemeResources.getColorStateList(app, R.color.white).getDefaultColor());
        Uri uri = Uri.parse("https://example.com/policy");
        // A blank Activity is enough as the caller; Robolectric records the started intent rather
        // than opening a browser.
        Constant.openInChrome(Robolectric.buildActivity(Activity.class).setup().get(), uri);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(uri, opened.getData());
        assertEquals("com.android.chrome", opened.getPackage());
    }
}
