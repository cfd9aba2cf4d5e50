/*
 * Exercises SelectDVDActivity end to end: the brand list with its letter headers and quick-button
 * row, the touchable index bar, the search filter that runs off the main thread, and the feedback
 * dialog. The helpers lay the RecyclerView out at a fixed 1080×1920 so that view holders exist,
 * wait on the looper for filter results, and read the brand from the PowerActivity intent that a
 * tap starts. A second test checks that a picker built after an earlier one has finished still
 * filters and restores its list.
 */
package com.bravorix.foralldvd.dvdremotecontrol.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravorix.foralldvd.dvdremotecontrol.devices.activity.PowerActivity;
import com.bravorix.foralldvd.dvdremotecontrol.devices.activity.SelectDVDActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.remote.ui.BrandAdapter;
import remote.control.IrHelper;

/** The brand picker (list, index bar, search, opening a brand) and its feedback dialog. */
@RunWith(RobolectricTestRunner.class)
public class BrandPickerTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    /**
     * Robolectric runs no layout pass here on its own. An exact 1080×1920 measure makes the
     * RecyclerView bind rows, so findViewHolderForAdapterPosition returns a holder, and it fixes
     * the height used for the index-bar arithmetic.
     */
    static void lay(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    /** Idles the main looper until cond holds (filters run on their own thread). */
    static void await(BooleanSupplier cond) throws InterruptedException {
        // Runs up to 300 rounds of 10 ms, about 3 s, so the filter thread can publish and the main
        // looper can deliver the result. The final assert fails the test if cond never held.
        for (int i = 0; i < 300 && !cond.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(cond.getAsBoolean());
    }

    static void search(SelectDVDActivity a, String q, List<String> expected) throws InterruptedException {
        a.searchEditText.setText(q);
        // Compares the adapter's items with the expected list exactly, so order matters.
        await(() -> expected.equals(a.brandAdapter.items));
        // Lays the list out again after the results change, so the new rows get holders.
        lay(a.brandRecyclerView);
    }

    static View row(RecyclerView rv, int position) {
        // Throws NullPointerException when the position has no bound holder, which happens if lay
        // was not called after the list changed.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static String opened(SelectDVDActivity a) {
        // Idles first, so any posted start is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        android.content.Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PowerActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra(IrHelper.EXTRA_BRAND);
    }

    @Test
    public void pickBrandFromListButtonsIndexAndSearch() throws Exception {
        SelectDVDActivity a = Robolectric.buildActivity(SelectDVDActivity.class).setup().get();
        RecyclerView rv = a.brandRecyclerView;
        BrandAdapter ad = a.brandAdapter;
        lay(rv);
        // 34 brands, one letter row before each initial group (LG Blue-Ray stays under Z, as written).
        assertEquals(34 + 17, ad.getItemCount());
        // The items are plain strings, letter headers mixed with brand names, each header placed
        // before its group.
        assertEquals(Arrays.asList("A", "Aiwa", "Akai", "Audiovox", "C", "Coby", "Cyberhome", "D"), ad.items.subList(0, 8));
        // Row 0 is the quick-button row; its trimmed text is the brand.
        row(rv, 0).findViewById(R.id.bt_dh1).performClick();
        assertEquals("Sony", opened(a));
        // Position 2 is the first brand row, after the button row and the "A" header.
        row(rv, 2).findViewById(R.id.ll_open_test).performClick();
        assertEquals("Akai", opened(a));

        // Touch the index bar on the right edge at the slot of section 5: the list scrolls there.
        float textPx = 10 * a.getResources().getDisplayMetrics().scaledDensity;
        // This is the middle of slot 5 when the 1920 px height is split evenly into
        // sectionLabels.size() slots. With 17 labels, y is 1920 × 5.5 / 17 ≈ 621.
        float y = 1920f * 5.5f / ad.sectionLabels.size();
        long t = SystemClock.uptimeMillis();
        // x lies 10 sp inside the right edge, and the true result shows the index bar took the
        // touch.
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1080 - textPx, y, 0);
        assertTrue(rv.dispatchTouchEvent(down));
        lay(rv);
        // Section 5 maps to the position of its header, which is "H", and the layout manager's
        // first visible row must be that header.
        int target = ad.getPositionForSection(5);
        assertEquals("H", ad.items.get(target));
        assertEquals(target, ((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition());

        // The filter's work runs off the main thread and leaves the shown list as it is.
        Filter filter = ad.getFilter();
        // Calling performFiltering directly, outside the Filter's worker, shows that it computes
        // results without changing the adapter: the count stays 51 and row 0 keeps view type 0.
        Method perform = filter.getClass().getMethod("performFiltering", CharSequence.class);
        perform.setAccessible(true);
        perform.invoke(filter, "sOn");
        assertEquals(51, ad.getItemCount());
        assertEquals(0, ad.getItemViewType(0));
        // Search is case-insensitive; the match is an ordinary row (no button row while searching).
        search(a, "sOn", Arrays.asList("Emerson", "Panasonic", "Sony"));
        assertEquals("Emerson", ((TextView) row(rv, 0).findViewById(R.id.tv_title_brand)).getText().toString());
        // A query with no match gives a single row that holds the text_not_result string.
        search(a, "xyz", Arrays.asList(a.getString(R.string.text_not_result)));
        // The no-result row is no brand: tapping it opens nothing.
        row(rv, 0).findViewById(R.id.ll_open_test).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(a).getNextStartedActivity());
        // Clearing the query restores cachedItems, which is all 51 rows, with the button row back
        // at position 0.
        search(a, "", ad.cachedItems);
        assertEquals(51, ad.getItemCount());
        assertTrue(row(rv, 0).findViewById(R.id.bt_dh1) != null);
    }

    @Test
    public void searchStillRestoresListWhenPickerOpensAgain() throws Exception {
        // An earlier picker is built and finished first, so search and restoring the list are
        // checked on a second instance.
        Robolectric.buildActivity(SelectDVDActivity.class).setup().get().finish();
        SelectDVDActivity a = Robolectric.buildActivity(SelectDVDActivity.class).setup().get();
        // "lg" matches both LG entries in list order, so row 1 is "LG Blue-Ray".
        search(a, "lg", Arrays.asList("LG", "LG Blue-Ray"));
        row(a.brandRecyclerView, 1).findViewById(R.id.ll_open_test).performClick();
        assertEquals("LG Blue-Ray", opened(a));
        a.searchEditText.setText("");
        await(() -> a.brandAdapter.items != null && a.brandAdapter.items.size() == 51);
    }

    @Test
    public void feedbackNeedsBrandOrModel() throws Exception {
        SelectDVDActivity a = Robolectric.buildActivity(SelectDVDActivity.class).setup().get();
        // Triggers the menu action directly, without opening the toolbar overflow.
        a.toolbar.getMenu().performIdentifierAction(R.id.mn_feedback, 0);
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.ll_submit).performClick();
        // The first submit, before anything is typed, is refused with a toast and the dialog stays
        // open. Typing a model name alone is then enough for the next submit.
        assertEquals("enter brand and model", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        ((EditText) d.findViewById(R.id.et_model_name_user)).setText("X1");
        d.findViewById(R.id.ll_submit).performClick();
        assertEquals("submit successfully", ShadowToast.getTextOfLatestToast());
        assertFalse(d.isShowing());
    }
}
